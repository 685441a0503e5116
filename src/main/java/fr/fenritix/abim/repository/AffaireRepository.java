/*
 * Spring Data CRUD access to Affaire rows by Long id, with an Optional lookup by exact code.
 */
package fr.fenritix.abim.repository;

import fr.fenritix.abim.entity.Affaire;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Repository des affaires.
 */
public interface AffaireRepository extends JpaRepository<Affaire, Long> {

    Optional<Affaire> findByCode(String code);
}
