/*
 * Converts PhaseProjet to and from PhaseProjetSaveDto, for single items and for lists, copying
 * only id and code.
 */
package fr.fenritix.abim.service.mapper;

import fr.fenritix.abim.PhaseProjetSaveDto;
import fr.fenritix.abim.entity.PhaseProjet;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class PhaseProjetMapperImpl implements PhaseProjetMapper {

    /**
     * Builds a new entity from the DTO's id and code only, and sets no other entity fields here.
     */
    @Override
    public PhaseProjet toEntity(PhaseProjetSaveDto dto) {
        if ( dto == null ) {
            return null;
        }

        PhaseProjet phaseProjet = new PhaseProjet();

        phaseProjet.setId( dto.getId() );
        phaseProjet.setCode( dto.getCode() );

        return phaseProjet;
    }

    /**
     * toMaquetteNumeriqueInfo relies on this returning null for a null phase.
     */
    @Override
    public PhaseProjetSaveDto toDto(PhaseProjet entity) {
        if ( entity == null ) {
            return null;
        }

        PhaseProjetSaveDto phaseProjetSaveDto = new PhaseProjetSaveDto();

        phaseProjetSaveDto.setId( entity.getId() );
        phaseProjetSaveDto.setCode( entity.getCode() );

        return phaseProjetSaveDto;
    }

    /**
     * Maps each DTO through the single-item toEntity and keeps the order. A null list returns
     * null, an empty list returns an empty list, and a null element becomes a null entry.
     */
    @Override
    public List<PhaseProjet> toEntity(List<PhaseProjetSaveDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        List<PhaseProjet> list = new ArrayList<PhaseProjet>();
        for ( PhaseProjetSaveDto phaseProjetSaveDto : dtoList ) {
            list.add( toEntity( phaseProjetSaveDto ) );
        }

        return list;
    }

    /**
     * Mirrors the list toEntity, calling the single-item toDto for each element.
     */
    @Override
    public List<PhaseProjetSaveDto> toDto(List<PhaseProjet> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<PhaseProjetSaveDto> list = new ArrayList<PhaseProjetSaveDto>();
        for ( PhaseProjet phaseProjet : entityList ) {
            list.add( toDto( phaseProjet ) );
        }

        return list;
    }
}
