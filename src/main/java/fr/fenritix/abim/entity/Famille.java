package fr.fenritix.abim.entity;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.MappedSuperclass;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

/**
 *
 * Permet de grouper et modéliser par niveaux les valeurs d'un même domaine
 *
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
@EqualsAndHashCode(of = {"nom"})
public abstract class Famille implements BIMEntity<Long> {

	// Famille does not extend AbstractEntity, so the id plays no part in equality.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	Long id;

	// nom is the only field used by equals and hashCode. Two families with the same name are
	// equal, and renaming one held in a hash set leaves it unfindable.
	@Column
	String nom;

	/**
	 * Les éléments associés à cette famille
	 * @return les éléments de cette famille
	 */
	public abstract List<Element> getElementList();

	// The id is left null for the database to generate.
	public Famille(String nom) {
		this.nom = nom;
	}
}
