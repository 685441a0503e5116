/*
 * Carries the descriptive fields of one digital model, such as status, version and dates, plus
 * nested AffaireSaveDto and PhaseProjetSaveDto objects, with Lombok-generated accessors and
 * constructors.
 */
package fr.fenritix.abim;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class MaquetteNumeriqueInfoDto {
  private Long id;
  private String code;
  /**
   * These dates have no JsonFormat, so Jackson uses its default date form.
   */
  private Date dateModification;
  private Date datePublication;
  private String description;
  private String nomVariante;
  private String statut;
  private String statutVariante;
  private String type;
  private Integer version;
  private AffaireSaveDto affaire;
  private PhaseProjetSaveDto phaseProjet;

  public MaquetteNumeriqueInfoDto() {
  }
}
