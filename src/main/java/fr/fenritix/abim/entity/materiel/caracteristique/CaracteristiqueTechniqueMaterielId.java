/*
 * Composite primary key of a characteristic, pairing one equipment item with one characteristic
 * definition, so each pair holds at most one characteristic. Its two join columns are the ones
 * that the list tables of the characteristic entity reference. The Lombok-generated equals and
 * hashCode compare both references, which JPA uses to identify keys.
 */
package fr.fenritix.abim.entity.materiel.caracteristique;

import fr.fenritix.abim.entity.materiel.DefinitionCaracteristiqueMateriel;
import fr.fenritix.abim.entity.materiel.MaterielChantier;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Embeddable
@Data
public class CaracteristiqueTechniqueMaterielId implements Serializable {
    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 5570229241154342931L;

    @Getter
    @Setter
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "NECMATERIEL_502_505",
            foreignKey = @ForeignKey(name = "T505_CARACTERISTIQUE_MATERIEL"))
    private MaterielChantier materiel;

    @Getter
    @Setter
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "NECDEFINITION_504_505",
            foreignKey = @ForeignKey(name = "T505_CARACTERISTIQUE_DEFINITION"))
    private DefinitionCaracteristiqueMateriel definition;

    /**
     * Sets both parts of the key; neither is checked for null here.
     */
    public CaracteristiqueTechniqueMaterielId(MaterielChantier materiel, DefinitionCaracteristiqueMateriel definition) {
        this.materiel = materiel;
        this.definition = definition;
    }

    public CaracteristiqueTechniqueMaterielId() {
        // Nothing
    }
}
