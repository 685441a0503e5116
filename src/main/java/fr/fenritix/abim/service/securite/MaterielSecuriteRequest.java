/*
 * Carries the criteria used to find one site equipment item by project, phase, family and
 * characteristics.
 */
package fr.fenritix.abim.service.securite;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class MaterielSecuriteRequest {
    private String codeAffaire;
    private String codePhase;
    private String nomFamille;
    private String designation;
    private String module;
}
