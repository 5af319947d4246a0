/*
 * Checked exception with the four usual Throwable constructors, so callers can give a message, a
 * cause, both or neither, each passed straight on to Exception.
 */
package org.telvovia.commons.database.exception;

/**
 * Checked exception for problems found with the database connection.
 */
public class DatabaseConnectionException extends Exception {
    
    public DatabaseConnectionException() {
    }
    
    public DatabaseConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public DatabaseConnectionException(String message) {
        super(message);
    }
    
    public DatabaseConnectionException(Throwable cause) {
        super(cause);
    }
    
}
