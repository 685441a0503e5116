/*
 * Finds a digital model only when code, publication date and variant name all equal the stored
 * values, and returns an empty Optional otherwise.
 */
package fr.fenritix.abim.repository;

import fr.fenritix.abim.entity.MaquetteNumerique;

import java.util.Date;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Repository des maquettes numériques.
 **/
public interface MaquetteNumeriqueRepository extends JpaRepository<MaquetteNumerique, Long> {

    Optional<MaquetteNumerique> findByCodeAndDatePublicationAndNomVariante(String code, Date datePublication, String nomVariante);
}
