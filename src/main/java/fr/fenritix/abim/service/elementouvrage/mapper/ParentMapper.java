/*
 * Links an imported element to its parents. A parent in the same model is looked up among this
 * import's elements by guid, and one in another model is fetched through ElementOuvrageService. A
 * parent that cannot be found is logged and skipped. Each call writes only to its own element's
 * parents set.
 */
package fr.fenritix.abim.service.elementouvrage.mapper;

import fr.fenritix.abim.elementouvrage.ElementOuvrageDto;
import fr.fenritix.abim.entity.elementouvrage.ElementOuvrage;
import fr.fenritix.abim.service.elementouvrage.ElementOuvrageService;

import java.util.HashSet;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ParentMapper {

    private static final Logger log = LoggerFactory.getLogger(ParentMapper.class);

    private final ElementOuvrageService elementOuvrageService;

    public ParentMapper(ElementOuvrageService elementOuvrageService) {
        this.elementOuvrageService = elementOuvrageService;
    }

    public void mapParent(String codeMaquette, ElementOuvrageDto elementOuvrageDto, Map<String, ElementOuvrage> elementOuvrageMap) {
        // The caller passes only DTOs whose guid is in the map, so the element here is non-null.
        ElementOuvrage elementOuvrage = elementOuvrageMap.get(elementOuvrageDto.getGuid());

        // Any earlier parents are replaced by the ones resolved below.
        elementOuvrage.setParents(new HashSet<>());
        elementOuvrageDto.getParents().forEach(parentDto -> {
            ElementOuvrage parent = null;
            // Le parent est dans la même maquette numérique
            if (codeMaquette.equals(parentDto.getCodeMaquette())) {
                if (elementOuvrageMap.containsKey(parentDto.getGuid()))
                    parent = elementOuvrageMap.get(parentDto.getGuid());
            }
            // Le parent est sur une autre maquette numérique
            else {
                // For another model, the service looks the parent up by guid and model code.
                parent = elementOuvrageService.findByGuidAndMaquetteNumeriqueCode(parentDto.getGuid(), parentDto.getCodeMaquette());
            }
            if (parent != null) {
                elementOuvrage.getParents().add(parent);
            } else {
                log.warn("Parent non trouvé {} {}", parentDto.getGuid(), parentDto.getCodeMaquette());
            }
        });
    }

}
