/*
 * Holds one element together with its maquette id, text classifications, IFC id and GUID, lot and
 * DPGF labels, characteristic entries and parent ids. Lombok generates accessors, equality,
 * toString and both constructors.
 */
package fr.fenritix.abim.elementouvrage;

import fr.fenritix.abim.caracteristique.CaracteristiqueSaveDto;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * The all-args constructor takes fields in declaration order, so reordering fields silently
 * changes positional callers.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ElementOuvrageWithMaquetteDto {

    private Long id;

    private Long idMaquette;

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

    private List<Long> parents;
}
