/*
 * Thrown when no PhaseProjet matches the requested code; getOrCreate catches it.
 */
package fr.fenritix.abim.exception.notfound;

public class PhaseProjetNotFoundException extends NotFoundException {
}
