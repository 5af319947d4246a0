/*
 * Checked exception declared by ResultTemplateRow's constructor and refresh methods; it supplies
 * the four standard message and cause constructors.
 */
package org.telvovia.commons.database.exception;

public class ResultSetAccessException extends Exception {
    
    public ResultSetAccessException() {
    }
    
    public ResultSetAccessException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public ResultSetAccessException(String message) {
        super(message);
    }
    
    public ResultSetAccessException(Throwable cause) {
        super(cause);
    }
    
}
