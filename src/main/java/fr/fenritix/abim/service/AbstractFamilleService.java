/*
 * Generic service for Famille subtypes backed by a typed FamilleRepository, keeping Famille names
 * unique and protecting families that still hold elements. Lookups by id or name throw
 * FamilleNotFoundException on a miss. Create and update check name uniqueness, while update and
 * delete refuse to rename or remove a Famille whose element list is not empty.
 */
package fr.fenritix.abim.service;

import fr.fenritix.abim.domain.FamilleCount;
import fr.fenritix.abim.entity.Famille;
import fr.fenritix.abim.exception.FamilleNomAlreadyExistsException;
import fr.fenritix.abim.exception.FamilleWithElementException;
import fr.fenritix.abim.exception.notfound.FamilleNotFoundException;
import fr.fenritix.abim.repository.FamilleRepository;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.util.CollectionUtils;

public abstract class AbstractFamilleService<T extends Famille> {

  private final FamilleRepository<T> repository;

  public AbstractFamilleService(FamilleRepository<T> repository) {
    this.repository = repository;
  }

  public List<FamilleCount> findAndCountAllByOrderByNom() {
    return repository.findAndCountAllByOrderByNom();
  }

  public T findById(long id) throws FamilleNotFoundException {
    return repository.findById(id).orElseThrow(FamilleNotFoundException::new);
  }

  public T findByNom(String nom) throws FamilleNotFoundException {
    return repository.findByNom(nom).orElseThrow(FamilleNotFoundException::new);
  }

  /**
   * Keys each Famille, fetched together with its definitions, by name; Collectors.toMap throws
   * IllegalStateException if two families share a name.
   */
  public Map<String, T> findAllMap() {

    return repository
        .findAllFetchDefinitions()
        .stream()
        .collect(Collectors.toMap(Famille::getNom, Function.identity()));
  }

  /**
   * An incoming id raises IllegalArgumentException; a name already stored raises
   * FamilleNomAlreadyExistsException before anything is saved.
   */
  public T create(T famille) throws FamilleNomAlreadyExistsException {
    if (famille.getId() != null) {
      throw new IllegalArgumentException("Pas d'id pour une création");
    }
    if (repository.findByNom(famille.getNom()).isPresent()) {
      throw new FamilleNomAlreadyExistsException();
    }
    return repository.save(famille);
  }

  public T update(T famille)
      throws FamilleNotFoundException,
          FamilleNomAlreadyExistsException,
          FamilleWithElementException {
    if (famille.getId() == null) {
      throw new IllegalArgumentException("Id obligatoire pour une mise à jour");
    }
    Optional<T> familleByIdOptional = repository.findById(famille.getId());
    if (!familleByIdOptional.isPresent()) {
      throw new FamilleNotFoundException();
    }
    Optional<T> familleByNomOptional = repository.findByNom(famille.getNom());
    // Finding its own row by name is not a conflict, so a Famille saved with its name unchanged
    // passes; only a different id holding the same name fails.
    if (familleByNomOptional.isPresent()
        && !familleByNomOptional.get().getId().equals(famille.getId())) {
      throw new FamilleNomAlreadyExistsException();
    }
    T existingFamille = familleByIdOptional.get();
    // Compares against the stored name; CollectionUtils.isEmpty treats a null element list as
    // empty, so renaming is then allowed.
    if (!existingFamille.getNom().equals(famille.getNom())
        && !CollectionUtils.isEmpty(existingFamille.getElementList())) {
      throw new FamilleWithElementException();
    }

    return repository.save(famille);
  }

  /**
   * Deletion is refused while getElementList holds anything; the deleted entity is returned to the
   * caller.
   */
  public T delete(long id) throws FamilleNotFoundException, FamilleWithElementException {
    T famille = repository.findById(id).orElseThrow(FamilleNotFoundException::new);

    if (!CollectionUtils.isEmpty(famille.getElementList())) {
      throw new FamilleWithElementException();
    }

    repository.delete(famille);
    return famille;
  }
}
