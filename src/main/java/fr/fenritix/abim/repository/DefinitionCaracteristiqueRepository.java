/*
 * Shared query methods for every kind of characteristic definition. Because of @NoRepositoryBean,
 * Spring creates no bean for this generic interface, only for the sub-interfaces that bind T.
 */
package fr.fenritix.abim.repository;

import fr.fenritix.abim.domain.DefCaracteristiqueCount;
import fr.fenritix.abim.entity.DefinitionCaracteristique;
import fr.fenritix.abim.entity.Famille;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.NoRepositoryBean;

/**
 * Repository générique des définitions de caractéristique
 */
@NoRepositoryBean
public interface DefinitionCaracteristiqueRepository<T extends DefinitionCaracteristique> extends JpaRepository<T, Long> {

    Optional<T> findByCodeAndFamille(String code, Famille famille);

    /**
     * Filters through the famille association on its nom property.
     */
    List<T> findByFamilleNom(String familleNom);

    List<DefCaracteristiqueCount> findDetailByFamilleId(long id);
}
