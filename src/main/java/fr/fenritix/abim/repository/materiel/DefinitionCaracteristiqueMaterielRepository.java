/*
 * Repository for DefinitionCaracteristiqueMateriel that overrides the shared family query with a
 * projection of each definition and its usage count, including a cleRegroupement field that the
 * ElementOuvrage variant does not select.
 */
package fr.fenritix.abim.repository.materiel;

import fr.fenritix.abim.domain.DefCaracteristiqueCount;
import fr.fenritix.abim.entity.materiel.DefinitionCaracteristiqueMateriel;
import fr.fenritix.abim.repository.DefinitionCaracteristiqueRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface DefinitionCaracteristiqueMaterielRepository
        extends DefinitionCaracteristiqueRepository<DefinitionCaracteristiqueMateriel> {
    /**
     * DefCaracteristiqueCount is built here from seven arguments, cleRegroupement among them, so
     * the domain class needs a constructor of that shape. Unused definitions still appear, with a
     * count of 0, because of the left join.
     */
    @Override
    @Query("select new fr.fenritix.abim.domain.DefCaracteristiqueCount("
            + "def.id, def.code, def.nom, def.unite, def.cleRegroupement, def.typeValeur,"
            + " count(caracteristiques)) "
            + "from DefinitionCaracteristiqueMateriel def "
            + "left join def.caracteristiques caracteristiques "
            + "where def.famille.id = ?1 "
            + "group by def.id,def.code,def.nom,def.unite,def.cleRegroupement,def.typeValeur "
            + "order by def.code")
    List<DefCaracteristiqueCount> findDetailByFamilleId(long familleId);
}
