package app.core.client;

/**
 * The outcome of an action on a connection, as reported to the connection's status handler.
 */
public enum ConnectionStatus
{
  OK, ERROR
}
