/*
 * Checked, recoverable error thrown when a DefinitionCaracteristique code is already taken in its
 * Famille; it gives a fixed message key and no parameters.
 */
package fr.fenritix.abim.exception;

public class DefinitionCaracteristiqueCodeAlreadyExistsException extends RecoverableException implements TranslatableException {
    @Override
    public String getKey() {
        return "def.carac.code.already.exists";
    }

    @Override
    public Object[] getParameters() {
        return new Object[0];
    }
}
