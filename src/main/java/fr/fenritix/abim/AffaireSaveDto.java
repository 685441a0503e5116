/*
 * Carries an affaire's id and code, with Lombok-generated accessors and constructors.
 */
package fr.fenritix.abim;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AffaireSaveDto {
    private Long id;
    private String code;
}
