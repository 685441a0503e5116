/*
 * Recoverable error thrown when a Famille name is already taken; it gives a fixed message key and
 * no parameters.
 */
package fr.fenritix.abim.exception;

public class FamilleNomAlreadyExistsException extends RecoverableException implements TranslatableException {
    @Override
    public String getKey() {
        return "famille.materiel.nom.already.exists";
    }

    @Override
    public Object[] getParameters() {
        return new Object[0];
    }
}
