/*
 * Reads equipment-on-site records in read-only transactions. It offers a sorted, paged list
 * filtered by digital mockup id, an unfiltered page over all records, and a count per mockup that
 * callers can set against the page size.
 */
package fr.fenritix.abim.service.materiel;

import fr.fenritix.abim.entity.materiel.MaterielChantier;
import fr.fenritix.abim.repository.materiel.CaracteristiqueTechniqueMaterielRepository;
import fr.fenritix.abim.repository.materiel.MaterielChantierRepository;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class MaterielChantierService {

    private final MaterielChantierRepository materielChantierRepository;
    private final CaracteristiqueTechniqueMaterielRepository caracteristiqueTechniqueMaterielRepository;

    public MaterielChantierService(MaterielChantierRepository materielChantierRepository,
            CaracteristiqueTechniqueMaterielRepository caracteristiqueTechniqueMaterielRepository) {
        this.materielChantierRepository = materielChantierRepository;
        this.caracteristiqueTechniqueMaterielRepository = caracteristiqueTechniqueMaterielRepository;
    }

    public List<MaterielChantier> getMaterielChantierList(Long maquetteNumeriqueId, int page, int size, String sort) {
        // Page is zero-based, and PageRequest.of rejects a negative page or a size below 1. Sort
        // names one property and is always ascending. For example, page 2, size 10, sort "nom"
        // asks for rows 20 to 29 ordered by nom.
        PageRequest pageRequest = PageRequest.of(page, size, Sort.Direction.ASC, sort);

        return materielChantierRepository.findByMaquetteNumeriqueId(maquetteNumeriqueId, pageRequest);
    }

    public Page<MaterielChantier> page(Integer page, Integer size) {
        // The Integer arguments are unboxed here, so a null page or size throws
        // NullPointerException.
        final Pageable pageable = PageRequest.of(page, size);

        return materielChantierRepository.findAll(pageable);
    }

    public int getSize(Long maquetteNumeriqueId) {
        // Math.toIntExact throws ArithmeticException if the count exceeds the int range, rather
        // than silently truncating it.
        return Math.toIntExact(materielChantierRepository.countByMaquetteNumeriqueId(maquetteNumeriqueId));
    }
}
