/*
 * Converts equipment characteristic definitions between the entity, the plain and counted DTOs,
 * and the create and update DTOs, copying field by field. Each single-object method returns null
 * for null input and otherwise builds a new object. Each list method returns null for a null list
 * and otherwise maps every element, in order, through the matching single-object method. Value
 * types travel as enum names: DTO strings go through Enum.valueOf into TypeValeur, and entity
 * enums come back through name().
 */
package fr.fenritix.abim.service.materiel.mapper;

import fr.fenritix.abim.caracteristique.DefCaracteristiqueCreateDto;
import fr.fenritix.abim.caracteristique.DefCaracteristiqueUpdateDto;
import fr.fenritix.abim.caracteristique.DefinitionCaracteristiqueCountDto;
import fr.fenritix.abim.caracteristique.DefinitionCaracteristiqueDto;
import fr.fenritix.abim.domain.DefCaracteristiqueCount;
import fr.fenritix.abim.entity.TypeValeur;
import fr.fenritix.abim.entity.materiel.DefinitionCaracteristiqueMateriel;
import fr.fenritix.abim.entity.materiel.FamilleMateriel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class DefinitionCaracteristiqueMaterielMapperImpl implements DefinitionCaracteristiqueMaterielMapper {

    @Override
    public DefinitionCaracteristiqueMateriel toEntity(DefinitionCaracteristiqueDto dto) {
        if ( dto == null ) {
            return null;
        }

        DefinitionCaracteristiqueMateriel definitionCaracteristiqueMateriel = new DefinitionCaracteristiqueMateriel();

        definitionCaracteristiqueMateriel.setId( dto.getId() );
        definitionCaracteristiqueMateriel.setCode( dto.getCode() );
        definitionCaracteristiqueMateriel.setNom( dto.getNom() );
        definitionCaracteristiqueMateriel.setUnite( dto.getUnite() );
        // A string that matches no TypeValeur constant exactly, including one that differs only in
        // case, makes Enum.valueOf throw IllegalArgumentException. A null value leaves the field
        // unset.
        if ( dto.getTypeValeur() != null ) {
            definitionCaracteristiqueMateriel.setTypeValeur( Enum.valueOf( TypeValeur.class, dto.getTypeValeur() ) );
        }
        // A null cleRegroupement skips the setter, so the entity keeps whatever value it already
        // holds.
        if ( dto.getCleRegroupement() != null ) {
            definitionCaracteristiqueMateriel.setCleRegroupement( dto.getCleRegroupement() );
        }

        return definitionCaracteristiqueMateriel;
    }

    @Override
    public DefinitionCaracteristiqueDto toDto(DefinitionCaracteristiqueMateriel entity) {
        if ( entity == null ) {
            return null;
        }

        DefinitionCaracteristiqueDto definitionCaracteristiqueDto = new DefinitionCaracteristiqueDto();

        // The id is copied only when present, so an entity without an id leaves the DTO's default
        // in place.
        if ( entity.getId() != null ) {
            definitionCaracteristiqueDto.setId( entity.getId() );
        }
        definitionCaracteristiqueDto.setCode( entity.getCode() );
        definitionCaracteristiqueDto.setNom( entity.getNom() );
        definitionCaracteristiqueDto.setUnite( entity.getUnite() );
        // The entity reads this flag through isCleRegroupement and copies it without a null check.
        definitionCaracteristiqueDto.setCleRegroupement( entity.isCleRegroupement() );
        if ( entity.getTypeValeur() != null ) {
            definitionCaracteristiqueDto.setTypeValeur( entity.getTypeValeur().name() );
        }

        return definitionCaracteristiqueDto;
    }

    @Override
    public List<DefinitionCaracteristiqueMateriel> toEntity(List<DefinitionCaracteristiqueDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // The list is presized to the input size because it receives exactly one element per
        // input, null elements mapping to null.
        List<DefinitionCaracteristiqueMateriel> list = new ArrayList<DefinitionCaracteristiqueMateriel>( dtoList.size() );
        for ( DefinitionCaracteristiqueDto definitionCaracteristiqueDto : dtoList ) {
            list.add( toEntity( definitionCaracteristiqueDto ) );
        }

        return list;
    }

    @Override
    public List<DefinitionCaracteristiqueDto> toDto(List<DefinitionCaracteristiqueMateriel> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<DefinitionCaracteristiqueDto> list = new ArrayList<DefinitionCaracteristiqueDto>( entityList.size() );
        for ( DefinitionCaracteristiqueMateriel definitionCaracteristiqueMateriel : entityList ) {
            list.add( toDto( definitionCaracteristiqueMateriel ) );
        }

        return list;
    }

    @Override
    public DefinitionCaracteristiqueCountDto toDto(DefCaracteristiqueCount entity) {
        if ( entity == null ) {
            return null;
        }

        DefinitionCaracteristiqueCountDto definitionCaracteristiqueCountDto = new DefinitionCaracteristiqueCountDto();

        if ( entity.getId() != null ) {
            definitionCaracteristiqueCountDto.setId( entity.getId() );
        }
        definitionCaracteristiqueCountDto.setCode( entity.getCode() );
        definitionCaracteristiqueCountDto.setNom( entity.getNom() );
        definitionCaracteristiqueCountDto.setUnite( entity.getUnite() );
        definitionCaracteristiqueCountDto.setCleRegroupement( entity.getCleRegroupement() );
        if ( entity.getTypeValeur() != null ) {
            definitionCaracteristiqueCountDto.setTypeValeur( entity.getTypeValeur().name() );
        }
        // The count is copied as computed by whatever query produced the projection.
        definitionCaracteristiqueCountDto.setNbCaracteristiques( entity.getNbCaracteristiques() );

        return definitionCaracteristiqueCountDto;
    }

    @Override
    public List<DefinitionCaracteristiqueCountDto> toDtoList(List<DefCaracteristiqueCount> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<DefinitionCaracteristiqueCountDto> list = new ArrayList<DefinitionCaracteristiqueCountDto>( entityList.size() );
        for ( DefCaracteristiqueCount defCaracteristiqueCount : entityList ) {
            list.add( toDto( defCaracteristiqueCount ) );
        }

        return list;
    }

    @Override
    public DefinitionCaracteristiqueMateriel toCreateEntity(DefCaracteristiqueCreateDto defCaracteristiqueMaterielCreate) {
        if ( defCaracteristiqueMaterielCreate == null ) {
            return null;
        }

        DefinitionCaracteristiqueMateriel definitionCaracteristiqueMateriel = new DefinitionCaracteristiqueMateriel();

        // The family object is created before familleId is read, so the definition always carries
        // a non-null famille, whose id may be null.
        FamilleMateriel famille = new FamilleMateriel();
        definitionCaracteristiqueMateriel.setFamille( famille );
        famille.setId( defCaracteristiqueMaterielCreate.getFamilleId() );

        definitionCaracteristiqueMateriel.setCode( defCaracteristiqueMaterielCreate.getCode() );
        definitionCaracteristiqueMateriel.setNom( defCaracteristiqueMaterielCreate.getNom() );
        definitionCaracteristiqueMateriel.setUnite( defCaracteristiqueMaterielCreate.getUnite() );
        if ( defCaracteristiqueMaterielCreate.getTypeValeur() != null ) {
            definitionCaracteristiqueMateriel.setTypeValeur( Enum.valueOf( TypeValeur.class, defCaracteristiqueMaterielCreate.getTypeValeur() ) );
        }
        if ( defCaracteristiqueMaterielCreate.getCleRegroupement() != null ) {
            definitionCaracteristiqueMateriel.setCleRegroupement( defCaracteristiqueMaterielCreate.getCleRegroupement() );
        }

        return definitionCaracteristiqueMateriel;
    }

    @Override
    public DefinitionCaracteristiqueMateriel toUpdateEntity(DefCaracteristiqueUpdateDto defCaracteristiqueMaterielUpdate) {
        if ( defCaracteristiqueMaterielUpdate == null ) {
            return null;
        }

        DefinitionCaracteristiqueMateriel definitionCaracteristiqueMateriel = new DefinitionCaracteristiqueMateriel();

        FamilleMateriel famille = new FamilleMateriel();
        definitionCaracteristiqueMateriel.setFamille( famille );
        // As in toCreateEntity, only the family's id is set, and its other fields stay empty.
        famille.setId( defCaracteristiqueMaterielUpdate.getFamilleId() );

        definitionCaracteristiqueMateriel.setId( defCaracteristiqueMaterielUpdate.getId() );
        definitionCaracteristiqueMateriel.setCode( defCaracteristiqueMaterielUpdate.getCode() );
        definitionCaracteristiqueMateriel.setNom( defCaracteristiqueMaterielUpdate.getNom() );
        definitionCaracteristiqueMateriel.setUnite( defCaracteristiqueMaterielUpdate.getUnite() );
        if ( defCaracteristiqueMaterielUpdate.getTypeValeur() != null ) {
            definitionCaracteristiqueMateriel.setTypeValeur( Enum.valueOf( TypeValeur.class, defCaracteristiqueMaterielUpdate.getTypeValeur() ) );
        }
        if ( defCaracteristiqueMaterielUpdate.getCleRegroupement() != null ) {
            definitionCaracteristiqueMateriel.setCleRegroupement( defCaracteristiqueMaterielUpdate.getCleRegroupement() );
        }

        return definitionCaracteristiqueMateriel;
    }
}
