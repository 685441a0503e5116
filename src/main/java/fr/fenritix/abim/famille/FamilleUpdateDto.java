package fr.fenritix.abim.famille;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class FamilleUpdateDto {

    /**
     * Primitive long: a missing id reads as 0 rather than null.
     */
    private long id;
    @NotBlank
    private String nom;

}
