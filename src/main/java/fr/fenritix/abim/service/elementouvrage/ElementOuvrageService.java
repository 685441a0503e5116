/*
 * Reads the element ouvrage rows of one digital model, either all at once or page by page, pages
 * through every element, and finds one element by GUID and model code. It also deletes every
 * element of a model: it first loads only their ids, then removes them in fixed-size batches. In
 * each batch the characteristic values, characteristic rows and parent links are removed before
 * the elements themselves.
 */
package fr.fenritix.abim.service.elementouvrage;

import fr.fenritix.abim.entity.elementouvrage.ElementOuvrage;
import fr.fenritix.abim.repository.elementouvrage.CaracteristiqueTechniqueElmtOuvrageRepository;
import fr.fenritix.abim.repository.elementouvrage.ElementOuvrageRepository;

import java.util.List;

import org.apache.commons.collections4.ListUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class ElementOuvrageService {

    private final ElementOuvrageRepository elementOuvrageRepository;

    private final CaracteristiqueTechniqueElmtOuvrageRepository caracteristiqueTechniqueElmtOuvrageRepository;

    /**
     * Taken from import.delete.batch_size; caps how many ids each delete statement receives and
     * must be at least 1, or the partition step throws.
     */
    private final int deleteBatchSize;

    public ElementOuvrageService(ElementOuvrageRepository elementOuvrageRepository,
                                 CaracteristiqueTechniqueElmtOuvrageRepository caracteristiqueTechniqueElmtOuvrageRepository,
                                 @Value("${import.delete.batch_size}") int deleteBatchSize) {
        this.elementOuvrageRepository = elementOuvrageRepository;
        this.caracteristiqueTechniqueElmtOuvrageRepository = caracteristiqueTechniqueElmtOuvrageRepository;
        this.deleteBatchSize = deleteBatchSize;
    }

    public List<ElementOuvrage> list(long maquetteId, Pageable pageable) {
        // A page size of Integer.MAX_VALUE means everything is wanted, so the unpaged query runs
        // with only the requested sort and no offset or limit.
        if (pageable.getPageSize() == Integer.MAX_VALUE) {
            return elementOuvrageRepository.findAllByMaquetteNumeriqueId(maquetteId, pageable.getSort());
        }
        return elementOuvrageRepository.findAllByMaquetteNumeriqueIdPageable(maquetteId, pageable);
    }

    public Page<ElementOuvrage> page(Integer page, Integer size) {
        // PageRequest.of throws for a negative page or a size below 1, and a null page or size
        // fails on unboxing.
        Pageable pageable = PageRequest.of(page, size);
        return elementOuvrageRepository.findAll(pageable);
    }

    public ElementOuvrage findByGuidAndMaquetteNumeriqueCode(String guid, String codeMaquette) {
        // Gives null instead of an empty Optional when no element matches, so callers must check
        // for null.
        return elementOuvrageRepository.findByGuidAndMaquetteNumeriqueCode(guid, codeMaquette).orElse(null);
    }

    public void deleteByCodeMaquette(String codeMaquette) {
        List<Long> elementOuvrageIdList = elementOuvrageRepository.findAllIdsByCodeMaquette(codeMaquette);
        // A null or empty id list skips all deletes.
        if (!CollectionUtils.isEmpty(elementOuvrageIdList)) {
            // Splits the ids into consecutive sublists of at most deleteBatchSize; for example,
            // 2,500 ids with a size of 1,000 give batches of 1,000, 1,000 and 500.
            List<List<Long>> partitionContainerList = ListUtils.partition(elementOuvrageIdList, deleteBatchSize);
            for (List<Long> partition : partitionContainerList) {
                // Order within a batch matters: the rows that refer to these elements go first,
                // and the element rows go last.
                caracteristiqueTechniqueElmtOuvrageRepository.deleteListCC(partition);
                caracteristiqueTechniqueElmtOuvrageRepository.deleteListNbr(partition);
                caracteristiqueTechniqueElmtOuvrageRepository.deleteListNbrEntier(partition);
                caracteristiqueTechniqueElmtOuvrageRepository.deleteByElementOuvrageIdList(partition);
                elementOuvrageRepository.deleteParentLinksByParentIdList(partition);
                elementOuvrageRepository.deleteByIdList(partition);
            }
        }
    }

}
