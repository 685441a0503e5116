/*
 * Declares the Spring-injected MapStruct mapper that turns an ElementOuvrage into an
 * ElementOuvrageWithMaquetteDto. Nested conversions are delegated to MaquetteQueryMapper,
 * DPGFMapper and LotMapper.
 */
package fr.fenritix.abim.service.mapper;

import fr.fenritix.abim.elementouvrage.ElementOuvrageWithMaquetteDto;
import fr.fenritix.abim.entity.elementouvrage.ElementOuvrage;
import fr.fenritix.abim.service.elementouvrage.mapper.DPGFMapper;
import fr.fenritix.abim.service.elementouvrage.mapper.LotMapper;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring", unmappedTargetPolicy = ReportingPolicy.IGNORE, uses = { MaquetteQueryMapper.class, DPGFMapper.class, LotMapper.class })
public interface ElementOuvrageMapper {

	// Flattens famille to its nom and maquetteNumerique to its id, renames caracteristiques to
	// caracteristiqueList, and turns parents into ids through the method named parentToIdList.
	@Mappings(value = {
			@Mapping(source = "famille.nom", target = "famille"),
			@Mapping(source = "caracteristiques", target = "caracteristiqueList"),
			@Mapping(source = "parents", target = "parents", qualifiedByName = "parentToIdList"),
			@Mapping(source = "maquetteNumerique.id", target = "idMaquette") })
	ElementOuvrageWithMaquetteDto toElementOuvrageWithMaquetteDto(ElementOuvrage elementOuvrage);

}
