/*
 * Input for creating a characteristic definition; Lombok generates accessors and both
 * constructors.
 */
package fr.fenritix.abim.caracteristique;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class DefCaracteristiqueCreateDto {

    /**
     * Bean validation rejects a null, empty or whitespace-only code.
     */
    @NotBlank
    private String code;
    private String nom;
    private String unite;
    private Boolean cleRegroupement;
    private String typeValeur;
    private long familleId;

}
