/*
 * Thrown when no Famille matches the requested id or name.
 */
package fr.fenritix.abim.exception.notfound;

public class FamilleNotFoundException extends NotFoundException {
}
