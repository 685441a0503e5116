/*
 * Entity for table T501FICHIERMAQUETTE, recording a file name and a version number. Each row is
 * attached to a MaquetteNumerique through the NECMAQUETTE_500_501 foreign key. MaquetteNumerique
 * maps the same relation with mappedBy, so only this side writes the join column.
 */
package fr.fenritix.abim.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

/**
 * T501FICHIERMAQUETTE
 */
@Entity
@Table(name = "T501FICHIERMAQUETTE")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
public class FichierMaquette extends AbstractEntity<Long> {

    /**
     * Needed because BIMEntity extends Serializable.
     */
    private static final long serialVersionUID = 647421912689557927L;

    @Id
    @Column(name = "NEC_501")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    Long id;

    @Column(name = "NOM_501")
    String nom;

    @Column(name = "VERSION_501")
    Integer version;

    /**
     * Owning side of the link: setting this field writes the column, while adding the file only to
     * the maquette's fichiers collection does not.
     */
    @ManyToOne
    @JoinColumn(name = "NECMAQUETTE_500_501", foreignKey = @ForeignKey(name = "T501_FICHIER_MAQUETTE"))
    MaquetteNumerique maquetteNumerique;
}
