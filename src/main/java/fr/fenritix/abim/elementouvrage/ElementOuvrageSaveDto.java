/*
 * Mirrors ElementOuvrageDto's element fields, adds a Long id and holds parents as ids; Lombok
 * generates accessors, equality, toString and both constructors.
 */
package fr.fenritix.abim.elementouvrage;

import fr.fenritix.abim.caracteristique.CaracteristiqueSaveDto;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ElementOuvrageSaveDto {

    private Long id;
    private String categorieGestion;
    private String zone;
    private String modeConstructif;
    private String niveauRealisation;
    private Integer ifcId;
    private String guid;
    private String famille;
    private String categorie;
    private String commentaire;

    private List<String> lots;
    private List<String> dpgfs;
    private List<CaracteristiqueSaveDto> caracteristiqueList;

    /**
     * Declared last, so the all-fields constructor takes the parent ids as its final argument.
     */
    private List<Long> parents;

}
