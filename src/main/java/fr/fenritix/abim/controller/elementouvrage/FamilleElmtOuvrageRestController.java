/*
 * REST endpoints under /familleElementOuvrages for families of building elements: listing,
 * reading, creating, updating and deleting families, plus two reads of the characteristic
 * definitions attached to a family. Family calls go through FamilleElmtOuvrageService and
 * FamilleElmtOuvrageMapper, while the definition reads use the definition service and mapper; the
 * controller joins the two areas without holding state of its own. Every method has the same
 * shape: map the input if needed, call the service, then map the result.
 */
package fr.fenritix.abim.controller.elementouvrage;

import fr.fenritix.abim.caracteristique.DefinitionCaracteristiqueCountDto;
import fr.fenritix.abim.caracteristique.DefinitionCaracteristiqueDto;
import fr.fenritix.abim.controller.FamilleRestController;
import fr.fenritix.abim.exception.FamilleNomAlreadyExistsException;
import fr.fenritix.abim.exception.FamilleWithElementException;
import fr.fenritix.abim.exception.notfound.FamilleNotFoundException;
import fr.fenritix.abim.famille.FamilleCreateDto;
import fr.fenritix.abim.famille.FamilleDto;
import fr.fenritix.abim.famille.FamilleUpdateDto;
import fr.fenritix.abim.service.elementouvrage.DefinitionCaracteristiqueElmtOuvrageService;
import fr.fenritix.abim.service.elementouvrage.FamilleElmtOuvrageService;
import fr.fenritix.abim.service.elementouvrage.mapper.DefinitionCaracteristiqueElmtOuvrageMapper;
import fr.fenritix.abim.service.elementouvrage.mapper.FamilleElmtOuvrageMapper;

import io.swagger.annotations.Api;

import java.util.List;

import javax.validation.Valid;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Only silences an IDE inspection about the constructor's injection points; it has no effect at
 * runtime.
 */
@SuppressWarnings("SpringJavaInjectionPointsAutowiringInspection")
@RestController
@RequestMapping("/familleElementOuvrages")
@Api(tags = "FamilleElementOuvrage")
public class FamilleElmtOuvrageRestController implements FamilleRestController {

    private final FamilleElmtOuvrageService familleElmtOuvrageService;

    private final FamilleElmtOuvrageMapper familleElmtOuvrageMapper;

    private final DefinitionCaracteristiqueElmtOuvrageService definitionCaracteristiqueElmtOuvrageService;

    private final DefinitionCaracteristiqueElmtOuvrageMapper definitionCaracteristiqueElmtOuvrageMapper;

    public FamilleElmtOuvrageRestController(FamilleElmtOuvrageService familleElmtOuvrageService,
                                            FamilleElmtOuvrageMapper familleElmtOuvrageMapper,
                                            DefinitionCaracteristiqueElmtOuvrageService definitionCaracteristiqueElmtOuvrageService,
                                            DefinitionCaracteristiqueElmtOuvrageMapper definitionCaracteristiqueElmtOuvrageMapper) {
        this.familleElmtOuvrageService = familleElmtOuvrageService;
        this.familleElmtOuvrageMapper = familleElmtOuvrageMapper;
        this.definitionCaracteristiqueElmtOuvrageService = definitionCaracteristiqueElmtOuvrageService;
        this.definitionCaracteristiqueElmtOuvrageMapper = definitionCaracteristiqueElmtOuvrageMapper;
    }

    @Override
    public List<FamilleDto> list() {
        // The service result is converted in a single mapper call, so the response keeps the order
        // in which the service returns the families.
        return familleElmtOuvrageMapper.toDtoList(familleElmtOuvrageService.findAndCountAllByOrderByNom());
    }

    @Override
    public FamilleDto get(@PathVariable long id) throws FamilleNotFoundException {
        return familleElmtOuvrageMapper.toDto(familleElmtOuvrageService.findById(id));
    }

    @Override
    public ResponseEntity<FamilleDto> create(@Valid @RequestBody FamilleCreateDto familleCreateDto) throws FamilleNomAlreadyExistsException {
        FamilleDto familleDto = familleElmtOuvrageMapper.toDto(familleElmtOuvrageService.create(familleElmtOuvrageMapper.toCreateEntity(familleCreateDto)));
        // Returns 201 Created with the family the service produced after creation, mapped back to
        // a DTO, rather than echoing the incoming request.
        return ResponseEntity.status(HttpStatus.CREATED).body(familleDto);
    }

    @Override
    public FamilleDto update(@Valid @RequestBody FamilleUpdateDto familleUpdateDto) throws FamilleNomAlreadyExistsException, FamilleNotFoundException, FamilleWithElementException {
        // The method declares not-found, duplicate-name and family-with-element failures.
        // Whichever one the service raises leaves the method before any mapping to a DTO happens.
        return familleElmtOuvrageMapper.toDto(familleElmtOuvrageService.update(familleElmtOuvrageMapper.toUpdateEntity(familleUpdateDto)));
    }

    @Override
    public FamilleDto delete(@PathVariable long id) throws FamilleWithElementException, FamilleNotFoundException {
        // The response carries the family the service returns from the delete, mapped in the same
        // way as any other read.
        return familleElmtOuvrageMapper.toDto(familleElmtOuvrageService.delete(id));
    }

    @Override
    @GetMapping("/{familleId}/definitionCaracteristiqueElmtOuvrages/detail")
    public List<DefinitionCaracteristiqueCountDto> getDefCaracteristiqueListById(long familleId) {
        // Looks definitions up by family id and maps them to DefinitionCaracteristiqueCountDto for
        // the detail path. The by-name endpoint below returns plain DefinitionCaracteristiqueDto
        // instead.
        return definitionCaracteristiqueElmtOuvrageMapper.toDtoList(definitionCaracteristiqueElmtOuvrageService.findAll(familleId));
    }

    @Override
    @GetMapping("/{nomFamille}/definitionCaracteristiqueElmtOuvrages")
    public List<DefinitionCaracteristiqueDto> getDefCaracteristiqueListByNom(String nomFamille) {
        // Looks definitions up by family name rather than by id. The mapper's toDto is applied to
        // the whole list that findByFamilleNom returns.
        return definitionCaracteristiqueElmtOuvrageMapper.toDto(definitionCaracteristiqueElmtOuvrageService.findByFamilleNom(nomFamille));
    }
}
