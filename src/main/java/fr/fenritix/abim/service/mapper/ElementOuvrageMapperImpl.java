/*
 * Converts an ElementOuvrage into an ElementOuvrageWithMaquetteDto by copying scalar fields
 * directly and handing nested values to three injected mappers. Characteristics and parents go
 * through MaquetteQueryMapper, lots go through LotMapper.to, and DPGFs go through DPGFMapper.to.
 * Two null-safe helpers flatten famille and maquette to a name and an id. maquetteQueryMapper is
 * used on every call, so injection must be complete before any conversion runs.
 */
package fr.fenritix.abim.service.mapper;

import fr.fenritix.abim.caracteristique.CaracteristiqueSaveDto;
import fr.fenritix.abim.elementouvrage.ElementOuvrageWithMaquetteDto;
import fr.fenritix.abim.entity.MaquetteNumerique;
import fr.fenritix.abim.entity.elementouvrage.DPGF;
import fr.fenritix.abim.entity.elementouvrage.ElementOuvrage;
import fr.fenritix.abim.entity.elementouvrage.FamilleElmtOuvrage;
import fr.fenritix.abim.entity.elementouvrage.Lot;
import fr.fenritix.abim.entity.elementouvrage.caracteristique.CaracteristiqueTechniqueElmtOuvrage;
import fr.fenritix.abim.service.elementouvrage.mapper.DPGFMapper;
import fr.fenritix.abim.service.elementouvrage.mapper.LotMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ElementOuvrageMapperImpl implements ElementOuvrageMapper {

	/**
	 * Supplies both the characteristic conversion and the parentToIdList helper used below.
	 */
	@Autowired
	private MaquetteQueryMapper maquetteQueryMapper;
	
	@Autowired
	private DPGFMapper dPGFMapper;
	
	@Autowired
	private LotMapper lotMapper;

	@Override
	public ElementOuvrageWithMaquetteDto toElementOuvrageWithMaquetteDto(ElementOuvrage elementOuvrage) {
		if ( elementOuvrage == null ) {
            return null;
        }

        ElementOuvrageWithMaquetteDto elementOuvrageWithMaquetteDto = new ElementOuvrageWithMaquetteDto();

        // Collection targets are set only when the helper returns a list. A null source set
        // therefore leaves the DTO's own default for caracteristiqueList, parents, lots and dpgfs.
        List<CaracteristiqueSaveDto> list = caracteristiqueTechniqueElmtOuvrageSetToCaracteristiqueSaveDtoList( elementOuvrage.getCaracteristiques() );
        if ( list != null ) {
            elementOuvrageWithMaquetteDto.setCaracteristiqueList( list );
        }
        elementOuvrageWithMaquetteDto.setFamille( elementOuvrageFamilleNom( elementOuvrage ) );
        elementOuvrageWithMaquetteDto.setIdMaquette( elementOuvrageMaquetteNumeriqueId( elementOuvrage ) );
        // parentToIdList returns null for a null or empty set, so an element without parents keeps
        // the DTO's default parents value instead of receiving an empty list.
        List<Long> list1 = maquetteQueryMapper.parentToIdList( elementOuvrage.getParents() );
        if ( list1 != null ) {
            elementOuvrageWithMaquetteDto.setParents( list1 );
        }
        elementOuvrageWithMaquetteDto.setId( elementOuvrage.getId() );
        elementOuvrageWithMaquetteDto.setCategorieGestion( elementOuvrage.getCategorieGestion() );
        elementOuvrageWithMaquetteDto.setZone( elementOuvrage.getZone() );
        elementOuvrageWithMaquetteDto.setModeConstructif( elementOuvrage.getModeConstructif() );
        elementOuvrageWithMaquetteDto.setNiveauRealisation( elementOuvrage.getNiveauRealisation() );
        // ifcId is a String on the entity but is parsed to an int for the DTO. A non-numeric value
        // such as "A1" makes Integer.parseInt throw NumberFormatException, and a null ifcId leaves
        // the DTO field unset.
        if ( elementOuvrage.getIfcId() != null ) {
            elementOuvrageWithMaquetteDto.setIfcId( Integer.parseInt( elementOuvrage.getIfcId() ) );
        }
        elementOuvrageWithMaquetteDto.setGuid( elementOuvrage.getGuid() );
        elementOuvrageWithMaquetteDto.setCategorie( elementOuvrage.getCategorie() );
        elementOuvrageWithMaquetteDto.setCommentaire( elementOuvrage.getCommentaire() );
        List<String> list2 = lotSetToStringList( elementOuvrage.getLots() );
        if ( list2 != null ) {
            elementOuvrageWithMaquetteDto.setLots( list2 );
        }
        List<String> list3 = dPGFSetToStringList( elementOuvrage.getDpgfs() );
        if ( list3 != null ) {
            elementOuvrageWithMaquetteDto.setDpgfs( list3 );
        }

        return elementOuvrageWithMaquetteDto;
	}

	/**
	 * Maps each characteristic in the set's iteration order. A null set gives null and an empty
	 * set gives an empty list.
	 */
	protected List<CaracteristiqueSaveDto> caracteristiqueTechniqueElmtOuvrageSetToCaracteristiqueSaveDtoList(Set<CaracteristiqueTechniqueElmtOuvrage> set) {
        if ( set == null ) {
            return null;
        }

        List<CaracteristiqueSaveDto> list = new ArrayList<CaracteristiqueSaveDto>();
        for ( CaracteristiqueTechniqueElmtOuvrage caracteristiqueTechniqueElmtOuvrage : set ) {
            list.add( maquetteQueryMapper.toCaracteristiqueSaveDto( caracteristiqueTechniqueElmtOuvrage ) );
        }

        return list;
    }

	/**
	 * Walks elementOuvrage.famille.nom and returns null as soon as any step is null. An element
	 * with no famille therefore yields a null famille name rather than a NullPointerException.
	 */
	private String elementOuvrageFamilleNom(ElementOuvrage elementOuvrage) {
		if ( elementOuvrage == null ) {
            return null;
        }
        FamilleElmtOuvrage famille = elementOuvrage.getFamille();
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
	 * Does the same null-safe walk for maquetteNumerique.id. For an element whose maquette has id
	 * 12 it returns 12, and it returns null when the maquette is absent.
	 */
	private Long elementOuvrageMaquetteNumeriqueId(ElementOuvrage elementOuvrage) {
		if ( elementOuvrage == null ) {
            return null;
        }
        MaquetteNumerique maquetteNumerique = elementOuvrage.getMaquetteNumerique();
        if ( maquetteNumerique == null ) {
            return null;
        }
        Long id = maquetteNumerique.getId();
        if ( id == null ) {
            return null;
        }
        return id;
	}

	/**
	 * Converts each Lot to a String with LotMapper.to, keeping the set's iteration order. A null
	 * set gives null.
	 */
	protected List<String> lotSetToStringList(Set<Lot> set) {
        if ( set == null ) {
            return null;
        }

        List<String> list = new ArrayList<String>();
        for ( Lot lot : set ) {
            list.add( lotMapper.to( lot ) );
        }

        return list;
    }

    /**
     * Works like lotSetToStringList but converts DPGF entries through DPGFMapper.to.
     */
    protected List<String> dPGFSetToStringList(Set<DPGF> set) {
        if ( set == null ) {
            return null;
        }

        List<String> list = new ArrayList<String>();
        for ( DPGF dPGF : set ) {
            list.add( dPGFMapper.to( dPGF ) );
        }

        return list;
    }
}
