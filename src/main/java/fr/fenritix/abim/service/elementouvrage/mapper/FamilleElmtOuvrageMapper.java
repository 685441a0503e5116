/*
 * MapStruct mapper for element ouvrage families. It converts entities to DTOs and back, maps
 * aggregated family counts, and builds entities from create and update requests. The DTO's element
 * count comes from the size of the entity's element collection.
 */
package fr.fenritix.abim.service.elementouvrage.mapper;

import fr.fenritix.abim.domain.FamilleCount;
import fr.fenritix.abim.entity.elementouvrage.ElementOuvrage;
import fr.fenritix.abim.entity.elementouvrage.FamilleElmtOuvrage;
import fr.fenritix.abim.famille.FamilleCreateDto;
import fr.fenritix.abim.famille.FamilleDto;
import fr.fenritix.abim.famille.FamilleUpdateDto;
import fr.fenritix.abim.service.mapper.EntityMapper;
import fr.fenritix.abim.service.mapper.FamilleMapper;

import java.util.Collection;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.ReportingPolicy;
import org.springframework.util.CollectionUtils;

@Mapper(unmappedTargetPolicy = ReportingPolicy.IGNORE, componentModel = "spring")
public interface FamilleElmtOuvrageMapper extends EntityMapper<FamilleDto, FamilleElmtOuvrage>, FamilleMapper {

    @Override
    @Mapping(source = "elements", target = "nbElements")
    FamilleDto toDto(FamilleElmtOuvrage entity);

    /**
     * Count rows from the FamilleCount projection map to the same FamilleDto used for entities.
     */
    List<FamilleDto> toDtoList(List<FamilleCount> entities);

    FamilleElmtOuvrage toCreateEntity(FamilleCreateDto dto);

    FamilleElmtOuvrage toUpdateEntity(FamilleUpdateDto dto);

    /**
     * A null or empty collection gives 0; otherwise the result is its size, for example 3 elements
     * give 3.
     */
    default long count(Collection<ElementOuvrage> elements) {
        return CollectionUtils.isEmpty(elements) ? 0 : elements.size();
    }

}
