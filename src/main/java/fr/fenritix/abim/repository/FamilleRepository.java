/*
 * Generic base for family repositories. Only the sub-interfaces that fix T become Spring beans,
 * and each one inherits the name lookup and the listing queries below.
 */
package fr.fenritix.abim.repository;

import fr.fenritix.abim.domain.FamilleCount;
import fr.fenritix.abim.entity.Famille;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.NoRepositoryBean;

/**
 * Repository de toutes les familles
 */
@NoRepositoryBean
public interface FamilleRepository<T extends Famille> extends JpaRepository<T, Long> {

    Optional<T> findByNom(String nom);

    List<FamilleCount> findAndCountAllByOrderByNom();

    List<T> findAllFetchDefinitions();
}
