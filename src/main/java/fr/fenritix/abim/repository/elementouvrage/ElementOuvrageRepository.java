package fr.fenritix.abim.repository.elementouvrage;

import fr.fenritix.abim.entity.elementouvrage.ElementOuvrage;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

/**
 * Lookups are scoped to one maquette, selected by its id or by its code.
 */
public interface ElementOuvrageRepository extends JpaRepository<ElementOuvrage, Long> {

    /**
     * Find all the element of Ouvrage based on the id of the maquette
     *
     * @param maquetteNumeriqueId the id of the maquette corresponding
     * @param pageable            the pagination
     */
    @Query("select distinct(elementOuvrage)"
            + " from ElementOuvrage elementOuvrage"
            + " join fetch elementOuvrage.famille famille"
            + " left join fetch elementOuvrage.parents parents"
            + " where elementOuvrage.maquetteNumerique.id = ?1"
    )
    List<ElementOuvrage> findAllByMaquetteNumeriqueIdPageable(long maquetteNumeriqueId, Pageable pageable);

    /**
     * Find a list of ElementOuvrage via the Maquette id
     *
     * @param maquetteNumeriqueId the maquette Id
     * @param sort                sort the list
     * @return the found ElementOuvrage
     */
    @EntityGraph(value = "ElementOuvrage.List", type = EntityGraph.EntityGraphType.FETCH)
    List<ElementOuvrage> findAllByMaquetteNumeriqueId(long maquetteNumeriqueId, Sort sort);

    /**
     * The guid is matched only within the maquette with this code. Returns an empty Optional when
     * no element matches.
     */
    Optional<ElementOuvrage> findByGuidAndMaquetteNumeriqueCode(String guid, String code);

    /**
     * Get all id of element ouvrage from a maquette
     *
     * @param code code of the maquette
     * @return list of id
     */
    @Query("select id "
            + "from ElementOuvrage elementOuvrage "
            + "where elementOuvrage.maquetteNumerique.code=?1"
    )
    List<Long> findAllIdsByCodeMaquette(String code);

    /**
     * Bulk delete: one statement that skips cascades and entity listeners. Loaded ElementOuvrage
     * instances with these ids stay in the persistence context.
     */
    @Modifying
    @Query("delete from ElementOuvrage elementOuvrage "
            + "where elementOuvrage.id IN ?1")
    void deleteByIdList(List<Long> ids);

    /**
     * The bulk delete above clears only the link rows these elements own. This clears the rows
     * where they are the parent, held by elements of other maquettes or of a later batch.
     */
    @Modifying
    @Query(value = "delete from t5083elementouvrage_parent "
            + "where necparent_508 IN (?1)", nativeQuery = true)
    void deleteParentLinksByParentIdList(List<Long> parentIds);
}
