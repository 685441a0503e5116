/*
 * MapStruct mapping between DPGF entities and their plain string codes, with the code as the only
 * field carried across.
 */
package fr.fenritix.abim.service.elementouvrage.mapper;

import fr.fenritix.abim.entity.elementouvrage.DPGF;

import java.util.LinkedHashSet;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.ReportingPolicy;

@Mapper(unmappedTargetPolicy = ReportingPolicy.IGNORE, componentModel = "spring")
public interface DPGFMapper {

    /**
     * Source "." maps the whole string argument into the entity's code.
     */
    @Mapping(source = ".", target = "code")
    DPGF to(String code);

    /**
     * Reverse direction, written by hand: an entity becomes just its code.
     */
    default String to(DPGF dpgf) {
        return dpgf.getCode();
    }

    LinkedHashSet<DPGF> to(List<String> codes);

}
