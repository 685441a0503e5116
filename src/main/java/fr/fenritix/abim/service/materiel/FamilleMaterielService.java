/*
 * Binds the generic family service to equipment families by passing the equipment family
 * repository to the parent class, which supplies all of the behaviour.
 */
package fr.fenritix.abim.service.materiel;

import fr.fenritix.abim.entity.materiel.FamilleMateriel;
import fr.fenritix.abim.repository.materiel.FamilleMaterielRepository;
import fr.fenritix.abim.service.AbstractFamilleService;

import org.springframework.stereotype.Service;

@Service
public class FamilleMaterielService extends AbstractFamilleService<FamilleMateriel> {

    public FamilleMaterielService(FamilleMaterielRepository familleMaterielRepository) {
        super(familleMaterielRepository);
    }

}
