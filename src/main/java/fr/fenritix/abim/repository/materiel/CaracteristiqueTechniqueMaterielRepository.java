/*
 * JPA repository for CaracteristiqueTechniqueMateriel keyed by a composite id; its derived count
 * walks id.definition.id and returns how many characteristics use one definition, or 0 if none do.
 */
package fr.fenritix.abim.repository.materiel;

import fr.fenritix.abim.entity.materiel.caracteristique.CaracteristiqueTechniqueMateriel;
import fr.fenritix.abim.entity.materiel.caracteristique.CaracteristiqueTechniqueMaterielId;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CaracteristiqueTechniqueMaterielRepository
        extends JpaRepository<CaracteristiqueTechniqueMateriel, CaracteristiqueTechniqueMaterielId> {
    long countByIdDefinitionId(long definitionId);
}
