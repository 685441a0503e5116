/*
 * Recoverable error thrown by delete when usedCaracteristiquePredicate reports the definition as
 * used.
 */
package fr.fenritix.abim.exception;

public class DefinitionCaracteristiqueUsedException extends RecoverableException {
}
