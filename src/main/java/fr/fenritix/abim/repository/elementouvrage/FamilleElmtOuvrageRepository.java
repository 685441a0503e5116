/*
 * Family repository for FamilleElmtOuvrage: one query counts the elements of each family, the
 * other loads families with their definitions in a single select.
 */
package fr.fenritix.abim.repository.elementouvrage;

import fr.fenritix.abim.domain.FamilleCount;
import fr.fenritix.abim.entity.elementouvrage.FamilleElmtOuvrage;
import fr.fenritix.abim.repository.FamilleRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface FamilleElmtOuvrageRepository extends FamilleRepository<FamilleElmtOuvrage> {

    /**
     * The left join plus a count of the joined alias gives 0 for a family with no elements; for
     * example, a family with three elements yields a FamilleCount holding 3.
     */
    @Override
    @Query("select new fr.fenritix.abim.domain.FamilleCount("
            + "familleElmtOuvrage.id, familleElmtOuvrage.nom,"
            + " count(elementOuvrages)) "
            + "from FamilleElmtOuvrage familleElmtOuvrage "
            + "left join familleElmtOuvrage.elements elementOuvrages "
            + "group by familleElmtOuvrage.id,familleElmtOuvrage.nom "
            + "order by familleElmtOuvrage.nom")
    List<FamilleCount> findAndCountAllByOrderByNom();

    /**
     * The inner join fetch drops families without definitions, and distinct collapses the one row
     * per definition back into one family each.
     */
    @Override
    @Query("select distinct(famille) from FamilleElmtOuvrage famille "
            + "join fetch famille.definitions")
    List<FamilleElmtOuvrage> findAllFetchDefinitions();

}
