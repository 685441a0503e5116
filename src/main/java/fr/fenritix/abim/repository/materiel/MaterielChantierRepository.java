/*
 * Reads MaterielChantier rows for a maquette through three queries. The first is a paged fetch
 * that loads the family and the characteristics with their definitions. The second counts the same
 * filter. The third filters through the maquette's affaire and phase codes and the family name.
 */
package fr.fenritix.abim.repository.materiel;

import fr.fenritix.abim.entity.materiel.MaterielChantier;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface MaterielChantierRepository extends JpaRepository<MaterielChantier, Long> {

    /**
     * The countQuery skips the fetch joins and counts only the materiels of the maquette. With a
     * List return type, Spring Data applies the Pageable's offset and size but does not run that
     * count.
     */
    @Query(value = "select m from MaterielChantier m "
        + "join fetch m.famille famille "
        + "left join fetch m.caracteristiques caracteristiques "
        + "left join fetch caracteristiques.id.definition definition "
        + "where m.maquetteNumerique.id = ?1",
            countQuery = "select count(m) from MaterielChantier m where m.maquetteNumerique.id = ?1")
    List<MaterielChantier> findByMaquetteNumeriqueId(Long maquetteNumeriqueId, Pageable pageable);

    /**
     * Same filter as the countQuery above, here derived from the method name.
     */
    long countByMaquetteNumeriqueId(Long maquetteNumeriqueId);

    /**
     * Inner joins mean a materiel whose maquette has no phaseProjet or affaire is never returned;
     * all three parameters must match exactly.
     */
    @Query("select m from MaterielChantier m "
            + "join m.maquetteNumerique maquette "
            + "join maquette.phaseProjet phaseProjet "
            + "join maquette.affaire affaire "
            + "join m.famille famille "
            + "where affaire.code = ?1 and phaseProjet.code = ?2 and famille.nom = ?3")
    List<MaterielChantier> findByCodeAffaireAndCodePhaseAndNomFamille(String codeAffaire,
                                                                      String codePhase,
                                                                      String nomFamille);
}
