/*
 * Describes a materiel element tied to a maquette through idMaquette. It carries its own id and
 * caracteristiques in their save form.
 */
package fr.fenritix.abim.materiel;

import fr.fenritix.abim.caracteristique.CaracteristiqueSaveDto;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * The all-args constructor follows field order, so id and idMaquette come first and both are
 * Longs.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class MaterielChantierDtoWithMaquette {
    private Long id;
    private Long idMaquette;
    private String codeBible;
    private Integer ifcId;
    private String guid;
    private String codeDuree;
    private String famille;
    private String categorie;
    private String commentaire;
    private List<CaracteristiqueSaveDto> caracteristiqueList;
}
