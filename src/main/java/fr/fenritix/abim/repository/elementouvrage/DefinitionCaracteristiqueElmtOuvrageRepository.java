/*
 * Repository for DefinitionCaracteristiqueElmtOuvrage that overrides the shared family lookup with
 * a JPQL projection reporting each definition together with its usage count.
 */
package fr.fenritix.abim.repository.elementouvrage;

import fr.fenritix.abim.domain.DefCaracteristiqueCount;
import fr.fenritix.abim.entity.elementouvrage.DefinitionCaracteristiqueElmtOuvrage;
import fr.fenritix.abim.repository.DefinitionCaracteristiqueRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface DefinitionCaracteristiqueElmtOuvrageRepository
        extends DefinitionCaracteristiqueRepository<DefinitionCaracteristiqueElmtOuvrage> {

    /**
     * The left join keeps definitions that have no characteristic, and count of the joined alias
     * gives them 0. The group by repeats every selected field, so the constructor expression gets
     * one row per definition, sorted by code.
     */
    @Override
    @Query("select new fr.fenritix.abim.domain.DefCaracteristiqueCount("
            + "def.id, def.code, def.nom, def.unite, def.typeValeur,"
            + " count(caracteristiques)) "
            + "from DefinitionCaracteristiqueElmtOuvrage def "
            + "left join def.caracteristiques caracteristiques "
            + "where def.famille.id = ?1 "
            + "group by def.id,def.code,def.nom,def.unite,def.typeValeur "
            + "order by def.code")
    List<DefCaracteristiqueCount> findDetailByFamilleId(long familleId);

}
