/*
 * Read-only pair of a family id and name with its element count; the constructor sets the fields
 * and Lombok getters expose them.
 */
package fr.fenritix.abim.domain;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.experimental.FieldDefaults;

@Getter
@FieldDefaults(level = AccessLevel.PRIVATE)
public class FamilleCount {

	private Long id;

	private String nom;

	private long nbElements;


	public FamilleCount(final Long id,
						final String nom,
						final long nbElements) {
		this.id = id;

		this.nom = nom;
		this.nbElements = nbElements;
	}
}
