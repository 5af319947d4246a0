/*
 * Checked exception for session failures; DatabaseQueryManager's execute paths declare it, and it
 * offers the four usual message and cause constructors.
 */
package org.telvovia.commons.database.exception;

public class DatabaseSessionException extends Exception {
    
    public DatabaseSessionException() {
    }
    
    public DatabaseSessionException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public DatabaseSessionException(String message) {
        super(message);
    }
    
    public DatabaseSessionException(Throwable cause) {
        super(cause);
    }
    
}
