/*
 * Describes one materiel element of a chantier, with identifiers, classification, a comment and
 * its caracteristiques.
 */
package fr.fenritix.abim.materiel;

import fr.fenritix.abim.caracteristique.CaracteristiqueDto;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class MaterielChantierDto {
    private String codeBible;
    private Integer ifcId;
    private String guid;
    private String codeDuree;
    private String famille;
    private String categorie;
    private String commentaire;
    private List<CaracteristiqueDto> caracteristiqueList;
}
