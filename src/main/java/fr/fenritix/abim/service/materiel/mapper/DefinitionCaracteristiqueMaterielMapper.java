/*
 * Declares the mappings for equipment characteristic definitions: the entity/DTO pair inherited
 * from the generic entity mapper, a counted view, and create and update DTOs. Unmapped target
 * properties are ignored instead of reported.
 */
package fr.fenritix.abim.service.materiel.mapper;

import fr.fenritix.abim.caracteristique.DefCaracteristiqueCreateDto;
import fr.fenritix.abim.caracteristique.DefCaracteristiqueUpdateDto;
import fr.fenritix.abim.caracteristique.DefinitionCaracteristiqueCountDto;
import fr.fenritix.abim.caracteristique.DefinitionCaracteristiqueDto;
import fr.fenritix.abim.domain.DefCaracteristiqueCount;
import fr.fenritix.abim.entity.materiel.DefinitionCaracteristiqueMateriel;
import fr.fenritix.abim.service.mapper.DefinitionCaracteristiqueMapper;
import fr.fenritix.abim.service.mapper.EntityMapper;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring", unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface DefinitionCaracteristiqueMaterielMapper
        extends EntityMapper<DefinitionCaracteristiqueDto, DefinitionCaracteristiqueMateriel>, DefinitionCaracteristiqueMapper {

    @Override
    DefinitionCaracteristiqueCountDto toDto(DefCaracteristiqueCount entity);

    /**
     * Maps each element through the counted toDto overload.
     */
    List<DefinitionCaracteristiqueCountDto> toDtoList(List<DefCaracteristiqueCount> entityList);

    /**
     * familleId is written into a new family object's id, so the definition refers to its family
     * by id only.
     */
    @Mapping(source = "familleId", target = "famille.id")
    DefinitionCaracteristiqueMateriel toCreateEntity(DefCaracteristiqueCreateDto defCaracteristiqueMaterielCreate);

    /**
     * Works like toCreateEntity, but the update DTO also carries the definition's own id.
     */
    @Mapping(source = "familleId", target = "famille.id")
    DefinitionCaracteristiqueMateriel toUpdateEntity(DefCaracteristiqueUpdateDto defCaracteristiqueMaterielUpdate);
}
