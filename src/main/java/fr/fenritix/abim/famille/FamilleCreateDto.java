/*
 * Request body for creating a family; its nom must be non-blank under Bean Validation.
 */
package fr.fenritix.abim.famille;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class FamilleCreateDto {

    @NotBlank
    private String nom;

}
