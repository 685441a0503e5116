/*
 * Shared JPA mapping for a characteristic value: each concrete subclass supplies the composite key
 * type and its own table, and inherits the value columns.
 */
package fr.fenritix.abim.entity;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.MappedSuperclass;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

/**
 *
 * Valeur d'une caractéristique technique pour un élément, identifiée par l'élément et sa définition
 *
 * @param <ID> La clé primaire composite
 */
@MappedSuperclass
@Getter
@Setter
@NoArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
public abstract class CaracteristiqueTechnique<ID> extends AbstractEntity<ID> {

	/**
	 * Composite key supplied by the subclass as an embeddable type.
	 */
	@EmbeddedId
	ID id;

	/**
	 * Stored as the enum constant's name, not its ordinal.
	 */
	@Column
	@Enumerated(EnumType.STRING)
	TypeValeur typeValeur;

	@Column
	Double valeurNombre;

	@Column
	String valeurChaineCaractere;

	@Column
	Integer valeurNombreEntier;

	/**
	 * Fills only the string value; valeurNombre and valeurNombreEntier stay null.
	 */
	public CaracteristiqueTechnique(ID id, TypeValeur typeValeur, String valeurChaineCaractere) {
		this.id = id;
		this.typeValeur = typeValeur;
		this.valeurChaineCaractere = valeurChaineCaractere;
	}
}
