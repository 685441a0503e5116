/*
 * Exposes one GET lookup of a site material addressed by project path segments. The handler packs
 * the segments into a request object, asks the security service for the matching entity, and maps
 * it to a DTO through the mockup mapper. Two known lookup failures become distinct empty HTTP
 * responses, and any other exception propagates out of the handler.
 */
package fr.fenritix.abim.controller.materiel;

import fr.fenritix.abim.entity.materiel.MaterielChantier;
import fr.fenritix.abim.exception.notfound.CodeDesignationNotFoundException;
import fr.fenritix.abim.exception.notfound.MaterielChantierNotFoundException;
import fr.fenritix.abim.materiel.MaterielChantierDto;
import fr.fenritix.abim.service.materiel.mapper.MaquetteMapper;
import fr.fenritix.abim.service.securite.MaterielSecuriteRequest;
import fr.fenritix.abim.service.securite.MaterielSecuriteService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * With no arguments, CrossOrigin lets browsers on other origins call these endpoints under
 * Spring's default CORS settings.
 */
@RestController
@RequestMapping("/materielSecurite")
@Api(tags = "MaterielSecurite")
@CrossOrigin
public class MaterielSecuriteRestController {

    private MaterielSecuriteService materielSecuriteService;
    private MaquetteMapper maquetteMapper;

    /**
     * Spring supplies both collaborators through this sole constructor, and neither field is
     * reassigned afterwards.
     */
    public MaterielSecuriteRestController(MaterielSecuriteService materielSecuriteService,
                                          MaquetteMapper maquetteMapper) {
        this.materielSecuriteService = materielSecuriteService;
        this.maquetteMapper = maquetteMapper;
    }

    /**
     * Both patterns reach the same handler, and only the five-segment path binds module, so
     * "/A/P/F/D" and "/A/P/F/D/M" both work.
     */
    @ApiOperation(value = "Récupération des matériels d'un projet")
    @GetMapping({
                        "/{codeAffaire}/{codePhase}/{nomFamille}/{designation}/{module}",
                        "/{codeAffaire}/{codePhase}/{nomFamille}/{designation}"})
    @ResponseBody
    public ResponseEntity<MaterielChantierDto> get(@PathVariable String codeAffaire,
                                                   @PathVariable String codePhase,
                                                   @PathVariable String nomFamille,
                                                   @PathVariable String designation,
                                                   // absent when the route without module is used
                                                   @PathVariable(required = false) String module) {
        // module is null when the four-segment route matched. The request object carries that null
        // onward.
        MaterielSecuriteRequest materielSecuriteRequest = new MaterielSecuriteRequest(
                codeAffaire, codePhase, nomFamille, designation, module);

        try {
            // Both lookups are in the same try block. A failure in either ends with an
            // empty-bodied response, never a partial one.
            MaterielChantier materielSecurite = materielSecuriteService.getMaterielSecurite(materielSecuriteRequest);
            // On success the mapped DTO is sent as the body of a 200 response.
            return ResponseEntity.ok(maquetteMapper.to(materielSecurite));
        } catch (MaterielChantierNotFoundException e) {
            // A missing material yields 404 with no body.
            return ResponseEntity.notFound().build();
        } catch (CodeDesignationNotFoundException e) {
            // A missing code designation is treated as a server fault and yields 500, not 404, so
            // clients can tell it apart from an unknown material.
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).build();
        }
    }

}
