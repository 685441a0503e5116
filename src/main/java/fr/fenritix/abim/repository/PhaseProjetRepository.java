/*
 * Spring Data CRUD access to PhaseProjet rows by Long id, with an Optional lookup by exact code.
 */
package fr.fenritix.abim.repository;

import fr.fenritix.abim.entity.PhaseProjet;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Repository des phases projet.
 **/
public interface PhaseProjetRepository extends JpaRepository<PhaseProjet, Long> {

    Optional<PhaseProjet> findByCode(String code);
}
