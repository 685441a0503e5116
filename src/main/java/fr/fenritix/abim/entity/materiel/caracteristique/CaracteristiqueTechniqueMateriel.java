/*
 * Maps a technical characteristic of a site equipment item onto table T505CARACTERISTIQUEMATERIEL,
 * keyed by the composite CaracteristiqueTechniqueMaterielId. The single value and its type come
 * from CaracteristiqueTechnique and are only moved to columns suffixed _505 here. List values go
 * to three side tables, each joined back on the two key columns. Each list keeps its element order
 * through an index column, and its elements may not be null. Lombok generates accessors, equals
 * and hashCode covering the parent's fields and the three lists, and a constructor taking the
 * three lists.
 */
package fr.fenritix.abim.entity.materiel.caracteristique;

import fr.fenritix.abim.entity.CaracteristiqueTechnique;
import fr.fenritix.abim.entity.TypeValeur;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OrderColumn;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Entité représentant les caractéristiques techniques d'un matériel de chantier
 */

@Data
@ToString
@EqualsAndHashCode(callSuper = true)
@AllArgsConstructor
@Entity
@Table(name = "T505CARACTERISTIQUEMATERIEL")
@AttributeOverrides({
        // Each override keeps the inherited property but stores it under a column named with this
        // table's number.
        @AttributeOverride(name = "typeValeur", column = @Column(name = "TYPVALEUR_505")),
        @AttributeOverride(name = "valeurNombre", column = @Column(name = "VALEURNBR_505")),
        @AttributeOverride(name = "valeurChaineCaractere", column = @Column(name = "VALEURCC_505")),
        @AttributeOverride(name = "valeurNombreEntier", column = @Column(name = "VALEURNBRENTIER_505"))})
public class CaracteristiqueTechniqueMateriel extends CaracteristiqueTechnique<CaracteristiqueTechniqueMaterielId> {

    /**
     * Serial version UID
     */
    private static final long serialVersionUID = -472403190400216450L;

    /**
     * Liste des valeurs de type chaîne de caractères.
     */
    @Getter
    @Setter
    @ElementCollection
    @OrderColumn(name = "ORDER_5051")
    @CollectionTable(name = "T5051LISTECCCARACTERISTIQUEMATERIEL",
            joinColumns = {@JoinColumn(name = "NECMATERIEL_502_5051", referencedColumnName = "NECMATERIEL_502_505"), @JoinColumn(name = "NECDEFINITION_504_5051", referencedColumnName = "NECDEFINITION_504_505")})
    @Column(name = "VALEURCC_5051", nullable = false)
    private List<String> valeurChaineCaractereList = new ArrayList<>();

    /**
     * Liste des valeurs de type nombre.
     */
    @Getter
    @Setter
    @ElementCollection
    @OrderColumn(name = "ORDER_5052")
    @CollectionTable(name = "T5052LISTENBRCARACTERISTIQUEMATERIEL",
            joinColumns = {@JoinColumn(name = "NECMATERIEL_502_5052", referencedColumnName = "NECMATERIEL_502_505"), @JoinColumn(name = "NECDEFINITION_504_5052", referencedColumnName = "NECDEFINITION_504_505")})
    @Column(name = "VALEURNBR_5052", nullable = false)
    private List<Double> valeurNombreList = new ArrayList<>();

    /**
     * Liste des valeurs de type nombre entier.
     */
    @Getter
    @Setter
    @ElementCollection
    @OrderColumn(name = "ORDER_5053")
    @CollectionTable(name = "T5053LISTENBRENTIERCARACTERISTIQUEMATERIEL",
            joinColumns = {@JoinColumn(name = "NECMATERIEL_502_5053", referencedColumnName = "NECMATERIEL_502_505"), @JoinColumn(name = "NECDEFINITION_504_5053", referencedColumnName = "NECDEFINITION_504_505")})
    @Column(name = "VALEURNBRENTIER_5053", nullable = false)
    private List<Integer> valeurNombreEntierList = new ArrayList<>();

    // Builds a characteristic holding one string-typed value; the three lists start empty, as set
    // by their field initialisers.
    public CaracteristiqueTechniqueMateriel(CaracteristiqueTechniqueMaterielId id,
                                            TypeValeur typeValeur,
                                            String valeurChaineCaractere) {
        // The parent stores the key, the value type and the string; list values are added later
        // through the list accessors.
        super(id, typeValeur, valeurChaineCaractere);
    }

    // No-argument constructor that JPA needs to instantiate the entity when it loads rows; the
    // provider then fills in the key and the values.
    public CaracteristiqueTechniqueMateriel() {
        // Nothing
    }
}
