/*
 * Thrown when a DefinitionCaracteristique is missing by id, or by code and Famille.
 */
package fr.fenritix.abim.exception.notfound;

public class DefinitionCaracteristiqueNotFoundException extends NotFoundException {
}
