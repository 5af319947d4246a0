/*
 * Checked exception DatabaseQueryManager throws for a null session, a statement it cannot create,
 * and reads after an error is stored.
 */
package org.telvovia.commons.database.exception;

public class QueryOperateException extends Exception {
    
    public QueryOperateException() {
    }
    
    public QueryOperateException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public QueryOperateException(String message) {
        super(message);
    }
    
    public QueryOperateException(Throwable cause) {
        super(cause);
    }
    
}
