/*
 * Binds the shared family service to the element ouvrage family repository. It passes the
 * repository to the parent constructor and keeps its own typed reference to it.
 */
package fr.fenritix.abim.service.elementouvrage;

import fr.fenritix.abim.entity.elementouvrage.FamilleElmtOuvrage;
import fr.fenritix.abim.repository.elementouvrage.FamilleElmtOuvrageRepository;
import fr.fenritix.abim.service.AbstractFamilleService;

import org.springframework.stereotype.Service;

@Service
public class FamilleElmtOuvrageService extends AbstractFamilleService<FamilleElmtOuvrage> {

    private final FamilleElmtOuvrageRepository familleElmtOuvrageRepository;

    public FamilleElmtOuvrageService(FamilleElmtOuvrageRepository familleElmtOuvrageRepository) {
        // The parent receives this repository for all the family operations it inherits.
        super(familleElmtOuvrageRepository);
        this.familleElmtOuvrageRepository = familleElmtOuvrageRepository;
    }

}
