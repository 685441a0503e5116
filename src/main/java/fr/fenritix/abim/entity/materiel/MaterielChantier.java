package fr.fenritix.abim.entity.materiel;

import fr.fenritix.abim.entity.Element;
import fr.fenritix.abim.entity.MaquetteNumerique;
import fr.fenritix.abim.entity.materiel.caracteristique.CaracteristiqueTechniqueMateriel;

import java.util.Date;
import java.util.List;

import javax.persistence.AssociationOverride;
import javax.persistence.AssociationOverrides;
import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Classe décrivant un matériel de chantier
 * @see Element
 */
@AssociationOverrides(
        @AssociationOverride(
                name = "maquetteNumerique",
                joinColumns = @JoinColumn(
                        name = "NECMAQUETTE_500_502",
                        foreignKey = @ForeignKey(name = "T502_MATERIEL_MAQUETTE")
                )
        )
)
@AttributeOverrides({
        // Maps the inherited Element fields to the _502 columns, and the maquetteNumerique link to
        // NECMAQUETTE_500_502.
        @AttributeOverride(name = "id", column = @Column(name = "NEC_502")),
        @AttributeOverride(name = "categorie", column = @Column(name = "CATEG_502")),
        @AttributeOverride(name = "ifcId", column = @Column(name = "IFCID_502")),
        @AttributeOverride(name = "guid", column = @Column(name = "GUID_502")),
        @AttributeOverride(name = "commentaire", column = @Column(name = "COMM_502"))
})
@Table(name = "T502MATERIELCHANTIER")
@Entity
@NoArgsConstructor
public class MaterielChantier extends Element {

    private static final long serialVersionUID = -3198895878812159621L;

    /**
     * Code de bible extrait de la maquette numérique. Ce code est associé à une bible de prix.
     */
    @Column(name = "COD_502")
    @Getter
    @Setter
    private String codeBible;

    /**
     * Code de durée désignant une durée d'utilisation pour le matériel de chantier. Par exemple, le code P15JO désigne une
     * durée d'utilisation du matériel de 15 jours ouvrés.
     */
    @Column(name = "CODDUREE_502")
    @Getter
    @Setter
    private String codeDuree;

    /**
     * Date de livraison contractuelle prévue du matériel
     */
    @Column(name = "DATLIVRAISON_502")
    @Getter
    @Setter
    private Date dateLivraison;

    // Every material must have a family, so persisting one with a null famille fails.
    @ManyToOne(optional = false)
    @JoinColumn(
            name = "NECFAM_503_502",
            foreignKey = @ForeignKey(name = "T502_MATERIEL_FAMILLE")
    )
    @Getter
    @Setter
    private FamilleMateriel famille;

    // Persist, merge and remove on a material carry over to its characteristics. The link is owned
    // by id.materiel in each characteristic, so adding one to this list without setting that key
    // part does not tie it to this material.
    @OneToMany(mappedBy = "id.materiel", cascade = CascadeType.ALL)
    @Getter
    @Setter
    private List<CaracteristiqueTechniqueMateriel> caracteristiques;

    /**
     * Constructeur skinny
     * @param codeBible Code de bible extrait de la maquette numérique. Ce code est associé à une bible de prix.
     * @param codeDuree Code de durée désignant une durée d'utilisation pour le matériel de chantier
     * @param famille Famille dont le matériel est issu
     */
    public MaterielChantier(String categorie, String codeBible, String codeDuree, Date dateLivraison, String ifcId, String guid, String commentaire, MaquetteNumerique maquetteNumerique, FamilleMateriel famille) {
        // The argument order differs from the full constructor. Here it is codeBible, codeDuree,
        // dateLivraison, then ifcId, guid, commentaire; there it is ifcId, guid, commentaire
        // first. Since most of these are Strings, a swap compiles silently. caracteristiques stays
        // null.
        super(categorie, ifcId, guid, commentaire, maquetteNumerique);
        this.codeBible = codeBible;
        this.codeDuree = codeDuree;
        this.dateLivraison = dateLivraison;
        this.famille = famille;
    }

    /**
     * Constructeur "tous les arguments"
     * @param id clé technique générée automatiquement par JPA
     * @param codeBible Code de bible extrait de la maquette numérique. Ce code est associé à une bible de prix.
     * @param codeDuree Code de durée désignant une durée d'utilisation pour le matériel de chantier
     * @param maquetteNumerique maquette numérique origine de l'élément
     * @param famille Famille dont le matériel est issu
     */
    public MaterielChantier(Long id, String categorie, String ifcId, String guid, String commentaire, String codeBible, String codeDuree, Date dateLivraison, MaquetteNumerique maquetteNumerique, FamilleMateriel famille, List<CaracteristiqueTechniqueMateriel> caracteristiques) {
        super(id, categorie, ifcId, guid, commentaire, maquetteNumerique);
        this.codeBible = codeBible;
        this.codeDuree = codeDuree;
        this.dateLivraison = dateLivraison;
        this.famille = famille;
        this.caracteristiques = caracteristiques;
    }

    // Sets the model and returns this, so it can be chained after a constructor.
    public MaterielChantier refMaquetteNumerique(MaquetteNumerique maquetteNumerique) {
        this.setMaquetteNumerique(maquetteNumerique);
        return this;
    }
}
