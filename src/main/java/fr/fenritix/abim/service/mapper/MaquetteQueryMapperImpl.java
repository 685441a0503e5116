/*
 * Converts MaquetteNumerique, MaterielChantier, ElementOuvrage and characteristic entities into
 * their DTOs. Each public method returns null for a null entity, copies scalar fields, and reduces
 * linked objects to a single code or name through private helpers that check each step for null,
 * so a missing link gives null rather than an exception. Collections go through protected helpers
 * that map element by element, calling the matching toCaracteristiqueSaveDto overload or the
 * injected LotMapper and DPGFMapper. Only toMaquetteNumeriqueInfo keeps linked objects whole,
 * handing Affaire and PhaseProjet to their own injected mappers. No state is held beyond the four
 * injected mappers.
 */
package fr.fenritix.abim.service.mapper;

import fr.fenritix.abim.MaquetteNumeriqueInfoDto;
import fr.fenritix.abim.MaquetteNumeriqueSaveDto;
import fr.fenritix.abim.caracteristique.CaracteristiqueSaveDto;
import fr.fenritix.abim.elementouvrage.ElementOuvrageSaveDto;
import fr.fenritix.abim.entity.Affaire;
import fr.fenritix.abim.entity.MaquetteNumerique;
import fr.fenritix.abim.entity.PhaseProjet;
import fr.fenritix.abim.entity.elementouvrage.DPGF;
import fr.fenritix.abim.entity.elementouvrage.DefinitionCaracteristiqueElmtOuvrage;
import fr.fenritix.abim.entity.elementouvrage.ElementOuvrage;
import fr.fenritix.abim.entity.elementouvrage.FamilleElmtOuvrage;
import fr.fenritix.abim.entity.elementouvrage.Lot;
import fr.fenritix.abim.entity.elementouvrage.caracteristique.CaracteristiqueTechniqueElmtOuvrage;
import fr.fenritix.abim.entity.elementouvrage.caracteristique.CaracteristiqueTechniqueElmtOuvrageId;
import fr.fenritix.abim.entity.materiel.DefinitionCaracteristiqueMateriel;
import fr.fenritix.abim.entity.materiel.FamilleMateriel;
import fr.fenritix.abim.entity.materiel.MaterielChantier;
import fr.fenritix.abim.entity.materiel.caracteristique.CaracteristiqueTechniqueMateriel;
import fr.fenritix.abim.entity.materiel.caracteristique.CaracteristiqueTechniqueMaterielId;
import fr.fenritix.abim.materiel.MaterielSaveDto;
import fr.fenritix.abim.service.elementouvrage.mapper.DPGFMapper;
import fr.fenritix.abim.service.elementouvrage.mapper.LotMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MaquetteQueryMapperImpl implements MaquetteQueryMapper {

    /**
     * Used only by toMaquetteNumeriqueInfo, to turn the linked PhaseProjet into a
     * PhaseProjetSaveDto.
     */
    @Autowired private PhaseProjetMapper phaseProjetMapper;

    /**
     * Used only by toMaquetteNumeriqueInfo for the linked Affaire, since the save DTO keeps just
     * the affaire code.
     */
    @Autowired private AffaireMapper affaireMapper;

    /**
     * Turns each DPGF into one string inside dPGFSetToStringList.
     */
    @Autowired private DPGFMapper dPGFMapper;

    /**
     * Turns each Lot into one string inside lotSetToStringList.
     */
    @Autowired private LotMapper lotMapper;

    /**
     * Builds the save DTO with the phase and affaire links reduced to their codes. For example, a
     * model whose PhaseProjet has code "P1" gets codePhase "P1", and a model with no PhaseProjet
     * gets a null codePhase.
     */
    @Override
    public MaquetteNumeriqueSaveDto toMaquetteNumeriqueSaveDto(MaquetteNumerique maquetteNumerique) {
        if ( maquetteNumerique == null ) {
            return null;
        }

        MaquetteNumeriqueSaveDto maquetteNumeriqueSaveDto = new MaquetteNumeriqueSaveDto();

        // Both code helpers walk the link step by step, so a model without a phase or affaire
        // still maps, with null codes.
        maquetteNumeriqueSaveDto.setCodePhase( maquetteNumeriquePhaseProjetCode( maquetteNumerique ) );
        maquetteNumeriqueSaveDto.setCodeAffaire( maquetteNumeriqueAffaireCode( maquetteNumerique ) );
        maquetteNumeriqueSaveDto.setId( maquetteNumerique.getId() );
        maquetteNumeriqueSaveDto.setCode( maquetteNumerique.getCode() );
        maquetteNumeriqueSaveDto.setDatePublication( maquetteNumerique.getDatePublication() );
        maquetteNumeriqueSaveDto.setNomVariante( maquetteNumerique.getNomVariante() );
        maquetteNumeriqueSaveDto.setType( maquetteNumerique.getType() );

        return maquetteNumeriqueSaveDto;
    }

    /**
     * The family becomes its name string, and each characteristic is converted through the
     * CaracteristiqueTechniqueMateriel overload of toCaracteristiqueSaveDto.
     */
    @Override
    public MaterielSaveDto toMaterielSaveDto(MaterielChantier materielChantier) {
        if ( materielChantier == null ) {
            return null;
        }

        MaterielSaveDto materielSaveDto = new MaterielSaveDto();

        materielSaveDto.setFamille( materielChantierFamilleNom( materielChantier ) );

        List<CaracteristiqueSaveDto> caracteristiqueList = caracteristiqueTechniqueMaterielListToCaracteristiqueSaveDtoList( materielChantier.getCaracteristiques() );
        // A null characteristic list leaves the DTO's list setter uncalled, while an empty list
        // sets an empty list.
        if ( caracteristiqueList != null ) {
            materielSaveDto.setCaracteristiqueList( caracteristiqueList );
        }
        materielSaveDto.setId( materielChantier.getId() );
        materielSaveDto.setCodeBible( materielChantier.getCodeBible() );
        // ifcId is a String on the entity but an integer on the DTO, so "42" becomes 42. A null
        // ifcId is skipped, and text that is not a decimal integer makes parseInt throw
        // NumberFormatException, which fails the whole mapping.
        if ( materielChantier.getIfcId() != null ) {
            materielSaveDto.setIfcId( Integer.parseInt( materielChantier.getIfcId() ) );
        }
        materielSaveDto.setGuid( materielChantier.getGuid() );
        materielSaveDto.setCodeDuree( materielChantier.getCodeDuree() );
        materielSaveDto.setCategorie( materielChantier.getCategorie() );
        materielSaveDto.setCommentaire( materielChantier.getCommentaire() );

        return materielSaveDto;
    }

    /**
     * The name comes from the definition code held in the characteristic's composite id, not from
     * a field of the characteristic itself. A missing id or definition leaves nom null.
     */
    @Override
    public CaracteristiqueSaveDto toCaracteristiqueSaveDto(CaracteristiqueTechniqueMateriel caracteristiqueTechniqueMateriel) {
        if ( caracteristiqueTechniqueMateriel == null ) {
            return null;
        }

        CaracteristiqueSaveDto caracteristiqueSaveDto = new CaracteristiqueSaveDto();

        caracteristiqueSaveDto.setNom( caracteristiqueTechniqueMaterielIdDefinitionCode( caracteristiqueTechniqueMateriel ) );
        // The value type is stored as the string from name(). A null type leaves the DTO field
        // unset instead of failing.
        if ( caracteristiqueTechniqueMateriel.getTypeValeur() != null ) {
            caracteristiqueSaveDto.setTypeValeur( caracteristiqueTechniqueMateriel.getTypeValeur().name() );
        }
        caracteristiqueSaveDto.setValeurNombre( caracteristiqueTechniqueMateriel.getValeurNombre() );
        caracteristiqueSaveDto.setValeurChaineCaractere( caracteristiqueTechniqueMateriel.getValeurChaineCaractere() );
        caracteristiqueSaveDto.setValeurNombreEntier( caracteristiqueTechniqueMateriel.getValeurNombreEntier() );
        // The three value lists are copied into new ArrayLists, so later changes to the entity's
        // lists do not reach the DTO, although the elements themselves are shared. A null list
        // stays unset rather than becoming empty.
        List<String> chaineCaracteres = caracteristiqueTechniqueMateriel.getValeurChaineCaractereList();
        if ( chaineCaracteres != null ) {
            caracteristiqueSaveDto.setValeurChaineCaractereList( new ArrayList<String>( chaineCaracteres ) );
        }
        List<Double> nombres = caracteristiqueTechniqueMateriel.getValeurNombreList();
        if ( nombres != null ) {
            caracteristiqueSaveDto.setValeurNombreList( new ArrayList<Double>( nombres ) );
        }
        List<Integer> entiers = caracteristiqueTechniqueMateriel.getValeurNombreEntierList();
        if ( entiers != null ) {
            caracteristiqueSaveDto.setValeurNombreEntierList( new ArrayList<Integer>( entiers ) );
        }

        return caracteristiqueSaveDto;
    }

    /**
     * Sets on the entity (characteristics, lots, DPGFs) become lists whose order follows the set's
     * iteration order.
     */
    @Override
    public ElementOuvrageSaveDto toElementOuvrageSaveDto(ElementOuvrage elementOuvrage) {
        if ( elementOuvrage == null ) {
            return null;
        }

        ElementOuvrageSaveDto elementOuvrageSaveDto = new ElementOuvrageSaveDto();

        List<CaracteristiqueSaveDto> caracteristiqueList = caracteristiqueTechniqueElmtOuvrageSetToCaracteristiqueSaveDtoList( elementOuvrage.getCaracteristiques() );
        if ( caracteristiqueList != null ) {
            elementOuvrageSaveDto.setCaracteristiqueList( caracteristiqueList );
        }
        elementOuvrageSaveDto.setFamille( elementOuvrageFamilleNom( elementOuvrage ) );
        // Parents are reduced to ids by parentToIdList, and the list is set only when that call
        // returns non-null.
        List<Long> parentIds = parentToIdList( elementOuvrage.getParents() );
        if ( parentIds != null ) {
            elementOuvrageSaveDto.setParents( parentIds );
        }
        elementOuvrageSaveDto.setId( elementOuvrage.getId() );
        elementOuvrageSaveDto.setCategorieGestion( elementOuvrage.getCategorieGestion() );
        elementOuvrageSaveDto.setZone( elementOuvrage.getZone() );
        elementOuvrageSaveDto.setModeConstructif( elementOuvrage.getModeConstructif() );
        elementOuvrageSaveDto.setNiveauRealisation( elementOuvrage.getNiveauRealisation() );
        // This uses the same String-to-integer conversion as for materiel: null is skipped, and
        // non-numeric text throws NumberFormatException.
        if ( elementOuvrage.getIfcId() != null ) {
            elementOuvrageSaveDto.setIfcId( Integer.parseInt( elementOuvrage.getIfcId() ) );
        }
        elementOuvrageSaveDto.setGuid( elementOuvrage.getGuid() );
        elementOuvrageSaveDto.setCategorie( elementOuvrage.getCategorie() );
        elementOuvrageSaveDto.setCommentaire( elementOuvrage.getCommentaire() );
        // Lots and DPGFs become strings through the injected mappers, so a set of two Lots yields
        // a list of two strings.
        List<String> lotNoms = lotSetToStringList( elementOuvrage.getLots() );
        if ( lotNoms != null ) {
            elementOuvrageSaveDto.setLots( lotNoms );
        }
        List<String> dpgfNoms = dPGFSetToStringList( elementOuvrage.getDpgfs() );
        if ( dpgfNoms != null ) {
            elementOuvrageSaveDto.setDpgfs( dpgfNoms );
        }

        return elementOuvrageSaveDto;
    }

    /**
     * This overload follows the same steps as the CaracteristiqueTechniqueMateriel one, but takes
     * the name from the CaracteristiqueTechniqueElmtOuvrageId definition code.
     */
    @Override
    public CaracteristiqueSaveDto toCaracteristiqueSaveDto(CaracteristiqueTechniqueElmtOuvrage caracteristiqueTechniqueElmtOuvrage) {
        if ( caracteristiqueTechniqueElmtOuvrage == null ) {
            return null;
        }

        CaracteristiqueSaveDto caracteristiqueSaveDto = new CaracteristiqueSaveDto();

        caracteristiqueSaveDto.setNom( caracteristiqueTechniqueElmtOuvrageIdDefinitionCode( caracteristiqueTechniqueElmtOuvrage ) );
        if ( caracteristiqueTechniqueElmtOuvrage.getTypeValeur() != null ) {
            caracteristiqueSaveDto.setTypeValeur( caracteristiqueTechniqueElmtOuvrage.getTypeValeur().name() );
        }
        caracteristiqueSaveDto.setValeurNombre( caracteristiqueTechniqueElmtOuvrage.getValeurNombre() );
        caracteristiqueSaveDto.setValeurChaineCaractere( caracteristiqueTechniqueElmtOuvrage.getValeurChaineCaractere() );
        caracteristiqueSaveDto.setValeurNombreEntier( caracteristiqueTechniqueElmtOuvrage.getValeurNombreEntier() );
        List<String> chaineCaracteres = caracteristiqueTechniqueElmtOuvrage.getValeurChaineCaractereList();
        if ( chaineCaracteres != null ) {
            caracteristiqueSaveDto.setValeurChaineCaractereList( new ArrayList<String>( chaineCaracteres ) );
        }
        List<Double> nombres = caracteristiqueTechniqueElmtOuvrage.getValeurNombreList();
        if ( nombres != null ) {
            caracteristiqueSaveDto.setValeurNombreList( new ArrayList<Double>( nombres ) );
        }
        List<Integer> entiers = caracteristiqueTechniqueElmtOuvrage.getValeurNombreEntierList();
        if ( entiers != null ) {
            caracteristiqueSaveDto.setValeurNombreEntierList( new ArrayList<Integer>( entiers ) );
        }

        return caracteristiqueSaveDto;
    }

    /**
     * Unlike the save DTO, the info DTO also carries status, version, description and modification
     * date. It keeps the affaire and the phase as nested DTOs built by the injected mappers, not
     * as bare codes.
     */
    @Override
    public MaquetteNumeriqueInfoDto toMaquetteNumeriqueInfo(MaquetteNumerique maquette) {
        if ( maquette == null ) {
            return null;
        }

        MaquetteNumeriqueInfoDto maquetteNumeriqueInfoDto = new MaquetteNumeriqueInfoDto();

        maquetteNumeriqueInfoDto.setId( maquette.getId() );
        maquetteNumeriqueInfoDto.setCode( maquette.getCode() );
        maquetteNumeriqueInfoDto.setDateModification( maquette.getDateModification() );
        maquetteNumeriqueInfoDto.setDatePublication( maquette.getDatePublication() );
        maquetteNumeriqueInfoDto.setDescription( maquette.getDescription() );
        maquetteNumeriqueInfoDto.setNomVariante( maquette.getNomVariante() );
        maquetteNumeriqueInfoDto.setStatut( maquette.getStatut() );
        maquetteNumeriqueInfoDto.setStatutVariante( maquette.getStatutVariante() );
        maquetteNumeriqueInfoDto.setType( maquette.getType() );
        maquetteNumeriqueInfoDto.setVersion( maquette.getVersion() );
        maquetteNumeriqueInfoDto.setAffaire( affaireMapper.toDto( maquette.getAffaire() ) );
        // PhaseProjetMapperImpl.toDto returns null for a null phase, so a model without a phase
        // gets a null phaseProjet.
        maquetteNumeriqueInfoDto.setPhaseProjet( phaseProjetMapper.toDto( maquette.getPhaseProjet() ) );

        return maquetteNumeriqueInfoDto;
    }

    /**
     * Returns null as soon as the model, its phase or the code is missing.
     */
    private String maquetteNumeriquePhaseProjetCode(MaquetteNumerique maquetteNumerique) {
        if ( maquetteNumerique == null ) {
            return null;
        }
        PhaseProjet phaseProjet = maquetteNumerique.getPhaseProjet();
        if ( phaseProjet == null ) {
            return null;
        }
        String code = phaseProjet.getCode();
        if ( code == null ) {
            return null;
        }
        return code;
    }

    /**
     * This makes the same null-checked walk as the phase helper, through Affaire.
     */
    private String maquetteNumeriqueAffaireCode(MaquetteNumerique maquetteNumerique) {
        if ( maquetteNumerique == null ) {
            return null;
        }
        Affaire affaire = maquetteNumerique.getAffaire();
        if ( affaire == null ) {
            return null;
        }
        String code = affaire.getCode();
        if ( code == null ) {
            return null;
        }
        return code;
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
     * Each element goes through the CaracteristiqueTechniqueMateriel overload, keeping order and
     * size. A null element becomes a null entry, and a null list returns null so that the caller
     * skips its setter.
     */
    protected List<CaracteristiqueSaveDto> caracteristiqueTechniqueMaterielListToCaracteristiqueSaveDtoList(List<CaracteristiqueTechniqueMateriel> list) {
        if ( list == null ) {
            return null;
        }

        List<CaracteristiqueSaveDto> list1 = new ArrayList<CaracteristiqueSaveDto>();
        for ( CaracteristiqueTechniqueMateriel caracteristiqueTechniqueMateriel : list ) {
            list1.add( toCaracteristiqueSaveDto( caracteristiqueTechniqueMateriel ) );
        }

        return list1;
    }

    /**
     * Follows characteristic, id, definition, code, and returns null at the first missing step.
     */
    private String caracteristiqueTechniqueMaterielIdDefinitionCode(CaracteristiqueTechniqueMateriel caracteristiqueTechniqueMateriel) {
        if ( caracteristiqueTechniqueMateriel == null ) {
            return null;
        }
        CaracteristiqueTechniqueMaterielId id = caracteristiqueTechniqueMateriel.getId();
        if ( id == null ) {
            return null;
        }
        DefinitionCaracteristiqueMateriel definition = id.getDefinition();
        if ( definition == null ) {
            return null;
        }
        String code = definition.getCode();
        if ( code == null ) {
            return null;
        }
        return code;
    }

    /**
     * Works like the materiel list helper, but reads a Set, so the output order is the set's
     * iteration order.
     */
    protected List<CaracteristiqueSaveDto> caracteristiqueTechniqueElmtOuvrageSetToCaracteristiqueSaveDtoList(Set<CaracteristiqueTechniqueElmtOuvrage> set) {
        if ( set == null ) {
            return null;
        }

        List<CaracteristiqueSaveDto> list = new ArrayList<CaracteristiqueSaveDto>();
        for ( CaracteristiqueTechniqueElmtOuvrage caracteristiqueTechniqueElmtOuvrage : set ) {
            list.add( toCaracteristiqueSaveDto( caracteristiqueTechniqueElmtOuvrage ) );
        }

        return list;
    }

    /**
     * Returns the family name, or null when the element or its family is missing.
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
     * A null set returns null and an empty set returns an empty list. Different Lots that map to
     * the same string are both kept.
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
     * Works the same as lotSetToStringList, but uses dPGFMapper for each DPGF.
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

    /**
     * Makes the same step-by-step walk as the materiel version, through
     * CaracteristiqueTechniqueElmtOuvrageId.
     */
    private String caracteristiqueTechniqueElmtOuvrageIdDefinitionCode(CaracteristiqueTechniqueElmtOuvrage caracteristiqueTechniqueElmtOuvrage) {
        if ( caracteristiqueTechniqueElmtOuvrage == null ) {
            return null;
        }
        CaracteristiqueTechniqueElmtOuvrageId id = caracteristiqueTechniqueElmtOuvrage.getId();
        if ( id == null ) {
            return null;
        }
        DefinitionCaracteristiqueElmtOuvrage definition = id.getDefinition();
        if ( definition == null ) {
            return null;
        }
        String code = definition.getCode();
        if ( code == null ) {
            return null;
        }
        return code;
    }
}
