/*
 * Maps one row of table T509FAMILLEOUVRAGE, with id and nom inherited from Famille and stored in
 * _509 columns. It exposes the ElementOuvrage and DefinitionCaracteristiqueElmtOuvrage rows that
 * point to it through their own famille column. It also hands its elements to Famille as a generic
 * Element list.
 */
package fr.fenritix.abim.entity.elementouvrage;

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
import lombok.ToString;

@Table(name = "T509FAMILLEOUVRAGE")
@Entity
@AttributeOverrides({
    @AttributeOverride(
        name = "id",
        column = @Column(
            name = "NEC_509"
        )
    ),

    @AttributeOverride(
        name = "nom",
        column = @Column(
            name = "NOM_509"
        )
    )
})
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(exclude = {"elements", "definitions"})
public class FamilleElmtOuvrage extends Famille {
    // This is the inverse of ElementOuvrage.famille, so an element joins a family by setting its
    // famille; adding it only here is not written.
    @OneToMany(
        mappedBy = "famille"
    )
    private Collection<ElementOuvrage> elements;

    // With CascadeType.REMOVE, removing a family through the entity manager also removes its
    // definitions, which elements do not get. Both collections are left out of toString, so it
    // never walks into definitions that print famille again.
    @OneToMany(
        mappedBy = "famille",
        cascade = CascadeType.REMOVE
    )
    private Collection<DefinitionCaracteristiqueElmtOuvrage> definitions;

    // The collections are kept as passed, not copied, and either may be null.
    public FamilleElmtOuvrage(Long id, String nom, Collection<ElementOuvrage> elements, Collection<DefinitionCaracteristiqueElmtOuvrage> definitions) {
        super(id, nom);
        this.elements = elements;
        this.definitions = definitions;
    }

    @Override
    public List<Element> getElementList() {
        // Returns a copy, so caller changes never reach the mapped collection. It is empty if
        // elements is null.
        return elements == null ? new ArrayList<>() : new ArrayList<>(elements);
    }

    // JPA needs this no-argument constructor to create the entity when loading rows.
    public FamilleElmtOuvrage() {
    }
}
