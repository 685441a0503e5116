/*
 * Specializes the shared characteristic-definition service for equipment definitions. It hands the
 * definition repository to the parent class and supplies the predicate that the parent requests
 * through usedCaracteristiquePredicate.
 */
package fr.fenritix.abim.service.materiel;

import fr.fenritix.abim.entity.materiel.DefinitionCaracteristiqueMateriel;
import fr.fenritix.abim.repository.materiel.CaracteristiqueTechniqueMaterielRepository;
import fr.fenritix.abim.repository.materiel.DefinitionCaracteristiqueMaterielRepository;
import fr.fenritix.abim.service.AbstractDefinitionCaracteristiqueService;

import java.util.function.Predicate;

import org.springframework.stereotype.Service;

@Service
public class DefinitionCaracteristiqueMaterielService extends AbstractDefinitionCaracteristiqueService<DefinitionCaracteristiqueMateriel> {

    /**
     * Used only by the predicate, to count the technical characteristics that reference a
     * definition.
     */
    private final CaracteristiqueTechniqueMaterielRepository caracteristiqueTechniqueMaterielRepository;

    public DefinitionCaracteristiqueMaterielService(
            DefinitionCaracteristiqueMaterielRepository definitionCaracteristiqueMaterielRepository,
            CaracteristiqueTechniqueMaterielRepository caracteristiqueTechniqueMaterielRepository) {
        super(definitionCaracteristiqueMaterielRepository);
        this.caracteristiqueTechniqueMaterielRepository = caracteristiqueTechniqueMaterielRepository;
    }

    @Override
    public Predicate<Long> usedCaracteristiquePredicate() {
        // An id counts as used when at least one technical characteristic references it through
        // its id's definition. A count of 0 gives false, and 1 or more gives true.
        return (id) -> caracteristiqueTechniqueMaterielRepository.countByIdDefinitionId(id) > 0;
    }

}
