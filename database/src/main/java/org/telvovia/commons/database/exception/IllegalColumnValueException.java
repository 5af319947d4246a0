/*
 * Checked exception carrying an optional message and cause through the four standard Exception
 * constructors; callers must declare or catch it.
 */
package org.telvovia.commons.database.exception;

public class IllegalColumnValueException extends Exception {
    
    public IllegalColumnValueException() {
    }
    
    public IllegalColumnValueException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public IllegalColumnValueException(String message) {
        super(message);
    }
    
    public IllegalColumnValueException(Throwable cause) {
        super(cause);
    }
    
}
