/*
 * JPA entity for a work element, stored in T508 with the shared Element fields mapped to T508
 * columns. It must reference exactly one family, and it links through join tables to DPGFs, lots
 * and other elements that act as its parents. It owns its technical characteristics, which are
 * saved and deleted along with it. The named entity graph lets a query load the family, the three
 * link sets and the characteristics' value lists together with the element. Lombok generates the
 * accessors, and refMaquetteNumerique adds a chained way to set the digital model.
 */
package fr.fenritix.abim.entity.elementouvrage;

import fr.fenritix.abim.entity.Element;
import fr.fenritix.abim.entity.MaquetteNumerique;
import fr.fenritix.abim.entity.elementouvrage.caracteristique.CaracteristiqueTechniqueElmtOuvrage;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.AssociationOverride;
import javax.persistence.AssociationOverrides;
import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedAttributeNode;
import javax.persistence.NamedEntityGraph;
import javax.persistence.NamedSubgraph;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * The graph named ElementOuvrage.List only takes effect when a query asks for it by name. Its
 * attribute names must match the field names of this class, and the subgraph names must match
 * fields of the characteristic class.
 */
@Table(name = "T508ELEMENTOUVRAGE")
@Entity
@AttributeOverrides({
    // The inherited fields are stored in T508 columns. Renaming a field in Element requires
    // changing the matching name here.
    @AttributeOverride(
        name = "id",
        column = @Column(
            name = "NEC_508"
        )
    ),

    @AttributeOverride(
        name = "categorie",
        column = @Column(
            name = "CATEG_508"
        )
    ),

    @AttributeOverride(
        name = "ifcId",
        column = @Column(
            name = "IFCID_508"
        )
    ),

    @AttributeOverride(
        name = "guid",
        column = @Column(
            name = "GUID_508"
        )
    ),

    @AttributeOverride(
        name = "commentaire",
        column = @Column(
            name = "COMM_508"
        )
    )
})
@AssociationOverrides({
    // The digital model association comes from Element but is joined here through
    // NECMAQUETTE_500_508 under a named foreign key. The override name must stay equal to the
    // inherited field name.
    @AssociationOverride(
        name = "maquetteNumerique",
        joinColumns = @JoinColumn(
            name = "NECMAQUETTE_500_508",
            foreignKey = @ForeignKey(
                name = "T508_ELEMENTOUVRAGE_MAQUETTE"
            )
        )
    )
})
@NamedEntityGraph(
    name = "ElementOuvrage.List",
    attributeNodes = {
        @NamedAttributeNode("famille"),
        @NamedAttributeNode("dpgfs"),
        @NamedAttributeNode("lots"),
        @NamedAttributeNode("parents"),
        @NamedAttributeNode(
            value = "caracteristiques",
            subgraph = "Caracteristiques.List"
        )
    },

    subgraphs = @NamedSubgraph(
        name = "Caracteristiques.List",
        attributeNodes = {
            @NamedAttributeNode("valeurChaineCaractereList"),
            @NamedAttributeNode("valeurNombreList"),
            @NamedAttributeNode("valeurNombreEntierList")
        }
    )
)
@Getter
@Setter
public class ElementOuvrage extends Element {
    // These four strings are plain columns with no length or nullability set, so the JPA defaults
    // apply: nullable, and 255 characters for generated schemas.
    @Column(
        name = "CATEGGESTION_508"
    )
    private String categorieGestion;

    @Column(
        name = "ZONE_508"
    )
    private String zone;

    @Column(
        name = "MODCONSTRUCTIF_508"
    )
    private String modeConstructif;

    @Column(
        name = "NIVEAUREALISATION_508"
    )
    private String niveauRealisation;

    // Required: the element must have a family before it is persisted.
    @ManyToOne(
        optional = false
    )
    @JoinColumn(
        name = "NECFAM_509_508",
        foreignKey = @ForeignKey(
            name = "T508_ELMTOUVRAGE_FAMILLE"
        )
    )
    private FamilleElmtOuvrage famille;

    // The element owns this link, and each DPGF pairing is one row in T5081. No cascade is set, so
    // DPGFs added here must already be persisted before flush.
    @ManyToMany
    @JoinTable(
        name = "T5081ELEMENTOUVRAGE_DPGF",
        joinColumns = @JoinColumn(
            name = "NECELEMENTOUVRAGE_508",
            foreignKey = @ForeignKey(
                name = "T5081_ELEMENTOUVRAGE"
            )
        ),
        inverseJoinColumns = @JoinColumn(
            name = "NECDPGF_512",
            foreignKey = @ForeignKey(
                name = "T5081_DPGF"
            )
        )
    )
    private Set<DPGF> dpgfs;

    // Starts as an empty set, so it is never null on a new element. DPGFs, parents and
    // characteristics stay null until loaded or set. Rows load sorted by lot code, and the
    // LinkedHashSet keeps that order.
    @ManyToMany
    @JoinTable(
        name = "T5082ELEMENTOUVRAGE_LOT",
        joinColumns = @JoinColumn(
            name = "NECELEMENTOUVRAGE_508",
            foreignKey = @ForeignKey(
                name = "T5082_ELEMENTOUVRAGE"
            )
        ),
        inverseJoinColumns = @JoinColumn(
            name = "NECLOT_511",
            foreignKey = @ForeignKey(
                name = "T5082_LOT"
            )
        )
    )
    @OrderBy("code")
    private Set<Lot> lots = new LinkedHashSet<>();

    // Self-reference: NECENFANT_512 holds this element's id and NECPARENT_508 holds the parent's
    // id. So the set lists the elements this one sits under, and an element may have several. This
    // class maps no inverse children set.
    @ManyToMany
    @JoinTable(
        name = "T5083ELEMENTOUVRAGE_PARENT",
        inverseJoinColumns = @JoinColumn(
            name = "NECPARENT_508",
            foreignKey = @ForeignKey(
                name = "T508_ELMTOUVRAGE_PARENT"
            )
        ),
        joinColumns = @JoinColumn(
            name = "NECENFANT_512",
            foreignKey = @ForeignKey(
                name = "T508_ELMTOUVRAGE_ENFANT"
            )
        )
    )
    private Set<ElementOuvrage> parents;

    // The characteristic's embedded id owns the link. Saving or deleting an element also saves or
    // deletes its characteristics. Removing one from the set deletes its row on flush.
    @OneToMany(
        mappedBy = "id.elementOuvrage",
        cascade = CascadeType.ALL,
        orphanRemoval = true
    )
    private Set<CaracteristiqueTechniqueElmtOuvrage> caracteristiques;

    // Fluent setter that returns this so calls can be chained.
    public ElementOuvrage refMaquetteNumerique(MaquetteNumerique maquetteNumerique) {
        // Delegates to the inherited setter, so the override above decides which column gets
        // written.
        setMaquetteNumerique(maquetteNumerique);
        return this;
    }
}
