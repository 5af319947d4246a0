/*
 * Checked exception offering the four standard message and cause constructors; methods that throw
 * it must declare it or catch it.
 */
package org.telvovia.commons.database.exception;

public class MetaDataAccessException extends Exception {
    
    public MetaDataAccessException() {
    }
    
    public MetaDataAccessException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public MetaDataAccessException(String message) {
        super(message);
    }
    
    public MetaDataAccessException(Throwable cause) {
        super(cause);
    }
    
}
