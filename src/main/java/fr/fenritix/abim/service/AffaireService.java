/*
 * Looks up Affaire records by code and creates one on demand; MaquetteNumeriqueService uses
 * getOrCreate for the first segment of a maquette code.
 */
package fr.fenritix.abim.service;

import fr.fenritix.abim.entity.Affaire;
import fr.fenritix.abim.exception.notfound.AffaireNotFoundException;
import fr.fenritix.abim.repository.AffaireRepository;

import org.springframework.stereotype.Service;

@Service
public class AffaireService {

    private AffaireRepository affaireRepository;

    public AffaireService(AffaireRepository affaireRepository) {
        this.affaireRepository = affaireRepository;
    }

    public Affaire findByCode(String code) throws AffaireNotFoundException {
        return affaireRepository.findByCode(code).orElseThrow(AffaireNotFoundException::new);
    }

    /**
     * Turns a not-found miss into saving a new Affaire with that code, so callers get an entity
     * instead of an exception.
     */
    public Affaire getOrCreate(String codeAffaire) {
        try {
            return findByCode(codeAffaire);
        } catch (AffaireNotFoundException e) {
            // Création
            return affaireRepository.save(new Affaire(codeAffaire));
        }
    }
}
