/*
 * Groups a list of ElementOuvrageDto under one maquette code, publication date and variant name,
 * with Lombok getters and setters.
 */
package fr.fenritix.abim.elementouvrage;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;
import java.util.List;

@Getter
@Setter
public class MaquetteNumeriqueElmtOuvrageDto {

    private String codeMaquette;

    /**
     * Jackson reads and writes this date as text in the dd/MM/yyyy form.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern="dd/MM/yyyy")
    private Date datePublication;

    private String nomVariante;

    private List<ElementOuvrageDto> elementList;
}
