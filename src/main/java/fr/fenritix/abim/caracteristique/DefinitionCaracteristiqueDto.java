/*
 * Carries a characteristic definition as plain data: id, code, display name, unit, grouping flag
 * and value type held as text.
 */
package fr.fenritix.abim.caracteristique;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class DefinitionCaracteristiqueDto {
    /**
     * Primitive long: an unsaved definition reads as 0.
     */
    private long id;
    private String code;
    private String nom;
    private String unite;
    private Boolean cleRegroupement;
    private String typeValeur;
}
