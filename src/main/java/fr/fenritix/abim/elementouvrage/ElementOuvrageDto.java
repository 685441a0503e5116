/*
 * Holds one building element's fields and linked lists as a plain data object; Lombok adds
 * accessors, equals/hashCode, toString, and both a no-argument and an all-fields constructor.
 */
package fr.fenritix.abim.elementouvrage;

import fr.fenritix.abim.caracteristique.CaracteristiqueDto;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ElementOuvrageDto {

    private String categorieGestion;
    private String zone;
    private String modeConstructif;
    private String niveauRealisation;
    private Integer ifcId;
    private String guid;
    private String famille;
    private String categorie;
    private String commentaire;

    /**
     * Parents are nested ParentDto objects, not ids.
     */
    private List<ParentDto> parents;
    private List<String> lots;
    private List<String> dpgfs;
    private List<CaracteristiqueDto> caracteristiqueList;

}
