/*
 * Declares the Spring-managed conversions between PhaseProjet and PhaseProjetSaveDto, with methods
 * inherited from EntityMapper.
 */
package fr.fenritix.abim.service.mapper;

import fr.fenritix.abim.PhaseProjetSaveDto;
import fr.fenritix.abim.entity.PhaseProjet;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(unmappedTargetPolicy = ReportingPolicy.IGNORE, componentModel = "spring")
public interface PhaseProjetMapper extends EntityMapper<PhaseProjetSaveDto, PhaseProjet> {}
