package fr.fenritix.abim.entity;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.MappedSuperclass;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

/**
 *
 * Permet de définir l'utilisation des objets spécifiques utilisés dans le métier
 *
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@FieldDefaults(level = AccessLevel.PRIVATE)
@Setter
@NoArgsConstructor
@AllArgsConstructor
public abstract class DefinitionCaracteristique extends AbstractEntity<Long> {

	/**
	 * With IDENTITY generation the id stays null until insert, so equality falls back to the
	 * temporary key.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Getter
	Long id;

	/**
	 * <p>
	 *     Le code de la caractéristique
	 * </p>
	 */
	@Column
	@Getter
	String code;

	/**
	 * <p>
	 *     Le nom de la caractéristique
	 * </p>
	 */
	@Column
	@Getter
	String nom;

	/**
	 * <p>
	 *     L'unité de la caractéristique
	 * </p>
	 */
	@Column
	@Getter
	String unite;

	/**
	 * Le type de la valeur de cette caractéristique
	 * chaine, nombre, liste, etc
	 */
	@Column
	@Enumerated(EnumType.STRING)
	@Getter
	TypeValeur typeValeur;

	/**
	 * Each concrete subclass decides which family it belongs to.
	 */
	public abstract Famille getFamille();

	/**
	 * Leaves id and typeValeur null. Stored as the constant name, a renamed TypeValeur constant no
	 * longer matches existing rows, while reordering the constants does not matter.
	 */
	public DefinitionCaracteristique(String code, String nom, String unite) {
		this.code = code;
		this.nom = nom;
		this.unite = unite;
	}
}
