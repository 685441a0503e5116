/*
 * Converts element-family data into FamilleDto objects and builds FamilleElmtOuvrage entities from
 * the family DTOs. A FamilleCount supplies a ready-made element count, while a FamilleElmtOuvrage
 * gets its count from the interface's count method applied to its elements. Every method returns
 * null for null input. The list overloads keep the input order and size by delegating each item to
 * the single-item method.
 */
package fr.fenritix.abim.service.elementouvrage.mapper;

import fr.fenritix.abim.domain.FamilleCount;
import fr.fenritix.abim.entity.elementouvrage.FamilleElmtOuvrage;
import fr.fenritix.abim.famille.FamilleCreateDto;
import fr.fenritix.abim.famille.FamilleDto;
import fr.fenritix.abim.famille.FamilleUpdateDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class FamilleElmtOuvrageMapperImpl implements FamilleElmtOuvrageMapper {

    @Override
    public FamilleDto toDto(FamilleCount entity) {
        // A null projection yields a null DTO rather than an empty one.
        if ( entity == null ) {
            return null;
        }

        FamilleDto familleDto = new FamilleDto();

        familleDto.setId( entity.getId() );
        familleDto.setNom( entity.getNom() );
        familleDto.setNbElements( entity.getNbElements() );

        return familleDto;
    }

    @Override
    public FamilleElmtOuvrage toEntity(FamilleDto dto) {
        if ( dto == null ) {
            return null;
        }

        FamilleElmtOuvrage familleElmtOuvrage = new FamilleElmtOuvrage();

        // Only id and nom reach the entity; nbElements has no entity counterpart and is dropped.
        familleElmtOuvrage.setId( dto.getId() );
        familleElmtOuvrage.setNom( dto.getNom() );

        return familleElmtOuvrage;
    }

    @Override
    public List<FamilleElmtOuvrage> toEntity(List<FamilleDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // The list is presized to the input, and a null item becomes a null entry because toEntity
        // returns null for it.
        List<FamilleElmtOuvrage> list = new ArrayList<FamilleElmtOuvrage>( dtoList.size() );
        for ( FamilleDto familleDto : dtoList ) {
            list.add( toEntity( familleDto ) );
        }

        return list;
    }

    @Override
    public List<FamilleDto> toDto(List<FamilleElmtOuvrage> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<FamilleDto> list = new ArrayList<FamilleDto>( entityList.size() );
        for ( FamilleElmtOuvrage familleElmtOuvrage : entityList ) {
            // The static type selects toDto(FamilleElmtOuvrage), so each count is computed from
            // the entity's elements, unlike toDtoList, which uses counts already held by
            // FamilleCount.
            list.add( toDto( familleElmtOuvrage ) );
        }

        return list;
    }

    @Override
    public FamilleDto toDto(FamilleElmtOuvrage entity) {
        if ( entity == null ) {
            return null;
        }

        FamilleDto familleDto = new FamilleDto();

        // nbElements comes from the interface's count method applied to the element collection, so
        // the entity's elements must be readable when this runs.
        familleDto.setNbElements( count( entity.getElements() ) );
        familleDto.setId( entity.getId() );
        familleDto.setNom( entity.getNom() );

        return familleDto;
    }

    @Override
    public List<FamilleDto> toDtoList(List<FamilleCount> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<FamilleDto> list = new ArrayList<FamilleDto>( entityList.size() );
        for ( FamilleCount familleCount : entityList ) {
            list.add( toDto( familleCount ) );
        }

        return list;
    }

    @Override
    public FamilleElmtOuvrage toCreateEntity(FamilleCreateDto dto) {
        if ( dto == null ) {
            return null;
        }

        FamilleElmtOuvrage familleElmtOuvrage = new FamilleElmtOuvrage();

        // No id is set, so the new entity keeps its default id.
        familleElmtOuvrage.setNom( dto.getNom() );

        return familleElmtOuvrage;
    }

    @Override
    public FamilleElmtOuvrage toUpdateEntity(FamilleUpdateDto dto) {
        if ( dto == null ) {
            return null;
        }

        FamilleElmtOuvrage familleElmtOuvrage = new FamilleElmtOuvrage();

        // Unlike toCreateEntity, the id is carried over along with the name.
        familleElmtOuvrage.setId( dto.getId() );
        familleElmtOuvrage.setNom( dto.getNom() );

        return familleElmtOuvrage;
    }
}
