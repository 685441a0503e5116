/*
 * Read view of a characteristic definition's fields plus a count held in nbCaracteristiques.
 */
package fr.fenritix.abim.caracteristique;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class DefinitionCaracteristiqueCountDto {
    private long id;
    private String code;
    private String nom;
    private String unite;
    private Boolean cleRegroupement;
    private String typeValeur;
    /**
     * As a primitive long, it defaults to 0.
     */
    private long nbCaracteristiques;

}
