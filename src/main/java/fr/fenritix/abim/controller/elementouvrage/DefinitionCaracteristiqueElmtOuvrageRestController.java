/*
 * REST endpoints under /definitionCaracteristiqueElmtOuvrage that create, update and delete
 * characteristic definitions for building elements. Each method runs the same round trip: the
 * mapper turns the incoming DTO into an entity, the service applies the change and returns an
 * entity, and the mapper turns that back into a DefinitionCaracteristiqueDto. The methods override
 * DefinitionCaracteristiqueRestController, and the checked exceptions they declare reach the
 * caller unchanged because nothing here catches them.
 */
package fr.fenritix.abim.controller.elementouvrage;

import fr.fenritix.abim.caracteristique.DefCaracteristiqueCreateDto;
import fr.fenritix.abim.caracteristique.DefCaracteristiqueUpdateDto;
import fr.fenritix.abim.caracteristique.DefinitionCaracteristiqueDto;
import fr.fenritix.abim.controller.DefinitionCaracteristiqueRestController;
import fr.fenritix.abim.exception.DefinitionCaracteristiqueCodeAlreadyExistsException;
import fr.fenritix.abim.exception.DefinitionCaracteristiqueUsedException;
import fr.fenritix.abim.exception.FamilleWithElementException;
import fr.fenritix.abim.exception.notfound.DefinitionCaracteristiqueNotFoundException;
import fr.fenritix.abim.service.elementouvrage.DefinitionCaracteristiqueElmtOuvrageService;
import fr.fenritix.abim.service.elementouvrage.mapper.DefinitionCaracteristiqueElmtOuvrageMapper;

import io.swagger.annotations.Api;

import javax.validation.Valid;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/definitionCaracteristiqueElmtOuvrage")
@Api(tags = "DefinitionCaracteristiqueElmtOuvrage")
public class DefinitionCaracteristiqueElmtOuvrageRestController implements DefinitionCaracteristiqueRestController {

    private final DefinitionCaracteristiqueElmtOuvrageService definitionCaracteristiqueElmtOuvrageService;

    /**
     * Converts in both directions: create and update DTOs become entities on the way in, and
     * entities become DefinitionCaracteristiqueDto on the way out.
     */
    private final DefinitionCaracteristiqueElmtOuvrageMapper definitionCaracteristiqueElmtOuvrageMapper;

    public DefinitionCaracteristiqueElmtOuvrageRestController(DefinitionCaracteristiqueElmtOuvrageService definitionCaracteristiqueElmtOuvrageService, DefinitionCaracteristiqueElmtOuvrageMapper definitionCaracteristiqueElmtOuvrageMapper) {
        this.definitionCaracteristiqueElmtOuvrageService = definitionCaracteristiqueElmtOuvrageService;
        this.definitionCaracteristiqueElmtOuvrageMapper = definitionCaracteristiqueElmtOuvrageMapper;
    }

    @Override
    public ResponseEntity<DefinitionCaracteristiqueDto> create(@Valid @RequestBody DefCaracteristiqueCreateDto defCaracteristiqueCreateDto) throws DefinitionCaracteristiqueCodeAlreadyExistsException {
        // @Valid checks the body before this line runs, so the mapper only receives a DTO that
        // passed its constraints. The response is built from the entity the service returns, not
        // from the request as sent.
        DefinitionCaracteristiqueDto definitionCaracteristiqueDto = definitionCaracteristiqueElmtOuvrageMapper.toDto(definitionCaracteristiqueElmtOuvrageService.create(definitionCaracteristiqueElmtOuvrageMapper.toCreateEntity(defCaracteristiqueCreateDto)));
        // Unlike update and delete, which return the DTO with the default 200 status, creation
        // answers 201 Created with the new definition as its body.
        return ResponseEntity.status(HttpStatus.CREATED).body(definitionCaracteristiqueDto);
    }

    @Override
    public DefinitionCaracteristiqueDto update(@Valid @RequestBody DefCaracteristiqueUpdateDto defCaracteristiqueUpdateDto) throws DefinitionCaracteristiqueNotFoundException, DefinitionCaracteristiqueCodeAlreadyExistsException, FamilleWithElementException {
        return definitionCaracteristiqueElmtOuvrageMapper.toDto(definitionCaracteristiqueElmtOuvrageService.update(definitionCaracteristiqueElmtOuvrageMapper.toUpdateEntity(defCaracteristiqueUpdateDto)));
    }

    @Override
    public DefinitionCaracteristiqueDto delete(@PathVariable long id) throws DefinitionCaracteristiqueNotFoundException, DefinitionCaracteristiqueUsedException {
        // The id comes from the path. The response is the definition the service returns from the
        // delete, mapped to a DTO, so the client sees what was removed.
        return definitionCaracteristiqueElmtOuvrageMapper.toDto(definitionCaracteristiqueElmtOuvrageService.delete(id));
    }
}
