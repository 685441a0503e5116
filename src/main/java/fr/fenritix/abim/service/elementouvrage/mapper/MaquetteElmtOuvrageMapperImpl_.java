/*
 * Plain field-by-field mapping, registered under the qualifier "delegate", that the decorator and
 * the primary mapper call for direct conversions. Each method returns null for null input. The
 * DPGF and lot collections are converted by their own mappers, and a null result leaves the
 * entity's default collection untouched.
 */
package fr.fenritix.abim.service.elementouvrage.mapper;

import fr.fenritix.abim.elementouvrage.ElementOuvrageDto;
import fr.fenritix.abim.elementouvrage.MaquetteNumeriqueElmtOuvrageDto;
import fr.fenritix.abim.entity.MaquetteNumerique;
import fr.fenritix.abim.entity.elementouvrage.DPGF;
import fr.fenritix.abim.entity.elementouvrage.ElementOuvrage;
import fr.fenritix.abim.entity.elementouvrage.FamilleElmtOuvrage;
import fr.fenritix.abim.entity.elementouvrage.Lot;

import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Qualifier("delegate")
public class MaquetteElmtOuvrageMapperImpl_ implements MaquetteElmtOuvrageMapper {

    @Autowired
    private DPGFMapper dPGFMapper;
    @Autowired
    private LotMapper lotMapper;

    @Override
    public MaquetteNumerique to(MaquetteNumeriqueElmtOuvrageDto maquetteDto) {
        if ( maquetteDto == null ) {
            return null;
        }

        // Only code, publication date and variant name are set; elements and id are left at the
        // entity defaults.
        MaquetteNumerique maquetteNumerique = new MaquetteNumerique();

        maquetteNumerique.setCode( maquetteDto.getCodeMaquette() );
        maquetteNumerique.setDatePublication( maquetteDto.getDatePublication() );
        maquetteNumerique.setNomVariante( maquetteDto.getNomVariante() );

        return maquetteNumerique;
    }

    @Override
    public ElementOuvrage toElementOuvrage(ElementOuvrageDto elementOuvrageDto) {
        if ( elementOuvrageDto == null ) {
            return null;
        }

        ElementOuvrage elementOuvrage = new ElementOuvrage();

        // A placeholder family holding only the name; the decorator swaps it for the stored
        // family.
        FamilleElmtOuvrage famille = new FamilleElmtOuvrage();
        elementOuvrage.setFamille( famille );
        famille.setNom( elementOuvrageDto.getFamille() );
        elementOuvrage.setCategorie( elementOuvrageDto.getCategorie() );
        // ifcId is stored as its string form, and a null id leaves the field at its default.
        if ( elementOuvrageDto.getIfcId() != null ) {
            elementOuvrage.setIfcId( String.valueOf( elementOuvrageDto.getIfcId() ) );
        }
        elementOuvrage.setGuid( elementOuvrageDto.getGuid() );
        elementOuvrage.setCommentaire( elementOuvrageDto.getCommentaire() );
        elementOuvrage.setCategorieGestion( elementOuvrageDto.getCategorieGestion() );
        elementOuvrage.setZone( elementOuvrageDto.getZone() );
        elementOuvrage.setModeConstructif( elementOuvrageDto.getModeConstructif() );
        elementOuvrage.setNiveauRealisation( elementOuvrageDto.getNiveauRealisation() );
        // A null result from DPGFMapper, for example when the DTO has no list, skips the setter.
        Set<DPGF> dpgfs = dPGFMapper.to( elementOuvrageDto.getDpgfs() );
        if ( dpgfs != null ) {
            elementOuvrage.setDpgfs( dpgfs );
        }
        // The lot list becomes an ordered LinkedHashSet via LotMapper, and a null list skips the
        // setter.
        Set<Lot> lots = lotMapper.to( elementOuvrageDto.getLots() );
        if ( lots != null ) {
            elementOuvrage.setLots( lots );
        }

        return elementOuvrage;
    }
}
