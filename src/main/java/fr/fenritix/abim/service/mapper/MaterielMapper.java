/*
 * Declares the Spring-managed mapping from MaterielChantier to a DTO that also carries its model
 * id. Unmapped target fields are ignored, and MaquetteQueryMapper is used for characteristic
 * conversion.
 */
package fr.fenritix.abim.service.mapper;

import fr.fenritix.abim.entity.materiel.MaterielChantier;
import fr.fenritix.abim.materiel.MaterielChantierDtoWithMaquette;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.ReportingPolicy;

@Mapper(
    unmappedTargetPolicy = ReportingPolicy.IGNORE,
    componentModel = "spring",
    uses = {MaquetteQueryMapper.class})
public interface MaterielMapper {

    // famille.nom reduces the family to its name, and maquetteNumerique.id supplies idMaquette. A
    // missing link gives null.
    @Mappings({
        @Mapping(source = "famille.nom", target = "famille"),
        @Mapping(source = "caracteristiques", target = "caracteristiqueList"),
        @Mapping(source = "maquetteNumerique.id", target = "idMaquette")
    })
    MaterielChantierDtoWithMaquette toMaterielWithMaquetteDto(MaterielChantier materiel);
}
