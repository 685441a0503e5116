/*
 * MapStruct contract that turns a model DTO into a MaquetteNumerique and an element DTO into an
 * ElementOuvrage. DPGFMapper and LotMapper handle the nested collections, the decorator wraps the
 * result, and unmapped targets are ignored.
 */
package fr.fenritix.abim.service.elementouvrage.mapper;

import fr.fenritix.abim.elementouvrage.ElementOuvrageDto;
import fr.fenritix.abim.elementouvrage.MaquetteNumeriqueElmtOuvrageDto;
import fr.fenritix.abim.entity.MaquetteNumerique;
import fr.fenritix.abim.entity.elementouvrage.ElementOuvrage;

import org.mapstruct.DecoratedWith;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring", unmappedTargetPolicy = ReportingPolicy.IGNORE, uses = {DPGFMapper.class, LotMapper.class})
@DecoratedWith(MaquetteElmtOuvrageMapperDecorator.class)
public interface MaquetteElmtOuvrageMapper {

    @Mapping(target = "code", source = "codeMaquette")
    MaquetteNumerique to(MaquetteNumeriqueElmtOuvrageDto maquetteDto);

    // The family name string goes into famille.nom as a placeholder for the decorator to resolve.
    // id is never copied, and parents are left for ParentMapper.
    @Mappings({@Mapping(target = "famille.nom", source = "famille"),
        @Mapping(target = "id", ignore = true),
        @Mapping(target = "parents", source = "parents", ignore = true),
        })
    ElementOuvrage toElementOuvrage(ElementOuvrageDto elementOuvrageDto);

}
