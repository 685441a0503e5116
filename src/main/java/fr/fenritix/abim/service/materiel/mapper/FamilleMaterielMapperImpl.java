/*
 * Converts equipment families to and from their DTOs. nbElements is copied from FamilleCount or
 * obtained by counting an entity's materiels through the interface's count helper. Single-object
 * methods return null for null input, and list methods return null for a null list and otherwise
 * map every element, in order.
 */
package fr.fenritix.abim.service.materiel.mapper;

import fr.fenritix.abim.domain.FamilleCount;
import fr.fenritix.abim.entity.materiel.FamilleMateriel;
import fr.fenritix.abim.famille.FamilleCreateDto;
import fr.fenritix.abim.famille.FamilleDto;
import fr.fenritix.abim.famille.FamilleUpdateDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class FamilleMaterielMapperImpl implements FamilleMaterielMapper {

    @Override
    public FamilleDto toDto(FamilleCount entity) {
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
    public FamilleMateriel toEntity(FamilleDto dto) {
        if ( dto == null ) {
            return null;
        }

        FamilleMateriel familleMateriel = new FamilleMateriel();

        familleMateriel.setId( dto.getId() );
        familleMateriel.setNom( dto.getNom() );

        return familleMateriel;
    }

    @Override
    public List<FamilleMateriel> toEntity(List<FamilleDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        List<FamilleMateriel> list = new ArrayList<FamilleMateriel>( dtoList.size() );
        for ( FamilleDto familleDto : dtoList ) {
            list.add( toEntity( familleDto ) );
        }

        return list;
    }

    @Override
    public List<FamilleDto> toDto(List<FamilleMateriel> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<FamilleDto> list = new ArrayList<FamilleDto>( entityList.size() );
        for ( FamilleMateriel familleMateriel : entityList ) {
            list.add( toDto( familleMateriel ) );
        }

        return list;
    }

    @Override
    public FamilleDto toDto(FamilleMateriel entity) {
        if ( entity == null ) {
            return null;
        }

        FamilleDto familleDto_ = new FamilleDto();

        // Reads the entity's materiels collection; a null or empty one gives 0.
        familleDto_.setNbElements( count( entity.getMateriels() ) );
        familleDto_.setId( entity.getId() );
        familleDto_.setNom( entity.getNom() );

        return familleDto_;
    }

    @Override
    public List<FamilleDto> toDtoList(List<FamilleCount> familleCountList) {
        if ( familleCountList == null ) {
            return null;
        }

        List<FamilleDto> list = new ArrayList<FamilleDto>( familleCountList.size() );
        for ( FamilleCount familleCount : familleCountList ) {
            list.add( toDto( familleCount ) );
        }

        return list;
    }

    @Override
    public FamilleMateriel toCreateEntity(FamilleCreateDto familleMaterielCreate) {
        if ( familleMaterielCreate == null ) {
            return null;
        }

        FamilleMateriel familleMateriel = new FamilleMateriel();

        familleMateriel.setNom( familleMaterielCreate.getNom() );

        return familleMateriel;
    }

    @Override
    public FamilleMateriel toUpdateEntity(FamilleUpdateDto familleMaterielUpdate) {
        if ( familleMaterielUpdate == null ) {
            return null;
        }

        FamilleMateriel familleMateriel = new FamilleMateriel();

        familleMateriel.setId( familleMaterielUpdate.getId() );
        familleMateriel.setNom( familleMaterielUpdate.getNom() );

        return familleMateriel;
    }
}
