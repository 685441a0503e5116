/*
 * Specialises the shared characteristic-definition service for element ouvrage definitions. It
 * hands the definition repository to the parent and supplies the test that decides whether a
 * definition is in use, backed by the technical characteristic repository.
 */
package fr.fenritix.abim.service.elementouvrage;

import fr.fenritix.abim.entity.elementouvrage.DefinitionCaracteristiqueElmtOuvrage;
import fr.fenritix.abim.repository.elementouvrage.CaracteristiqueTechniqueElmtOuvrageRepository;
import fr.fenritix.abim.repository.elementouvrage.DefinitionCaracteristiqueElmtOuvrageRepository;
import fr.fenritix.abim.service.AbstractDefinitionCaracteristiqueService;

import java.util.function.Predicate;

import org.springframework.stereotype.Service;

@Service
public class DefinitionCaracteristiqueElmtOuvrageService extends AbstractDefinitionCaracteristiqueService<DefinitionCaracteristiqueElmtOuvrage> {

    private final CaracteristiqueTechniqueElmtOuvrageRepository caracteristiqueTechniqueElmtOuvrageRepository;

    public DefinitionCaracteristiqueElmtOuvrageService(DefinitionCaracteristiqueElmtOuvrageRepository definitionCaracteristiqueElmtOuvrageRepository,
                                                       CaracteristiqueTechniqueElmtOuvrageRepository caracteristiqueTechniqueElmtOuvrageRepository) {
        // The parent receives the definition repository, so the generic operations it inherits act
        // on element ouvrage definitions.
        super(definitionCaracteristiqueElmtOuvrageRepository);
        this.caracteristiqueTechniqueElmtOuvrageRepository = caracteristiqueTechniqueElmtOuvrageRepository;
    }

    @Override
    public Predicate<Long> usedCaracteristiquePredicate() {
        // A definition counts as used when the characteristic count for its id is above zero, for
        // example 1 or more rows; a count of 0 means unused.
        return id -> caracteristiqueTechniqueElmtOuvrageRepository.countByIdDefinitionId(id) > 0;
    }

}
