/*
 * Input for updating a characteristic definition, located by id, with the same fields as creation.
 */
package fr.fenritix.abim.caracteristique;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class DefCaracteristiqueUpdateDto {
    /**
     * As a primitive long, an id missing from the input reads as 0, not null.
     */
    private long id;
    @NotBlank
    private String code;
    private String nom;
    private String unite;
    private Boolean cleRegroupement;
    private String typeValeur;
    private long familleId;
}
