package fr.fenritix.abim.entity.materiel;

import fr.fenritix.abim.entity.Element;
import fr.fenritix.abim.entity.Famille;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Décrit une famille de matériels, classification possible d'un matériel de chantier associée à un ensemble de définitions de caractéristiques possibles
 * @see MaterielChantier
 * @see DefinitionCaracteristiqueMateriel
 */
@AttributeOverrides({
        @AttributeOverride(name = "id", column = @Column(name = "NEC_503")),
        @AttributeOverride(name = "nom", column = @Column(name = "NOM_503"))
})
@Table(name = "T503FAMILLEMATERIEL")
@Entity
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ToString
public class FamilleMateriel extends Famille {

    private static final long serialVersionUID = 6512096026552429439L;

    // No cascade here. Every material requires a family, so deleting a family that still has
    // materials hits the T502_MATERIEL_FAMILLE foreign key.
    @OneToMany(mappedBy = "famille")
    @Setter
    @ToString.Exclude
    private Collection<MaterielChantier> materiels;

    // Removing a family through the entity manager also removes its definitions.
    @OneToMany(mappedBy = "famille", cascade = CascadeType.REMOVE)
    @ToString.Exclude
    private Collection<DefinitionCaracteristiqueMateriel> definitions;

    /**
     * Constructeur skinny
     * @param nom nom de la famille de matériel
     */
    public FamilleMateriel(String nom) {
        super(nom);
    }

    /**
     * Constructeur "tous les arguments"
     * @param id clé technique générée automatiquement par JPA
     * @param nom Nom de la famille de matériel
     */
    public FamilleMateriel(Long id, String nom, Collection<MaterielChantier> materiels, Collection<DefinitionCaracteristiqueMateriel> definitions) {
        super(id, nom);
        this.materiels = materiels;
        this.definitions = definitions;
    }

    /**
     * Implémentation abstraite du factoriel pour les {@link MaterielChantier} associés à la {@link FamilleMateriel}
     * @return (Liste de {@link Element}) liste de matériels de chantier associés à la famille de matériels
     */
    @Override
    public List<Element> getElementList() {
        // Returns a snapshot copy, so adding to it does not attach a material to the family.
        // Copying reads the whole collection, and a null materiels, as left by the short
        // constructor, gives an empty list.
        return materiels == null ? new ArrayList<>() : new ArrayList<>(materiels);
    }
}
