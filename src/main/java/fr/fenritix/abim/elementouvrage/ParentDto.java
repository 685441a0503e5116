/*
 * Pairs a maquette code with a GUID, with Lombok accessors, equality and constructors.
 */
package fr.fenritix.abim.elementouvrage;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ParentDto {

    private String codeMaquette;

    private String guid;
}
