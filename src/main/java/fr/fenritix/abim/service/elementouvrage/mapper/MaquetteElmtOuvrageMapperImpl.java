/*
 * Default (@Primary) MaquetteElmtOuvrageMapper bean: it inherits the decorated to() and forwards
 * toElementOuvrage unchanged to the plain delegate.
 */
package fr.fenritix.abim.service.elementouvrage.mapper;

import fr.fenritix.abim.elementouvrage.ElementOuvrageDto;
import fr.fenritix.abim.entity.elementouvrage.ElementOuvrage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

@Primary
@Component
public class MaquetteElmtOuvrageMapperImpl extends MaquetteElmtOuvrageMapperDecorator implements MaquetteElmtOuvrageMapper {

    /**
     * Needs its own field because the decorator's delegate is private; both fields receive the
     * same qualified bean.
     */
    @Autowired
    @Qualifier("delegate")
    private MaquetteElmtOuvrageMapper delegate;

    @Override
    public ElementOuvrage toElementOuvrage(ElementOuvrageDto elementOuvrageDto) {
        return delegate.toElementOuvrage(elementOuvrageDto);
    }

}
