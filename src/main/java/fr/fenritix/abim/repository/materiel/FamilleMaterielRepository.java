/*
 * FamilleRepository for FamilleMateriel: one query counts the materiels of each family, the other
 * loads families with their definitions fetched.
 */
package fr.fenritix.abim.repository.materiel;

import fr.fenritix.abim.domain.FamilleCount;
import fr.fenritix.abim.entity.materiel.FamilleMateriel;
import fr.fenritix.abim.repository.FamilleRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface FamilleMaterielRepository extends FamilleRepository<FamilleMateriel> {
    /**
     * Grouping by id and nom over a left join yields one FamilleCount per family, with a count of
     * 0 when it has no materiels, ordered by nom.
     */
    @Override
    @Query("select new fr.fenritix.abim.domain.FamilleCount("
            + "familleMateriel.id, familleMateriel.nom,"
            + " count(materiels)) "
            + "from FamilleMateriel familleMateriel "
            + "left join familleMateriel.materiels materiels "
            + "group by familleMateriel.id,familleMateriel.nom "
            + "order by familleMateriel.nom")
    List<FamilleCount> findAndCountAllByOrderByNom();

    /**
     * The join fetch leaves out families that lack definitions; distinct returns each remaining
     * family once, with its definitions already loaded.
     */
    @Override
    @Query("select distinct(famille) from FamilleMateriel famille "
            + "join fetch famille.definitions")
    List<FamilleMateriel> findAllFetchDefinitions();
}
