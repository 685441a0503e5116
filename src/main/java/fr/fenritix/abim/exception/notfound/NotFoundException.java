/*
 * Common recoverable parent of the not-found exceptions, so callers can catch them together.
 */
package fr.fenritix.abim.exception.notfound;

import fr.fenritix.abim.exception.RecoverableException;

public class NotFoundException extends RecoverableException {
}
