/*
 * Declares the Spring-injected MapStruct mapper that converts between AffaireSaveDto and Affaire
 * and ignores unmapped target properties.
 */
package fr.fenritix.abim.service.mapper;

import fr.fenritix.abim.AffaireSaveDto;
import fr.fenritix.abim.entity.Affaire;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring", unmappedTargetPolicy= ReportingPolicy.IGNORE)
public interface AffaireMapper extends EntityMapper<AffaireSaveDto, Affaire>{
}
