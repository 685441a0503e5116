/*
 * FailureException subtype that only passes a message and its cause to its parent.
 */
package fr.fenritix.abim.exception;

public class PublishClientMaquetteException  extends FailureException {
    public PublishClientMaquetteException(String message, Throwable cause) {
        super(message, cause);
    }
}
