package fr.fenritix.abim.entity;

import java.io.Serializable;

/**
 * <p> Interface de base pour les entités </p>
 *
 */
public interface BIMEntity<T> extends Serializable {

    /**
     * Null until the entity is persisted when the id is generated.
     */
    T getId();
}
