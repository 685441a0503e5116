/*
 * Spring-managed implementation of the DPGF mapping that builds code-only DPGF entities from
 * strings, one at a time or for a whole list.
 */
package fr.fenritix.abim.service.elementouvrage.mapper;

import fr.fenritix.abim.entity.elementouvrage.DPGF;

import java.util.LinkedHashSet;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class DPGFMapperImpl implements DPGFMapper {

    @Override
    public DPGF to(String dpgf) {
        // A null code yields a null entity, not an empty DPGF.
        if (dpgf == null) {
            return null;
        }
        DPGF dPGF = new DPGF();
        dPGF.setCode(dpgf);
        return dPGF;
    }

    @Override
    public LinkedHashSet<DPGF> to(List<String> dpgfList) {
        // A null list yields null rather than an empty set.
        if (dpgfList == null) {
            return null;
        }
        LinkedHashSet<DPGF> linkedHashSet = new LinkedHashSet<DPGF>();
        for (String string : dpgfList) {
            // A null entry adds null to the set; whether two equal codes give one element or two
            // depends on DPGF's equals and hashCode.
            linkedHashSet.add(to(string));
        }
        return linkedHashSet;
    }
}
