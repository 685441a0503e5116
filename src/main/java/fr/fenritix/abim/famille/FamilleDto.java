package fr.fenritix.abim.famille;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class FamilleDto {
    private Long id;
    private String nom;
    /**
     * Number of elements (matériels or éléments d'ouvrage) of the family.
     */
    private long nbElements;
}
