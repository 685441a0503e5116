/*
 * JPA repository for Lot by Long id; findByCode yields an empty Optional when no lot has that
 * code.
 */
package fr.fenritix.abim.repository.elementouvrage;

import fr.fenritix.abim.entity.elementouvrage.Lot;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

public interface LotRepository extends JpaRepository<Lot, Long> {

    Optional<Lot> findByCode(String code);

}
