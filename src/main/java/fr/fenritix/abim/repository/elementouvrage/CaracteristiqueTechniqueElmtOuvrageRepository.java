/*
 * Spring Data JPA repository for CaracteristiqueTechniqueElmtOuvrage, keyed by a composite id that
 * holds a definition and an ElementOuvrage. It counts the characteristics of one definition and
 * bulk-deletes by a list of element ids: one JPQL delete on the entity and three native deletes on
 * list tables. These bulk statements go straight to the database, so entities already loaded in
 * the persistence context are not updated by them.
 */
package fr.fenritix.abim.repository.elementouvrage;

import fr.fenritix.abim.entity.elementouvrage.caracteristique.CaracteristiqueTechniqueElmtOuvrage;
import fr.fenritix.abim.entity.elementouvrage.caracteristique.CaracteristiqueTechniqueElmtOuvrageId;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface CaracteristiqueTechniqueElmtOuvrageRepository
        extends JpaRepository<CaracteristiqueTechniqueElmtOuvrage, CaracteristiqueTechniqueElmtOuvrageId> {

    /**
     * Derived from the method name by walking id.definition.id, so it counts the rows of one
     * definition and returns 0 when that definition has none.
     */
    long countByIdDefinitionId(long definitionId);

    @Modifying
    @Query("delete from CaracteristiqueTechniqueElmtOuvrage carac "
            + "where carac.id.elementOuvrage.id IN (?1)")
    void deleteByElementOuvrageIdList(List<Long> elementOuvrageIds);

    @Modifying
    @Query(value = "delete from t5131listecccaracteristiqueelmtouvrage "
            + "where necelementouvrage_508_5131 IN (?1)", nativeQuery = true)
    void deleteListCC(List<Long> elementOuvrageIds);

    @Modifying
    @Query(value = "delete from t5132listenbrcaracteristiqueelmtouvrage "
            + "where necelementouvrage_508_5132 IN (?1)", nativeQuery = true)
    void deleteListNbr(List<Long> elementOuvrageIds);

    @Modifying
    @Query(value = "delete from t5133listenbrentiercaracteristiqueelmtouvrage "
            + "where necelementouvrage_508_5133 IN (?1)", nativeQuery = true)
    void deleteListNbrEntier(List<Long> elementOuvrageIds);

}
