/*
 * Checked exception with the four standard message and cause constructors; methods that throw it
 * must declare it or catch it.
 */
package org.telvovia.commons.database.exception;

public class IllegalTemplateException extends Exception {
    
    public IllegalTemplateException() {
    }
    
    public IllegalTemplateException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public IllegalTemplateException(String message) {
        super(message);
    }
    
    public IllegalTemplateException(Throwable cause) {
        super(cause);
    }
    
}
