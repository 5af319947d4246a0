/*
 * Checked exception that ResultTemplateRow throws when a column index falls outside 0 to column
 * count minus one, with a message like "5 is illegal index".
 */
package org.telvovia.commons.database.exception;

public class IllegalResultSetLocationIndexException extends Exception {
    
    public IllegalResultSetLocationIndexException() {
    }
    
    public IllegalResultSetLocationIndexException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public IllegalResultSetLocationIndexException(String message) {
        super(message);
    }
    
    public IllegalResultSetLocationIndexException(Throwable cause) {
        super(cause);
    }
    
}
