package fr.fenritix.abim;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MaquetteNumeriqueSaveDto {
    private Long id;
    private String code;
    /**
     * Same day/month/year form as the import and publish requests that identify the maquette.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy")
    private Date datePublication;
    private String nomVariante;
    private String type;
    private String codeAffaire;
    private String codePhase;
}
