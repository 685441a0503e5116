/*
 * Carries a single user name, with Lombok accessors and constructors.
 */
package fr.fenritix.abim;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class UtilisateurDto {
    private String nom;
}
