/*
 * JPA entity for an affaire, stored in T507AFFAIRE with a database-generated key and a code
 * column.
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
 * T507AFFAIRE
 */
@Entity
@Table(name = "T507AFFAIRE")
@Getter
@Setter
@NoArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
public class Affaire extends AbstractEntity<Long> {

    private static final long serialVersionUID = 3150744390817356240L;

    /**
     * The IDENTITY strategy leaves the key null until insert, when the database column supplies
     * it.
     */
    @Id
    @Column(name = "NEC_507")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    Long id;

    @Column(name = "COD_507")
    String code;

    /**
     * Sets only the code, so the id stays null until the entity is saved.
     */
    public Affaire(String code) {
        this.code = code;
    }
}
