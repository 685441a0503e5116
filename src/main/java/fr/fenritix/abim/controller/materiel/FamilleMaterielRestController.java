/*
 * Serves material families under /familleMateriels: listing, fetching, creating, updating and
 * deleting families, plus two reads of the characteristic definitions attached to a family. Family
 * operations go through the family service and mapper. The two definition reads go through the
 * definition service and mapper, so this controller combines two separate service-and-mapper
 * pairs. As in the other controllers, each handler maps its input to an entity or id, calls a
 * service, and maps the result to a DTO.
 */
package fr.fenritix.abim.controller.materiel;

import fr.fenritix.abim.caracteristique.DefinitionCaracteristiqueCountDto;
import fr.fenritix.abim.caracteristique.DefinitionCaracteristiqueDto;
import fr.fenritix.abim.controller.FamilleRestController;
import fr.fenritix.abim.exception.FamilleNomAlreadyExistsException;
import fr.fenritix.abim.exception.FamilleWithElementException;
import fr.fenritix.abim.exception.notfound.FamilleNotFoundException;
import fr.fenritix.abim.famille.FamilleCreateDto;
import fr.fenritix.abim.famille.FamilleDto;
import fr.fenritix.abim.famille.FamilleUpdateDto;
import fr.fenritix.abim.service.materiel.DefinitionCaracteristiqueMaterielService;
import fr.fenritix.abim.service.materiel.FamilleMaterielService;
import fr.fenritix.abim.service.materiel.mapper.DefinitionCaracteristiqueMaterielMapper;
import fr.fenritix.abim.service.materiel.mapper.FamilleMaterielMapper;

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

@RestController
@RequestMapping("/familleMateriels")
@Api(tags = "FamilleMateriel")
public class FamilleMaterielRestController implements FamilleRestController {

    private final FamilleMaterielService familleMaterielService;
    private final FamilleMaterielMapper familleMaterielMapper;
    /**
     * The definition service and mapper are used only by the two nested definition endpoints at
     * the bottom of this class.
     */
    private final DefinitionCaracteristiqueMaterielService definitionCaracteristiqueMaterielService;
    private final DefinitionCaracteristiqueMaterielMapper definitionCaracteristiqueMaterielMapper;

    public FamilleMaterielRestController(FamilleMaterielService familleMaterielService, FamilleMaterielMapper familleMaterielMapper,
                                         DefinitionCaracteristiqueMaterielService definitionCaracteristiqueMaterielService,
                                         DefinitionCaracteristiqueMaterielMapper definitionCaracteristiqueMaterielMapper) {
        this.familleMaterielService = familleMaterielService;
        this.familleMaterielMapper = familleMaterielMapper;
        this.definitionCaracteristiqueMaterielService = definitionCaracteristiqueMaterielService;
        this.definitionCaracteristiqueMaterielMapper = definitionCaracteristiqueMaterielMapper;
    }

    @Override
    public List<FamilleDto> list() {
        // The list comes back in the order the service returns it, and toDtoList converts the
        // whole list in one call.
        return familleMaterielMapper.toDtoList(familleMaterielService.findAndCountAllByOrderByNom());
    }

    @Override
    public FamilleDto get(@PathVariable long id) throws FamilleNotFoundException {
        // An unknown id surfaces as FamilleNotFoundException from the service, not as a null body.
        return familleMaterielMapper.toDto(familleMaterielService.findById(id));
    }

    @Override
    public ResponseEntity<FamilleDto> create(@Valid @RequestBody FamilleCreateDto familleCreateDto) throws FamilleNomAlreadyExistsException {
        FamilleDto familleDto = familleMaterielMapper.toDto(familleMaterielService.create(familleMaterielMapper.toCreateEntity(familleCreateDto)));
        // On creation the status is set to 201 Created; the other handlers return their DTO with
        // the framework's default status.
        return ResponseEntity.status(HttpStatus.CREATED).body(familleDto);
    }

    @Override
    public FamilleDto update(@Valid @RequestBody FamilleUpdateDto familleUpdateDto) throws FamilleNomAlreadyExistsException, FamilleNotFoundException, FamilleWithElementException {
        // An update can fail on a duplicate name, an unknown family, or
        // FamilleWithElementException when the family still holds elements.
        return familleMaterielMapper.toDto(familleMaterielService.update(familleMaterielMapper.toUpdateEntity(familleUpdateDto)));
    }

    @Override
    public FamilleDto delete(@PathVariable long id) throws FamilleWithElementException, FamilleNotFoundException {
        // Deleting a family that still has elements raises FamilleWithElementException, and the
        // deleted family is returned as a DTO.
        return familleMaterielMapper.toDto(familleMaterielService.delete(id));
    }

    @Override
    @GetMapping("/{nomFamille}/definitionCaracteristiqueMateriels")
    public List<DefinitionCaracteristiqueDto> getDefCaracteristiqueListByNom(@PathVariable String nomFamille) {
        // The lookup uses the family name from the URL and the mapper's toDto overload for lists,
        // giving plain definition DTOs.
        return definitionCaracteristiqueMaterielMapper.toDto(definitionCaracteristiqueMaterielService.findByFamilleNom(nomFamille));
    }

    @Override
    @GetMapping("/{familleId}/definitionCaracteristiqueMateriels/detail")
    public List<DefinitionCaracteristiqueCountDto> getDefCaracteristiqueListById(@PathVariable long familleId) {
        // The lookup uses the numeric family id, and toDtoList produces
        // DefinitionCaracteristiqueCountDto items instead of plain definition DTOs.
        return definitionCaracteristiqueMaterielMapper.toDtoList(definitionCaracteristiqueMaterielService.findAll(familleId));
    }
}
