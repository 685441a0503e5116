package fr.fenritix.abim.exception;

/**
 * Unchecked base for errors that callers are not expected to handle.
 */
public class FailureException extends RuntimeException {

    private static final long serialVersionUID = -3867419217590742115L;

    public FailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
