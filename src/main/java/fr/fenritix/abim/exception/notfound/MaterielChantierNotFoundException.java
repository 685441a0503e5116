/*
 * NotFoundException subtype that adds no fields or methods.
 */
package fr.fenritix.abim.exception.notfound;

public class MaterielChantierNotFoundException extends NotFoundException {
}
