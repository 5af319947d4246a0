package org.telvovia.commons.eswing.exception;

/**
 * Thrown when an ESwing component is used in an illegal state
 */
public class ESwingComponentIllegalStateException extends RuntimeException {

    /**
     * Unchecked, so callers need not declare it.
     */
    public ESwingComponentIllegalStateException() {
    }

    public ESwingComponentIllegalStateException(String message, Throwable cause) {
        super(message, cause);
    }

    public ESwingComponentIllegalStateException(String message) {
        super(message);
    }

    public ESwingComponentIllegalStateException(Throwable cause) {
        super(cause);
    }
}
