/*
 * MapStruct mapper for element ouvrage characteristic definitions. It converts entities to DTOs
 * and back, turns aggregated definition counts into count DTOs, and builds entities from create
 * and update requests. Fields that have no counterpart on the target are ignored and do not raise
 * errors.
 */
package fr.fenritix.abim.service.elementouvrage.mapper;

import fr.fenritix.abim.caracteristique.DefCaracteristiqueCreateDto;
import fr.fenritix.abim.caracteristique.DefCaracteristiqueUpdateDto;
import fr.fenritix.abim.caracteristique.DefinitionCaracteristiqueCountDto;
import fr.fenritix.abim.caracteristique.DefinitionCaracteristiqueDto;
import fr.fenritix.abim.domain.DefCaracteristiqueCount;
import fr.fenritix.abim.entity.elementouvrage.DefinitionCaracteristiqueElmtOuvrage;
import fr.fenritix.abim.service.mapper.DefinitionCaracteristiqueMapper;
import fr.fenritix.abim.service.mapper.EntityMapper;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.ReportingPolicy;

@Mapper(unmappedTargetPolicy = ReportingPolicy.IGNORE, componentModel = "spring")
public interface DefinitionCaracteristiqueElmtOuvrageMapper extends EntityMapper<DefinitionCaracteristiqueDto, DefinitionCaracteristiqueElmtOuvrage>, DefinitionCaracteristiqueMapper {

    /**
     * Each DefCaracteristiqueCount becomes one count DTO, and the list keeps the input order.
     */
    List<DefinitionCaracteristiqueCountDto> toDtoList(List<DefCaracteristiqueCount> entities);

    /**
     * The flat familleId becomes the id of a nested famille object, so the entity gets a reference
     * holding only that id and no other family data.
     */
    @Mapping(source = "familleId", target = "famille.id")
    DefinitionCaracteristiqueElmtOuvrage toCreateEntity(DefCaracteristiqueCreateDto dto);

    /**
     * Update requests use the same familleId rule as creates.
     */
    @Mapping(source = "familleId", target = "famille.id")
    DefinitionCaracteristiqueElmtOuvrage toUpdateEntity(DefCaracteristiqueUpdateDto dto);

}
