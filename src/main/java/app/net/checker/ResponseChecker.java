package app.net.checker;

import app.net.exception.ErrorCodeException;

/**
 * Checks a parsed reply: accepts tells whether this checker handles the reply, check returns the
 * error the reply carries, or null when it carries none.
 */
public interface ResponseChecker {

    boolean accepts(Object response);

    ErrorCodeException check(Object response);
}
