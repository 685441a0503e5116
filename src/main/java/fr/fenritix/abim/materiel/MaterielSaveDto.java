/*
 * Holds the fields of a materiel element to save, with its caracteristiques in their save form.
 */
package fr.fenritix.abim.materiel;

import fr.fenritix.abim.caracteristique.CaracteristiqueSaveDto;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class MaterielSaveDto {
    /**
     * Unlike MaterielChantierDto, this form carries a Long id alongside the element's other
     * fields.
     */
    private Long id;
    private String codeBible;
    private Integer ifcId;
    private String guid;
    private String codeDuree;
    private String famille;
    private String categorie;
    private String commentaire;
    private List<CaracteristiqueSaveDto> caracteristiqueList;
}
