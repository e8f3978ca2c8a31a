/*
 * Checked exception that adds no state of its own; each constructor passes its arguments straight
 * to Exception.
 */
package com.solvatra.chilis.service.api;

public class ApiNotCallableException extends Exception {

    public ApiNotCallableException() {
        super();
    }

    public ApiNotCallableException(String message) {
        super(message);
    }

    public ApiNotCallableException(String message, Throwable cause) {
        super(message, cause);
    }
}
