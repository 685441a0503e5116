/*
 * Thrown when no MaquetteNumerique matches the code, datePublication and nomVariante.
 */
package fr.fenritix.abim.exception.notfound;

public class MaquetteNumeriqueNotFoundException extends NotFoundException {
}
