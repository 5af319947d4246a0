/*
 * Checked exception declared by ResultTemplateRow's constructor and refresh methods, built through
 * the four standard Exception constructors for message and cause.
 */
package org.telvovia.commons.database.exception;

public class IllegalResultSetAdjustmentException extends Exception {
    
    public IllegalResultSetAdjustmentException() {
    }
    
    public IllegalResultSetAdjustmentException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public IllegalResultSetAdjustmentException(String message) {
        super(message);
    }
    
    public IllegalResultSetAdjustmentException(Throwable cause) {
        super(cause);
    }
    
}
