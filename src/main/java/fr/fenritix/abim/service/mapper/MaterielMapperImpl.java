/*
 * Implements MaterielMapper by copying a MaterielChantier's fields into
 * MaterielChantierDtoWithMaquette, reducing its family to a name and its model to an id.
 * Characteristics are converted one by one through the injected MaquetteQueryMapper, so they
 * follow the same rules as in toMaterielSaveDto.
 */
package fr.fenritix.abim.service.mapper;

import fr.fenritix.abim.caracteristique.CaracteristiqueSaveDto;
import fr.fenritix.abim.entity.MaquetteNumerique;
import fr.fenritix.abim.entity.materiel.FamilleMateriel;
import fr.fenritix.abim.entity.materiel.MaterielChantier;
import fr.fenritix.abim.entity.materiel.caracteristique.CaracteristiqueTechniqueMateriel;
import fr.fenritix.abim.materiel.MaterielChantierDtoWithMaquette;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MaterielMapperImpl implements MaterielMapper {

    /**
     * Supplies the CaracteristiqueTechniqueMateriel conversion that the list helper calls for each
     * element.
     */
    @Autowired private MaquetteQueryMapper maquetteQueryMapper;

    @Override
    public MaterielChantierDtoWithMaquette toMaterielWithMaquetteDto(MaterielChantier materiel) {
        if (materiel == null) {
            return null;
        }

        MaterielChantierDtoWithMaquette materielChantierDtoWithMaquette =
                new MaterielChantierDtoWithMaquette();

        // A null characteristic list leaves the DTO list unset, while an empty list gives an empty
        // list.
        List<CaracteristiqueSaveDto> caracteristiqueList =
                caracteristiqueTechniqueMaterielListToCaracteristiqueSaveDtoList(
                        materiel.getCaracteristiques());
        if (caracteristiqueList != null) {
            materielChantierDtoWithMaquette.setCaracteristiqueList(caracteristiqueList);
        }
        materielChantierDtoWithMaquette.setFamille(materielChantierFamilleNom(materiel));
        // idMaquette is null when the equipment has no MaquetteNumerique or that model has no id.
        materielChantierDtoWithMaquette.setIdMaquette(materielChantierMaquetteNumeriqueId(materiel));
        materielChantierDtoWithMaquette.setId(materiel.getId());
        materielChantierDtoWithMaquette.setCodeBible(materiel.getCodeBible());
        // "7" becomes 7 and null is skipped. Non-numeric text makes parseInt throw
        // NumberFormatException, which fails the whole mapping.
        if (materiel.getIfcId() != null) {
            materielChantierDtoWithMaquette.setIfcId(Integer.parseInt(materiel.getIfcId()));
        }
        materielChantierDtoWithMaquette.setGuid(materiel.getGuid());
        materielChantierDtoWithMaquette.setCodeDuree(materiel.getCodeDuree());
        materielChantierDtoWithMaquette.setCategorie(materiel.getCategorie());
        materielChantierDtoWithMaquette.setCommentaire(materiel.getCommentaire());

        return materielChantierDtoWithMaquette;
    }

    /**
     * Delegates each element to maquetteQueryMapper and keeps the order. A null element becomes a
     * null entry, and a null list returns null.
     */
    protected List<CaracteristiqueSaveDto> caracteristiqueTechniqueMaterielListToCaracteristiqueSaveDtoList(List<CaracteristiqueTechniqueMateriel> list) {
        if ( list == null ) {
            return null;
        }

        List<CaracteristiqueSaveDto> list1 = new ArrayList<CaracteristiqueSaveDto>();
        for ( CaracteristiqueTechniqueMateriel caracteristiqueTechniqueMateriel : list ) {
            list1.add( maquetteQueryMapper.toCaracteristiqueSaveDto( caracteristiqueTechniqueMateriel ) );
        }

        return list1;
    }

    /**
     * Returns the family name, or null when the equipment or its family is missing.
     */
    private String materielChantierFamilleNom(MaterielChantier materielChantier) {
        if ( materielChantier == null ) {
            return null;
        }
        FamilleMateriel famille = materielChantier.getFamille();
        if ( famille == null ) {
            return null;
        }
        String nom = famille.getNom();
        if ( nom == null ) {
            return null;
        }
        return nom;
    }

    /**
     * Walks equipment, model, id, and returns null at the first missing link.
     */
    private Long materielChantierMaquetteNumeriqueId(MaterielChantier materielChantier) {
        if ( materielChantier == null ) {
            return null;
        }
        MaquetteNumerique maquetteNumerique = materielChantier.getMaquetteNumerique();
        if ( maquetteNumerique == null ) {
            return null;
        }
        Long id = maquetteNumerique.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }
}
