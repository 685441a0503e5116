/*
 * Declares MapStruct conversions between a lot code string and a Lot entity in both directions,
 * plus a list-to-ordered-set form.
 */
package fr.fenritix.abim.service.elementouvrage.mapper;

import fr.fenritix.abim.entity.elementouvrage.Lot;

import java.util.LinkedHashSet;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring", unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface LotMapper {

    /**
     * The source "." maps the whole string into Lot.code.
     */
    @Mapping(target = "code", source = ".")
    Lot to(String lot);

    /**
     * There is no null check, so a null Lot throws NullPointerException.
     */
    default String to(Lot lot) {
        return lot.getCode();
    }

    LinkedHashSet<Lot> to(List<String> lotList);

}
