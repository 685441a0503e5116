/*
 * Maps one row of table T510DEFCARACOUVRAGE, inheriting its basic fields from
 * DefinitionCaracteristique and storing each in a _510 column. Each row points to one
 * FamilleElmtOuvrage through NECFAM_509_510. It also exposes, read-only from this side, the
 * CaracteristiqueTechniqueElmtOuvrage rows whose id refers back to it.
 */
package fr.fenritix.abim.entity.elementouvrage;

import fr.fenritix.abim.entity.DefinitionCaracteristique;
import fr.fenritix.abim.entity.elementouvrage.caracteristique.CaracteristiqueTechniqueElmtOuvrage;

import java.util.Collection;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Table(name = "T510DEFCARACOUVRAGE")
@Entity
@AttributeOverrides({
    // Each name must match an attribute declared in DefinitionCaracteristique, since the override
    // only redirects that inherited attribute to its _510 column.
    @AttributeOverride(
        name = "id",
        column = @Column(
            name = "NEC_510"
        )
    ),

    @AttributeOverride(
        name = "code",
        column = @Column(
            name = "COD_510"
        )
    ),

    @AttributeOverride(
        name = "nom",
        column = @Column(
            name = "NOM_510"
        )
    ),

    @AttributeOverride(
        name = "unite",
        column = @Column(
            name = "UNITE_510"
        )
    ),

    @AttributeOverride(
        name = "cleRegroupement",
        column = @Column(
            name = "CLEREGROUPEMENT_510"
        )
    ),

    @AttributeOverride(
        name = "typeValeur",
        column = @Column(
            name = "TYPVALEUR_510"
        )
    )
})
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class DefinitionCaracteristiqueElmtOuvrage extends DefinitionCaracteristique {
    // This is the owning side of the family link, so setting famille here is what writes
    // NECFAM_509_510; FamilleElmtOuvrage.definitions reads the same column.
    @ManyToOne
    @JoinColumn(
        name = "NECFAM_509_510",
        foreignKey = @ForeignKey(
            name = "T510_DEFINITION_FAMILLE"
        )
    )
    private FamilleElmtOuvrage famille;

    // This is the inverse side, held by the definition field inside each characteristic's embedded
    // id, so changing only this collection writes nothing to the database.
    @OneToMany(
        mappedBy = "id.definition"
    )
    private Collection<CaracteristiqueTechniqueElmtOuvrage> caracteristiques;

    // Only code, nom and unite go through the parent constructor; id, cleRegroupement and
    // typeValeur stay unset here.
    public DefinitionCaracteristiqueElmtOuvrage(String code, String nom, String unite, FamilleElmtOuvrage famille, Collection<CaracteristiqueTechniqueElmtOuvrage> caracteristiques) {
        super(code, nom, unite);
        this.famille = famille;
        this.caracteristiques = caracteristiques;
    }

    // JPA needs this no-argument constructor to create the entity when loading rows.
    public DefinitionCaracteristiqueElmtOuvrage() {
    }
}
