/*
 * Carries one characteristic to save: a name, a value-type string, a unit, and value slots for
 * decimals, text and integers.
 */
package fr.fenritix.abim.caracteristique;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class CaracteristiqueSaveDto {
    private String nom;
    private String typeValeur;
    private Double valeurNombre;
    private String valeurChaineCaractere;
    private Integer valeurNombreEntier;
    /**
     * List forms of the same three value kinds.
     */
    private List<String> valeurChaineCaractereList;
    private List<Double> valeurNombreList;
    private List<Integer> valeurNombreEntierList;
    private String unite;
}
