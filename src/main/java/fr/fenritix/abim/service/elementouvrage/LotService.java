/*
 * Returns the Lot already stored under the given lot's code, or saves and returns the given lot
 * when none exists yet.
 */
package fr.fenritix.abim.service.elementouvrage;

import fr.fenritix.abim.entity.elementouvrage.Lot;
import fr.fenritix.abim.repository.elementouvrage.LotRepository;

import org.springframework.stereotype.Service;

@Service
public class LotService {

    private final LotRepository lotRepository;

    public LotService(LotRepository lotRepository) {
        this.lotRepository = lotRepository;
    }

    /**
     * When the code matches, the stored lot is returned and the argument's other fields are
     * dropped.
     */
    public Lot getOrCreate(Lot lot) {
        return lotRepository.findByCode(lot.getCode())
                .orElseGet(() -> lotRepository.save(lot));
    }

}
