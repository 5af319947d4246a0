/*
 * Unchecked exception: it extends RuntimeException, so throwing it needs no throws clause, and it
 * keeps the standard message and cause constructors.
 */
package org.telvovia.commons.database.exception;

public class IllegalOperateRuntimeException extends RuntimeException {
    
    public IllegalOperateRuntimeException() {
    }
    
    public IllegalOperateRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public IllegalOperateRuntimeException(String message) {
        super(message);
    }
    
    public IllegalOperateRuntimeException(Throwable cause) {
        super(cause);
    }
    
}
