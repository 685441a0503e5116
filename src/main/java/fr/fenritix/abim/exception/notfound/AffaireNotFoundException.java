/*
 * Not-found error raised when no Affaire matches the requested code.
 */
package fr.fenritix.abim.exception.notfound;

public class AffaireNotFoundException extends NotFoundException {
}
