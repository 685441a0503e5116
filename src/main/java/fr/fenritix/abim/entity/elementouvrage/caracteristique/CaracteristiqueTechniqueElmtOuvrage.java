/*
 * JPA entity holding the value of a technical characteristic attached to a work element, stored in
 * table T513 with the inherited scalar value fields remapped to its columns. Multi-valued data
 * lives in three ordered element-collection tables, one each for strings, doubles and integers.
 * Each of those tables is joined back to T513 through the same two key columns. The lists start
 * empty, and the setters and the all-args constructor replace them by reference.
 */
package fr.fenritix.abim.entity.elementouvrage.caracteristique;

import fr.fenritix.abim.entity.CaracteristiqueTechnique;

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

/**
 * Classe représentant une valeur soit une liste de valeur d'une caractéristque technique associé à un élément d'ouvrage
 */
@Table(name = "T513CARACTERISTIQUEELMTOUVRAGE")
@Entity
@AttributeOverrides({
        // Renames the inherited value fields to the T513 columns; a parent field not listed here
        // keeps the column name the parent maps it to.
        @AttributeOverride(name = "typeValeur", column = @Column(name = "TYPVALEUR_513")),
        @AttributeOverride(name = "valeurNombre", column = @Column(name = "VALEURNBR_513")),
        @AttributeOverride(name = "valeurChaineCaractere", column = @Column(name = "VALEURCC_513")),
        @AttributeOverride(name = "valeurNombreEntier", column = @Column(name = "VALEURNBRENTIER_513"))
})
public class CaracteristiqueTechniqueElmtOuvrage extends CaracteristiqueTechnique<CaracteristiqueTechniqueElmtOuvrageId> {

    private static final long serialVersionUID = -472403190400216450L;

    // The order column stores each element's index, so values reload in list order; both join
    // columns point at T513's two key columns, and null elements are rejected by the NOT NULL
    // column.
    @ElementCollection
    @OrderColumn(name = "ORDER_5131")
    @CollectionTable(name = "T5131LISTECCCARACTERISTIQUEELMTOUVRAGE", joinColumns = {
            @JoinColumn(name = "NECELEMENTOUVRAGE_508_5131", referencedColumnName = "NECELEMENTOUVRAGE_508_513"),
            @JoinColumn(name = "NECDEFINITION_510_5131", referencedColumnName = "NECDEFINITION_510_513")
    })
    @Column(name = "VALEURCC_5131", nullable = false)
    private List<String> valeurChaineCaractereList = new ArrayList<>();

    // Same layout as the string list, but in table T5132 with its own order column.
    @ElementCollection
    @OrderColumn(name = "ORDER_5132")
    @CollectionTable(name = "T5132LISTENBRCARACTERISTIQUEELMTOUVRAGE", joinColumns = {
            @JoinColumn(name = "NECELEMENTOUVRAGE_508_5132", referencedColumnName = "NECELEMENTOUVRAGE_508_513"),
            @JoinColumn(name = "NECDEFINITION_510_5132", referencedColumnName = "NECDEFINITION_510_513")
    })
    @Column(name = "VALEURNBR_5132", nullable = false)
    private List<Double> valeurNombreList = new ArrayList<>();

    // Same layout again, for integer values in table T5133.
    @ElementCollection
    @OrderColumn(name = "ORDER_5133")
    @CollectionTable(name = "T5133LISTENBRENTIERCARACTERISTIQUEELMTOUVRAGE", joinColumns = {
            @JoinColumn(name = "NECELEMENTOUVRAGE_508_5133", referencedColumnName = "NECELEMENTOUVRAGE_508_513"),
            @JoinColumn(name = "NECDEFINITION_510_5133", referencedColumnName = "NECDEFINITION_510_513")
    })
    @Column(name = "VALEURNBRENTIER_5133", nullable = false)
    private List<Integer> valeurNombreEntierList = new ArrayList<>();

    /**
     * Constructeur JPA
     */
    public CaracteristiqueTechniqueElmtOuvrage() {}

    // Returns the managed list itself, so adding or removing elements changes what JPA persists
    // for this row.
    public List<String> getValeurChaineCaractereList() {
        return valeurChaineCaractereList;
    }

    public List<Double> getValeurNombreList() {
        return valeurNombreList;
    }

    public List<Integer> getValeurNombreEntierList() {
        return valeurNombreEntierList;
    }

    // Swaps the whole list reference; passing null leaves the field null, and the matching getter
    // then returns null instead of an empty list.
    public void setValeurChaineCaractereList(final List<String> valeurChaineCaractereList) {
        this.valeurChaineCaractereList = valeurChaineCaractereList;
    }

    public void setValeurNombreList(final List<Double> valeurNombreList) {
        this.valeurNombreList = valeurNombreList;
    }

    public void setValeurNombreEntierList(final List<Integer> valeurNombreEntierList) {
        this.valeurNombreEntierList = valeurNombreEntierList;
    }

    /**
     * Constructeur "tout args"
     * @param valeurChaineCaractereList Liste des valeurs de type String
     * @param valeurNombreList Liste des valeurs de type double
     * @param valeurNombreEntierList Liste des valeurs de type integer
     */
    public CaracteristiqueTechniqueElmtOuvrage(List<String> valeurChaineCaractereList, List<Double> valeurNombreList, List<Integer> valeurNombreEntierList) {
        // Stores the caller's lists as given, so later changes the caller makes to them show up in
        // the entity; a null argument overrides the empty default.
        this.valeurChaineCaractereList = valeurChaineCaractereList;
        this.valeurNombreList = valeurNombreList;
        this.valeurNombreEntierList = valeurNombreEntierList;
    }
}
