/*
 * Declares the Spring-injected MapStruct conversions from maquette, materiel and element-ouvrage
 * entities into save and info DTOs, with unmapped targets ignored. Nested affaire, phase, lot and
 * DPGF values are delegated to the listed mappers. ElementOuvrageMapper reuses the characteristic
 * conversion and parentToIdList declared here.
 */
package fr.fenritix.abim.service.mapper;

import fr.fenritix.abim.MaquetteNumeriqueInfoDto;
import fr.fenritix.abim.MaquetteNumeriqueSaveDto;
import fr.fenritix.abim.caracteristique.CaracteristiqueSaveDto;
import fr.fenritix.abim.elementouvrage.ElementOuvrageSaveDto;
import fr.fenritix.abim.entity.Element;
import fr.fenritix.abim.entity.MaquetteNumerique;
import fr.fenritix.abim.entity.elementouvrage.ElementOuvrage;
import fr.fenritix.abim.entity.elementouvrage.caracteristique.CaracteristiqueTechniqueElmtOuvrage;
import fr.fenritix.abim.entity.materiel.MaterielChantier;
import fr.fenritix.abim.entity.materiel.caracteristique.CaracteristiqueTechniqueMateriel;
import fr.fenritix.abim.materiel.MaterielSaveDto;
import fr.fenritix.abim.service.elementouvrage.mapper.DPGFMapper;
import fr.fenritix.abim.service.elementouvrage.mapper.LotMapper;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.Named;
import org.mapstruct.ReportingPolicy;
import org.springframework.util.CollectionUtils;

@Mapper(componentModel = "spring", unmappedTargetPolicy = ReportingPolicy.IGNORE, uses = { PhaseProjetMapper.class,
		AffaireMapper.class, DPGFMapper.class, LotMapper.class })
public interface MaquetteQueryMapper {

	// Keeps only the codes of the linked affaire and project phase, flattened into codeAffaire and
	// codePhase.
	@Mappings(value = { @Mapping(source = "affaire.code", target = "codeAffaire"),
			@Mapping(source = "phaseProjet.code", target = "codePhase") })
	MaquetteNumeriqueSaveDto toMaquetteNumeriqueSaveDto(MaquetteNumerique maquetteNumerique);

	@Mappings(value = { @Mapping(source = "famille.nom", target = "famille"),
			@Mapping(source = "caracteristiques", target = "caracteristiqueList") })
	MaterielSaveDto toMaterielSaveDto(MaterielChantier materielChantier);

	// Reads the characteristic's name from the definition code inside its composite id. The
	// overload below does the same for element-ouvrage characteristics, and the argument type
	// decides which one runs.
	@Mapping(source = "id.definition.code", target = "nom")
	CaracteristiqueSaveDto toCaracteristiqueSaveDto(CaracteristiqueTechniqueMateriel carac);

	@Mappings(value = { @Mapping(source = "famille.nom", target = "famille"),
			@Mapping(source = "caracteristiques", target = "caracteristiqueList"),
			@Mapping(source = "parents", target = "parents", qualifiedByName = "parentToIdList") })
	ElementOuvrageSaveDto toElementOuvrageSaveDto(ElementOuvrage elementOuvrage);

	// Turns a parent set into the parents' ids. For example, parents with ids 4 and 9 give a list
	// holding 4 and 9 in stream order, and a null or empty set gives null rather than an empty
	// list.
	@Named("parentToIdList")
	default List<Long> parentToIdList(Set<ElementOuvrage> parents) {
		return !CollectionUtils.isEmpty(parents) ? parents.stream().map(Element::getId).collect(Collectors.toList()) : null;
	}

	@Mapping(source = "id.definition.code", target = "nom")
	CaracteristiqueSaveDto toCaracteristiqueSaveDto(CaracteristiqueTechniqueElmtOuvrage carac);

	MaquetteNumeriqueInfoDto toMaquetteNumeriqueInfo(MaquetteNumerique maquetteNumerique);
}
