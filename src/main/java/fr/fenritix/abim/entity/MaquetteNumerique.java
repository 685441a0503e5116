/*
 * Entity for table T500MAQUETTE, a digital model identified by its code, publication date and
 * variant name. A unique constraint covers those three columns, and Lombok equals and hashCode use
 * the same three fields, not the id. Two instances with the same triple are therefore equal even
 * before they are saved. It implements BIMEntity directly rather than extending AbstractEntity.
 * The entity owns its materiels and elements with full cascade and orphan removal, holds a
 * non-cascaded inverse list of fichiers, and points to one PhaseProjet and one Affaire.
 */
package fr.fenritix.abim.entity;

import fr.fenritix.abim.entity.elementouvrage.ElementOuvrage;
import fr.fenritix.abim.entity.materiel.MaterielChantier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

/**
 * T500MAQUETTE
 */
@Entity
@Table(name = "T500MAQUETTE", uniqueConstraints = {
        @UniqueConstraint(columnNames = {"COD_500", "DATPUB_500", "NOMVAR_500"})})
@Data
@AllArgsConstructor
@NoArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
@EqualsAndHashCode(of = {"code", "datePublication", "nomVariante"})
@ToString(exclude = {"materiels", "elements", "fichiers", "phaseProjet", "affaire"})
public class MaquetteNumerique implements BIMEntity<Long> {

	// Needed because BIMEntity extends Serializable.
	private static final long serialVersionUID = -5740658326093885795L;

	@Id
	@Column(name = "NEC_500")
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	Long id;

	// One of the three business-key fields; changing it on an instance held in a hash set alters
	// its hash.
	@Column(name = "COD_500")
	String code;

	// Not part of the key, so it can change without affecting equality.
	@Column(name = "DATMODIF_500")
	Date dateModification;

	@Column(name = "DATPUB_500")
	Date datePublication;

	@Column(name = "DESC_500")
	String description;

	@Column(name = "NOMVAR_500")
	String nomVariante;

	@Column(name = "STATUT_500")
	String statut;

	@Column(name = "STATUTVAR_500")
	String statutVariante;

	@Column(name = "TYP_500")
	String type;

	@Column(name = "VER_500")
	Integer version;

	// Saving or deleting the maquette cascades to these rows, and removing an item from the
	// collection deletes its row. On a managed instance, change the contents rather than replacing
	// the collection, because Hibernate tracks the original collection for orphan removal.
	@OneToMany(mappedBy = "maquetteNumerique", cascade = CascadeType.ALL, orphanRemoval = true)
	Collection<MaterielChantier> materiels = new ArrayList<>();

	// Neither explicit constructor sets this, so it starts as an empty list.
	@OneToMany(mappedBy = "maquetteNumerique", cascade = CascadeType.ALL, orphanRemoval = true)
	Collection<ElementOuvrage> elements = new ArrayList<>();

	// Has no initializer, so it is null unless the second constructor or the setter supplies it.
	// There is no cascade, so file rows must be saved on their own.
	@OneToMany(mappedBy = "maquetteNumerique")
	Collection<FichierMaquette> fichiers;

	// Many-to-one with no fetch setting, so JPA loads the phase eagerly by default.
	@ManyToOne
	@JoinColumn(name = "NECPHASEPROJET_506_500", foreignKey = @ForeignKey(name = "T500_MAQUETTE_PHASEPROJET"))
	PhaseProjet phaseProjet;

	// Also loaded eagerly by default.
	@ManyToOne
	@JoinColumn(name = "NECAFFAIRE_507_500", foreignKey = @ForeignKey(name = "T500_MAQUETTE_AFFAIRE"))
	Affaire affaire;

	// Leaves id null, keeps the empty materiels and elements lists, and leaves fichiers null.
	public MaquetteNumerique(String code,
							 Date dateModification,
							 Date datePublication,
							 String description,
							 String nomVariante,
							 String statut,
							 String statutVariante,
							 String type,
							 Integer version,
							 PhaseProjet phaseProjet,
							 Affaire affaire) {
		this.code = code;
		this.dateModification = dateModification;
		this.datePublication = datePublication;
		this.description = description;
		this.nomVariante = nomVariante;
		this.statut = statut;
		this.statutVariante = statutVariante;
		this.type = type;
		this.version = version;
		this.phaseProjet = phaseProjet;
		this.affaire = affaire;
	}

	// Takes the materiels and fichiers collections as passed, so a null argument leaves them null.
	// elements keeps its empty list.
	public MaquetteNumerique(Long id,
							 String code,
							 Date dateModification,
							 Date datePublication,
							 String description,
							 String nomVariante,
							 String statut,
							 String statutVariante,
							 String type,
							 Integer version,
							 Collection<MaterielChantier> materiels,
							 Collection<FichierMaquette> fichiers,
							 PhaseProjet phaseProjet,
							 Affaire affaire) {
		this.id = id;
		this.code = code;
		this.dateModification = dateModification;
		this.datePublication = datePublication;
		this.description = description;
		this.nomVariante = nomVariante;
		this.statut = statut;
		this.statutVariante = statutVariante;
		this.type = type;
		this.version = version;
		this.materiels = materiels;
		this.fichiers = fichiers;
		this.phaseProjet = phaseProjet;
		this.affaire = affaire;
	}
}
