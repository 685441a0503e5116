/*
 * NotFoundException subtype with no members of its own.
 */
package fr.fenritix.abim.exception.notfound;

public class CodeDesignationNotFoundException extends NotFoundException {
}
