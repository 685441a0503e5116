/*
 * Returns the DPGF already stored under the given object's code, or saves and returns the given
 * object when that code is not yet stored.
 */
package fr.fenritix.abim.service.elementouvrage;

import fr.fenritix.abim.entity.elementouvrage.DPGF;
import fr.fenritix.abim.repository.elementouvrage.DPGFRepository;

import org.springframework.stereotype.Service;

@Service
public class DPGFService {

    private final DPGFRepository dpgfRepository;

    public DPGFService(DPGFRepository dpgfRepository) {
        this.dpgfRepository = dpgfRepository;
    }

    /**
     * On a match the stored row wins and the argument's other fields are ignored; a null code is
     * passed straight to the repository lookup.
     */
    public DPGF getOrCreate(DPGF dpgf) {
        return dpgfRepository.findByCode(dpgf.getCode())
                .orElseGet(() -> dpgfRepository.save(dpgf));
    }

}
