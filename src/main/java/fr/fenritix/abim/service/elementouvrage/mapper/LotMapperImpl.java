/*
 * Implements LotMapper by wrapping each code string in a new Lot; null input returns null.
 */
package fr.fenritix.abim.service.elementouvrage.mapper;

import fr.fenritix.abim.entity.elementouvrage.Lot;

import java.util.LinkedHashSet;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class LotMapperImpl implements LotMapper {

    @Override
    public Lot to(String lot) {
        if ( lot == null ) {
            return null;
        }

        Lot lot1 = new Lot();

        lot1.setCode( lot );

        return lot1;
    }

    @Override
    public LinkedHashSet<Lot> to(List<String> lotList) {
        if ( lotList == null ) {
            return null;
        }

        // LinkedHashSet keeps first-seen order, and codes collapse only where Lot's equals treats
        // them as equal. A null string adds a null entry.
        LinkedHashSet<Lot> linkedHashSet = new LinkedHashSet<Lot>();
        for ( String string : lotList ) {
            linkedHashSet.add( to( string ) );
        }

        return linkedHashSet;
    }
}
