/*
 * JPA entity stored in T511LOT with a database-generated key and a code; having only the
 * no-argument constructor, its code is set through the setter.
 */
package fr.fenritix.abim.entity.elementouvrage;

import fr.fenritix.abim.entity.AbstractEntity;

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
 * T511LOT
 */
@Entity
@Table(name = "T511LOT")
@Getter
@Setter
@NoArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
public class Lot extends AbstractEntity<Long> {

    private static final long serialVersionUID = -5517460245713095238L;

    /**
     * The IDENTITY strategy leaves the key null until insert, when the database column supplies
     * it.
     */
    @Id
    @Column(name = "NEC_511")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    Long id;

    @Column(name = "COD_511")
    String code;
}
