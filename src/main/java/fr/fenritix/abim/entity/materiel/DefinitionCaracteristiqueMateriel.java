package fr.fenritix.abim.entity.materiel;

import fr.fenritix.abim.entity.DefinitionCaracteristique;
import fr.fenritix.abim.entity.TypeValeur;
import fr.fenritix.abim.entity.materiel.caracteristique.CaracteristiqueTechniqueMateriel;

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

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Classe associées à la définition d'une caractéristique technique concernant les matériels de chantier
 * @see FamilleMateriel
 * @see CaracteristiqueTechniqueMateriel
 */
@NoArgsConstructor(force = true)
@EqualsAndHashCode(callSuper = true)
@ToString
@AttributeOverrides({
        // Renames the inherited columns to the _504 columns of T504DEFCARACMATERIEL.
        @AttributeOverride(name = "id", column = @Column(name = "NEC_504")),
        @AttributeOverride(name = "code", column = @Column(name = "COD_504")),
        @AttributeOverride(name = "nom", column = @Column(name = "NOM_504")),
        @AttributeOverride(name = "unite", column = @Column(name = "UNITE_504")),
        @AttributeOverride(name = "cleRegroupement", column = @Column(name = "CLEREGROUPEMENT_504")),
        @AttributeOverride(name = "typeValeur", column = @Column(name = "TYPVALEUR_504"))
})
@Table(name = "T504DEFCARACMATERIEL")
@Entity
public class DefinitionCaracteristiqueMateriel extends DefinitionCaracteristique {

    private static final long serialVersionUID = -8108295943742382592L;

    @ManyToOne
    @JoinColumn(name = "NECFAM_503_504", foreignKey = @ForeignKey(name = "T504_DEFINITION_FAMILLE"))
    @Getter
    @Setter
    @ToString.Exclude
    private FamilleMateriel famille;

    // The owning side is the definition field inside the embedded id of
    // CaracteristiqueTechniqueMateriel. With no cascade, removing a definition leaves its
    // characteristics untouched. This field is not excluded from toString, so printing a
    // definition also prints its characteristics.
    @OneToMany(mappedBy = "id.definition")
    @Getter
    @Setter
    private Collection<CaracteristiqueTechniqueMateriel> caracteristiques;

    // The field starts false in Java, and the column default covers rows inserted without JPA. A
    // primitive cannot be null, which matches nullable = false.
    @Getter
    @Setter
    @Column(nullable = false, columnDefinition = "BOOLEAN DEFAULT FALSE" )
    private boolean cleRegroupement = false;

    /**
     * Constructeur skinny créant une entitée avec les variables strictement nécéssaires
     * @param code nom court, id contextuel de la caractéristique
     * @param nom nom long de la caractéristique technique
     * @param unite Unité associée à la caractéristique technique
     * @param famille Famille de matériel
     */
    public DefinitionCaracteristiqueMateriel(String code, String nom, String unite, FamilleMateriel famille) {
        // Leaves caracteristiques null and cleRegroupement false.
        super(code, nom, unite);
        this.famille = famille;
    }

    /**
     * Constructeur "tous les arguments"
     * @param id clé primaire, générée automatiquement par JPA
     * @param code nom court, id contextuel de la caractéristique
     * @param nom nom long de la caractéristique technique
     * @param unite Unité associée à la caractéristique technique
     * @param typeValeur classification du type java associée à la caracréristique
     * @param famille Famille de matériel
     */
    public DefinitionCaracteristiqueMateriel(Long id, String code, String nom, String unite, boolean cleRegroupement, TypeValeur typeValeur, FamilleMateriel famille, Collection<CaracteristiqueTechniqueMateriel> caracteristiques) {
        // Unlike the short constructor, this one sets cleRegroupement and typeValeur.
        super(id, code, nom, unite, typeValeur);
        this.famille = famille;
        this.caracteristiques = caracteristiques;
        this.cleRegroupement = cleRegroupement;
    }
}
