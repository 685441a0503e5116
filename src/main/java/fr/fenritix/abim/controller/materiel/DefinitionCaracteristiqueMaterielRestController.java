/*
 * Exposes create, update and delete for material characteristic definitions under the
 * /definitionCaracteristiqueMateriel base path. Every method follows the same path: the mapper
 * turns the request DTO or id into an entity, the material service performs the operation, and the
 * mapper turns the entity the service returns back into a DTO. The only state is the two
 * collaborators injected through the constructor. Checked exceptions from the service, such as a
 * duplicate code, an unknown id or a definition still in use, are declared and passed on
 * unchanged.
 */
package fr.fenritix.abim.controller.materiel;

import fr.fenritix.abim.caracteristique.DefCaracteristiqueCreateDto;
import fr.fenritix.abim.caracteristique.DefCaracteristiqueUpdateDto;
import fr.fenritix.abim.caracteristique.DefinitionCaracteristiqueDto;
import fr.fenritix.abim.controller.DefinitionCaracteristiqueRestController;
import fr.fenritix.abim.exception.DefinitionCaracteristiqueCodeAlreadyExistsException;
import fr.fenritix.abim.exception.DefinitionCaracteristiqueUsedException;
import fr.fenritix.abim.exception.FamilleWithElementException;
import fr.fenritix.abim.exception.notfound.DefinitionCaracteristiqueNotFoundException;
import fr.fenritix.abim.service.materiel.DefinitionCaracteristiqueMaterielService;
import fr.fenritix.abim.service.materiel.mapper.DefinitionCaracteristiqueMaterielMapper;

import io.swagger.annotations.Api;

import javax.validation.Valid;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/definitionCaracteristiqueMateriel")
@Api(tags = "DefinitionCaracteristiqueMateriel")
public class DefinitionCaracteristiqueMaterielRestController implements DefinitionCaracteristiqueRestController {

    private final DefinitionCaracteristiqueMaterielService definitionCaracteristiqueMaterielService;
    private final DefinitionCaracteristiqueMaterielMapper definitionCaracteristiqueMaterielMapper;

    /**
     * Constructor injection fills both final fields once, so each request handled by this
     * controller uses the same service and mapper.
     */
    public DefinitionCaracteristiqueMaterielRestController(DefinitionCaracteristiqueMaterielService definitionCaracteristiqueMaterielService,
                                                           DefinitionCaracteristiqueMaterielMapper definitionCaracteristiqueMaterielMapper) {
        this.definitionCaracteristiqueMaterielService = definitionCaracteristiqueMaterielService;
        this.definitionCaracteristiqueMaterielMapper = definitionCaracteristiqueMaterielMapper;
    }

    @Override
    public ResponseEntity<DefinitionCaracteristiqueDto> create(@Valid @RequestBody DefCaracteristiqueCreateDto defCaracteristiqueCreateDto)
            throws DefinitionCaracteristiqueCodeAlreadyExistsException {
        // The steps run in this order: request DTO to entity, then service create, then the
        // returned entity to DTO. As a result, the response body shows what the service produced
        // rather than echoing the request as it was sent.
        DefinitionCaracteristiqueDto definitionCaracteristiqueDto = definitionCaracteristiqueMaterielMapper.toDto(
                definitionCaracteristiqueMaterielService.create(definitionCaracteristiqueMaterielMapper.toCreateEntity(defCaracteristiqueCreateDto)));
        // The response status is set to 201 Created explicitly instead of the default 200, with
        // the new definition as the body.
        return ResponseEntity.status(HttpStatus.CREATED).body(definitionCaracteristiqueDto);
    }

    @Override
    public DefinitionCaracteristiqueDto update(@Valid @RequestBody DefCaracteristiqueUpdateDto defCaracteristiqueUpdateDto)
            throws DefinitionCaracteristiqueNotFoundException, DefinitionCaracteristiqueCodeAlreadyExistsException,
            FamilleWithElementException {
        // There is no path variable, so which definition is updated depends only on what
        // toUpdateEntity builds from the request body. Besides a duplicate code, the service may
        // also reject the change with FamilleWithElementException.
        return definitionCaracteristiqueMaterielMapper.toDto(
                definitionCaracteristiqueMaterielService.update(definitionCaracteristiqueMaterielMapper.toUpdateEntity(defCaracteristiqueUpdateDto)));
    }

    @Override
    public DefinitionCaracteristiqueDto delete(@PathVariable long id) throws DefinitionCaracteristiqueNotFoundException,
            DefinitionCaracteristiqueUsedException {
        // The response carries whatever entity the service's delete returns, mapped to a DTO. If
        // the definition is unknown or still used, the declared exceptions propagate instead.
        return definitionCaracteristiqueMaterielMapper.toDto(definitionCaracteristiqueMaterielService.delete(id));
    }
}
