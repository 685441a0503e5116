/*
 * Declares the mappings for equipment families. The DTO's nbElements comes either from a
 * precomputed FamilleCount or, for a family entity, from counting its materiels collection through
 * the count helper. Create and update DTOs map onto new family entities.
 */
package fr.fenritix.abim.service.materiel.mapper;

import fr.fenritix.abim.domain.FamilleCount;
import fr.fenritix.abim.entity.materiel.FamilleMateriel;
import fr.fenritix.abim.entity.materiel.MaterielChantier;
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

@Mapper(componentModel = "spring", unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface FamilleMaterielMapper extends EntityMapper<FamilleDto, FamilleMateriel>, FamilleMapper {

    @Override
    @Mapping(source = "materiels", target = "nbElements")
    FamilleDto toDto(FamilleMateriel familleMateriel);

    /**
     * Maps counted projections, whose element count is already computed.
     */
    List<FamilleDto> toDtoList(List<FamilleCount> familleCountList);

    FamilleMateriel toCreateEntity(FamilleCreateDto familleMaterielCreate);

    FamilleMateriel toUpdateEntity(FamilleUpdateDto familleMaterielUpdate);

    default long count(Collection<MaterielChantier> materiels) {
        // A null or empty collection gives 0, and otherwise the size; for example, three items
        // give 3.
        return !CollectionUtils.isEmpty(materiels) ? materiels.size() : 0;
    }

}
