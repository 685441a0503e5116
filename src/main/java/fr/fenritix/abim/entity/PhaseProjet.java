/*
 * JPA entity for a project phase, stored in T506PHASEPROJET with a database-generated key and a
 * code column.
 */
package fr.fenritix.abim.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

/**
 * T506PHASEPROJET
 */
@Entity
@Table(name = "T506PHASEPROJET")
@Getter
@Setter
@NoArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
public class PhaseProjet extends AbstractEntity<Long> {

    private static final long serialVersionUID = -2618397742651843419L;

    /**
     * The IDENTITY strategy leaves the key null until insert, when the database column supplies
     * it.
     */
    @Id
    @Column(name = "NEC_506")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    Long id;

    @Column(name = "COD_506")
    String code;

    /**
     * Sets only the code, so the id stays null until the entity is saved.
     */
    public PhaseProjet(String code) {
        this.code = code;
    }
}
