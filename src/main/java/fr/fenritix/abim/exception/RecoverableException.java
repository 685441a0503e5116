/*
 * Checked base exception shared by the not-found, duplicate and in-use errors; it can be built
 * with or without a message.
 */
package fr.fenritix.abim.exception;

public class RecoverableException extends Exception {

    private static final long serialVersionUID = 5539803938812213940L;

    public RecoverableException() {
    }

    public RecoverableException(String message) {
        super(message);
    }
}
