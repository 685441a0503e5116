/*
 * Generic create, read, update and delete service for DefinitionCaracteristique subtypes,
 * delegating storage to a typed repository and keeping each code unique within its Famille.
 * Subclasses supply usedCaracteristiquePredicate, which update and delete consult to block changes
 * to definitions that are in use. Both create and update reject a code already held by another
 * definition in the same Famille. Failures surface as checked recoverable exceptions, or as
 * IllegalArgumentException when the id does not fit the operation.
 */
package fr.fenritix.abim.service;

import fr.fenritix.abim.domain.DefCaracteristiqueCount;
import fr.fenritix.abim.entity.DefinitionCaracteristique;
import fr.fenritix.abim.entity.Famille;
import fr.fenritix.abim.exception.DefinitionCaracteristiqueCodeAlreadyExistsException;
import fr.fenritix.abim.exception.DefinitionCaracteristiqueUsedException;
import fr.fenritix.abim.exception.FamilleWithElementException;
import fr.fenritix.abim.exception.notfound.DefinitionCaracteristiqueNotFoundException;
import fr.fenritix.abim.repository.DefinitionCaracteristiqueRepository;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public abstract class AbstractDefinitionCaracteristiqueService<T extends DefinitionCaracteristique> {

  private final DefinitionCaracteristiqueRepository<T> definitionCaracteristiqueRepository;

  public AbstractDefinitionCaracteristiqueService(
      DefinitionCaracteristiqueRepository<T> definitionCaracteristiqueRepository) {
    this.definitionCaracteristiqueRepository = definitionCaracteristiqueRepository;
  }

  /**
   * Given a definition id, returns true when that definition is in use; update calls it only when
   * the code changes, while delete calls it on every call that gets past the lookup.
   */
  public abstract Predicate<Long> usedCaracteristiquePredicate();

  public T findByCodeAndFamille(String code, Famille famille)
      throws DefinitionCaracteristiqueNotFoundException {
    return definitionCaracteristiqueRepository
        .findByCodeAndFamille(code, famille)
        .orElseThrow(DefinitionCaracteristiqueNotFoundException::new);
  }

  public List<T> findByFamilleNom(String nomFamille) {
    return definitionCaracteristiqueRepository.findByFamilleNom(nomFamille);
  }

  public List<DefCaracteristiqueCount> findAll(long id) {
    return definitionCaracteristiqueRepository.findDetailByFamilleId(id);
  }

  /**
   * Rejects an entity that already has an id so create cannot be used as an update, then checks
   * code uniqueness within the Famille before saving.
   */
  public T create(T defCaracteristique)
      throws DefinitionCaracteristiqueCodeAlreadyExistsException {
    if (defCaracteristique.getId() != null) {
      throw new IllegalArgumentException("Pas d'id pour une création");
    }
    if (definitionCaracteristiqueRepository
        .findByCodeAndFamille(defCaracteristique.getCode(), defCaracteristique.getFamille())
        .isPresent()) {
      throw new DefinitionCaracteristiqueCodeAlreadyExistsException();
    }
    return definitionCaracteristiqueRepository.save(defCaracteristique);
  }

  public T update(T defCaracteristique)
      throws DefinitionCaracteristiqueNotFoundException,
          DefinitionCaracteristiqueCodeAlreadyExistsException,
          FamilleWithElementException {
    if (defCaracteristique.getId() == null) {
      throw new IllegalArgumentException("Id obligatoire pour une mise à jour");
    }
    Optional<T> defCaracteristiqueByIdOptional =
        definitionCaracteristiqueRepository.findById(defCaracteristique.getId());
    if (!defCaracteristiqueByIdOptional.isPresent()) {
      throw new DefinitionCaracteristiqueNotFoundException();
    }
    Optional<T> defCaracteristiqueByCodeOptional =
        definitionCaracteristiqueRepository.findByCodeAndFamille(
            defCaracteristique.getCode(), defCaracteristique.getFamille());
    // A match on code and Famille is only a conflict when it is another row; an entity keeping its
    // own code finds itself, e.g. id 5 looking up its code gets id 5 back and passes.
    if (defCaracteristiqueByCodeOptional.isPresent()
        && !defCaracteristiqueByCodeOptional.get().getId().equals(defCaracteristique.getId())) {
      throw new DefinitionCaracteristiqueCodeAlreadyExistsException();
    }
    // Compares the stored code with the incoming one: renaming a definition that the predicate
    // reports as used raises FamilleWithElementException, while updates that keep the code skip
    // the predicate entirely.
    if (!defCaracteristiqueByIdOptional
        .get()
        .getCode()
        .equals(defCaracteristique.getCode())
        && usedCaracteristiquePredicate().test(defCaracteristique.getId())) {
      throw new FamilleWithElementException();
    }
    return definitionCaracteristiqueRepository.save(defCaracteristique);
  }

  /**
   * Looks the row up first, so a missing id gives the not-found error before any usage check; the
   * removed entity is returned to the caller.
   */
  public T delete(long id)
      throws DefinitionCaracteristiqueNotFoundException, DefinitionCaracteristiqueUsedException {
    T existingDefCaracteristique =
        definitionCaracteristiqueRepository
            .findById(id)
            .orElseThrow(DefinitionCaracteristiqueNotFoundException::new);

    if (usedCaracteristiquePredicate().test(id)) {
      throw new DefinitionCaracteristiqueUsedException();
    }

    definitionCaracteristiqueRepository.delete(existingDefCaracteristique);
    return existingDefCaracteristique;
  }
}
