/*
 * JPA entity stored in T512DPGF with a database-generated key and a code; having only the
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
 * T512DPGF
 */
@Entity
@Table(name = "T512DPGF")
@Getter
@Setter
@NoArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
public class DPGF extends AbstractEntity<Long> {

    private static final long serialVersionUID = 7203665411980251427L;

    /**
     * The IDENTITY strategy leaves the key null until insert, when the database column supplies
     * it.
     */
    @Id
    @Column(name = "NEC_512")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    Long id;

    @Column(name = "COD_512")
    String code;
}
