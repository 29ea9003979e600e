package app.core.base;

/**
 * Base of the beans that the cloud's JSON replies are parsed into.
 */
public class BaseBean {
}
