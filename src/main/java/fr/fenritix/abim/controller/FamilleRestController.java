/*
 * Declares the endpoints for families: list and lookup by id, create, update and delete, and two
 * queries returning the characteristic definitions of a family by id or by name. Reads are
 * annotated read-only. Writes validate their body and report name clashes, unknown families and
 * families already used by model elements as checked exceptions. An implementation supplies the
 * bodies and the ordering.
 */
package fr.fenritix.abim.controller;

import fr.fenritix.abim.caracteristique.DefinitionCaracteristiqueCountDto;
import fr.fenritix.abim.caracteristique.DefinitionCaracteristiqueDto;
import fr.fenritix.abim.exception.FamilleNomAlreadyExistsException;
import fr.fenritix.abim.exception.FamilleWithElementException;
import fr.fenritix.abim.exception.notfound.FamilleNotFoundException;
import fr.fenritix.abim.famille.FamilleCreateDto;
import fr.fenritix.abim.famille.FamilleDto;
import fr.fenritix.abim.famille.FamilleUpdateDto;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;

public interface FamilleRestController {

    /**
     * Sorting by name is stated in the operation description; the order itself comes from the
     * implementation.
     */
    @ApiOperation("Récupération de la liste des familles (trié par nom)")
    @GetMapping
    @Transactional(readOnly = true)
    List<FamilleDto> list();

    /**
     * An unknown id is reported with FamilleNotFoundException, which the global handler maps to
     * 404 if it is a NotFoundException subtype.
     */
    @ApiOperation("Récupération d'une famille par id'")
    @GetMapping(value = "/{id}")
    @Transactional(readOnly = true)
    FamilleDto get(@PathVariable long id) throws FamilleNotFoundException;

    /**
     * Returns a ResponseEntity so the implementation chooses the status; a duplicate name raises
     * FamilleNomAlreadyExistsException.
     */
    @ApiOperation("Création d'une famille d'élément (Nom unique)")
    @PostMapping
    @Transactional
    ResponseEntity<FamilleDto> create(
            @Valid @RequestBody FamilleCreateDto familleCreateDto
    ) throws FamilleNomAlreadyExistsException;

    /**
     * The id comes from the body. The update can fail three ways: the name already exists, the
     * family is not found, or an element of a model already uses the family.
     */
    @ApiOperation("Mise à jour d'une famille d'élément (Nom unique, pas de mise à jour si elle est utilisée par un élément d'une maquette)")
    @PutMapping
    @Transactional
    FamilleDto update(
            @Valid @RequestBody FamilleUpdateDto familleUpdateDto
    ) throws FamilleNomAlreadyExistsException, FamilleNotFoundException, FamilleWithElementException;

    /**
     * Returns the removed family. Deletion is refused with FamilleWithElementException while
     * elements still use the family.
     */
    @ApiOperation("Suppression d'une famille d'élément")
    @DeleteMapping(value = "/{id}")
    @Transactional
    FamilleDto delete(@PathVariable long id) throws FamilleWithElementException, FamilleNotFoundException;

    /**
     * Returns DefinitionCaracteristiqueCountDto items, while the by-name variant below returns
     * DefinitionCaracteristiqueDto items.
     */
    @ApiOperation("Récupération des définitions de caractéristique par id de famille")
    @GetMapping
    @Transactional(readOnly = true)
    List<DefinitionCaracteristiqueCountDto> getDefCaracteristiqueListById(@PathVariable long id);

    @ApiOperation("Récupération des définitions de caractéristique par nom de famille")
    @GetMapping
    @Transactional(readOnly = true)
    List<DefinitionCaracteristiqueDto> getDefCaracteristiqueListByNom(@PathVariable String nom);
}
