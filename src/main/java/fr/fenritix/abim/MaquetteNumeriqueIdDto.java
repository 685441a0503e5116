/*
 * Bundles a code, a publication date and a variant name; Lombok generates the accessors, equals,
 * hashCode, toString and an all-fields constructor.
 */
package fr.fenritix.abim;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class MaquetteNumeriqueIdDto {
  private String codeMaquette;
  /**
   * Jackson reads and writes this date as a day/month/year string instead of its default form.
   */
  @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy")
  private Date datePublication;
  private String nomVariante;

  public MaquetteNumeriqueIdDto() {
  }
}
