/*
 * JPA repository for DPGF by Long id; findByCode yields an empty Optional when no code matches.
 */
package fr.fenritix.abim.repository.elementouvrage;

import fr.fenritix.abim.entity.elementouvrage.DPGF;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

public interface DPGFRepository extends JpaRepository<DPGF, Long> {

    Optional<DPGF> findByCode(String code);

}
