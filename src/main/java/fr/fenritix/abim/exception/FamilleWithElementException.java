/*
 * Thrown when a Famille holding elements is renamed or deleted, or when a used
 * DefinitionCaracteristique code is changed.
 */
package fr.fenritix.abim.exception;

public class FamilleWithElementException extends RecoverableException {
}
