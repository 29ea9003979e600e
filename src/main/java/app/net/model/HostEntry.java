/*
 * Plain holder for a single host string.
 */
package app.net.model;

public class HostEntry {

    public String host;
}
