/*
 * Checked exception with the four standard message and cause constructors; every method that
 * throws it must declare it or catch it.
 */
package org.telvovia.commons.database.exception;

public class IllegalResultTypeException extends Exception {
    
    public IllegalResultTypeException() {
    }
    
    public IllegalResultTypeException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public IllegalResultTypeException(String message) {
        super(message);
    }
    
    public IllegalResultTypeException(Throwable cause) {
        super(cause);
    }
    
}
