/*
 * Lets an exception expose a message key and the arguments to fill it with.
 */
package fr.fenritix.abim.exception;

public interface TranslatableException {
    String getKey();
    Object[] getParameters();
}
