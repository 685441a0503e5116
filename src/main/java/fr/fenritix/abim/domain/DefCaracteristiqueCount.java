/*
 * Read-only holder that pairs the descriptive fields of a characteristic definition with a count,
 * nbCaracteristiques. Every field is set once in a constructor and read through Lombok getters,
 * since there are no setters. The two constructors differ only in whether cleRegroupement is
 * supplied.
 */
package fr.fenritix.abim.domain;

import fr.fenritix.abim.entity.TypeValeur;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.experimental.FieldDefaults;

@Getter
@FieldDefaults(level = AccessLevel.PRIVATE)
public class DefCaracteristiqueCount {

	Long id;

	String code;

	String nom;

	String unite;

	/**
	 * Stays null when the six-argument constructor is used, so readers must handle null as well as
	 * true and false.
	 */
	Boolean cleRegroupement;

	TypeValeur typeValeur;

	long nbCaracteristiques;

	/**
	 * Leaves cleRegroupement null; use the seven-argument form when that flag is known.
	 */
	public DefCaracteristiqueCount(final Long id,
								   final String code,
								   final String nom,
								   final String unite,
								   final TypeValeur typeValeur,
								   final long nbCaracteristiques) {
		this.id = id;
		this.code = code;
		this.nom = nom;
		this.unite = unite;
		this.typeValeur = typeValeur;
		this.nbCaracteristiques = nbCaracteristiques;
	}

	public DefCaracteristiqueCount(final Long id,
								   final String code,
								   final String nom,
								   final String unite,
								   final Boolean cleRegroupement,
								   final TypeValeur typeValeur,
								   final long nbCaracteristiques) {
		this.id = id;
		this.code = code;
		this.nom = nom;
		this.unite = unite;
		this.cleRegroupement = cleRegroupement;
		this.typeValeur = typeValeur;
		this.nbCaracteristiques = nbCaracteristiques;
	}
}
