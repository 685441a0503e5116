/*
 * Carries one published maquette variant and its materiel elements as a serialised payload, with
 * Lombok-generated accessors on each field.
 */
package fr.fenritix.abim.materiel;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;
import java.util.List;

public class MaquetteNumeriqueMaterielChantierDto {
    @Getter @Setter
    private String codeMaquette;

    /**
     * Jackson writes and reads this date as a day/month/year string, never as a timestamp.
     */
    @Getter @Setter
    @JsonFormat(shape= JsonFormat.Shape.STRING, pattern="dd/MM/yyyy")
    private Date datePublication;

    @Getter @Setter
    private String nomVariante;

    @Getter @Setter
    private List<MaterielChantierDto> elementList;
}
