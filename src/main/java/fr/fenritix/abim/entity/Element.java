/*
 * Mapped superclass for elements of a digital model, where each concrete subclass is stored in its
 * own table. Each element holds a category, an IFC identifier, a GUID and a comment. It also has a
 * required, lazily loaded link to exactly one MaquetteNumerique. Equality comes from
 * AbstractEntity, which uses the temporary stamp until the IDENTITY id is generated.
 */
package fr.fenritix.abim.entity;

import javax.persistence.Column;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

/**
 *
 * Element de la maquette numérique
 *
 */
@MappedSuperclass
@Inheritance(strategy= InheritanceType.TABLE_PER_CLASS)
@FieldDefaults(level = AccessLevel.PRIVATE)
@Setter
@NoArgsConstructor
@AllArgsConstructor
public abstract class Element extends AbstractEntity<Long> {

	/**
	 * Null until the database inserts the row, because the IDENTITY strategy has the database
	 * produce the value.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Getter
	Long id;

	@Column
	@Getter
	String categorie;

	/**
	 * Identifiant de l'élément dans le fichier IFC
	 */
	@Column
	@Getter
	String ifcId;

	/**
	 * Identifiant global (GUID) de l'élément
	 */
	@Column
	@Getter
	String guid;


	/**
	 * Commentaire
	 */
	@Column
	@Getter
	String commentaire;

	/**
	 * Ne peut pas appartenir à plusieurs maquettes
	 */
	@ManyToOne(optional = false, fetch = FetchType.LAZY)
	@Getter
	MaquetteNumerique maquetteNumerique;

	/**
	 * Leaves id null so the database can assign it. maquetteNumerique must be non-null before the
	 * flush, because the relation is declared optional = false.
	 */
	public Element(String categorie, String ifcId, String guid, String commentaire, MaquetteNumerique maquetteNumerique) {
		this.categorie = categorie;
		this.ifcId = ifcId;
		this.guid = guid;
		this.commentaire = commentaire;
		this.maquetteNumerique = maquetteNumerique;
	}
}
