package fr.fenritix.abim.service;

import fr.fenritix.abim.entity.PhaseProjet;
import fr.fenritix.abim.exception.notfound.PhaseProjetNotFoundException;
import fr.fenritix.abim.repository.PhaseProjetRepository;

import org.springframework.stereotype.Service;

@Service
public class PhaseProjetService {

    private PhaseProjetRepository phaseProjetRepository;

    /**
     * The repository is the service's only collaborator; both lookup and creation go through it.
     */
    public PhaseProjetService(PhaseProjetRepository phaseProjetRepository) {
        this.phaseProjetRepository = phaseProjetRepository;
    }

    public PhaseProjet findByCode(String code) throws PhaseProjetNotFoundException {
        return phaseProjetRepository.findByCode(code).orElseThrow(PhaseProjetNotFoundException::new);
    }

    /**
     * Turns a not-found miss into saving a new PhaseProjet with that code, so
     * MaquetteNumeriqueService gets an entity for the second code segment instead of an exception.
     */
    public PhaseProjet getOrCreate(String code) {
        try {
            return findByCode(code);
        } catch (PhaseProjetNotFoundException e) {
            // Création
            return phaseProjetRepository.save(new PhaseProjet(code));
        }
    }
}
