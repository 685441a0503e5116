/*
 * Declares the write endpoints for characteristic definitions: create, update and delete, each
 * annotated as a transaction and each validating its request body. An implementation supplies the
 * bodies. The checked exceptions listed here are the failures a caller must expect;
 * RecoverableException subtypes are turned into 500 responses by the global exception handler.
 */
package fr.fenritix.abim.controller;

import fr.fenritix.abim.caracteristique.DefCaracteristiqueCreateDto;
import fr.fenritix.abim.caracteristique.DefCaracteristiqueUpdateDto;
import fr.fenritix.abim.caracteristique.DefinitionCaracteristiqueDto;
import fr.fenritix.abim.exception.DefinitionCaracteristiqueCodeAlreadyExistsException;
import fr.fenritix.abim.exception.FamilleWithElementException;
import fr.fenritix.abim.exception.RecoverableException;
import fr.fenritix.abim.exception.notfound.DefinitionCaracteristiqueNotFoundException;

import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;

public interface DefinitionCaracteristiqueRestController {

    /**
     * Returns a ResponseEntity so the implementation chooses the status. A code already used in
     * the same family is rejected with DefinitionCaracteristiqueCodeAlreadyExistsException.
     */
    @ApiOperation("Création d'une définition de caractéristique d'élément (Code unique par famille)")
    @PostMapping
    @Transactional
    ResponseEntity<DefinitionCaracteristiqueDto> create(
            @Valid @RequestBody DefCaracteristiqueCreateDto defCaracteristiqueCreateDto
    ) throws DefinitionCaracteristiqueCodeAlreadyExistsException;

    /**
     * There is no id in the path, so the target is found from the body. Besides not-found and
     * duplicate-code failures, FamilleWithElementException covers the case where an element of a
     * model already uses the code.
     */
    @ApiOperation("Mise à jour d'une définition de caractéristique d'élément (Code unique par famille, pas de mise à jour du code si utilisé par un élément d'une maquette)")
    @PutMapping
    @Transactional
    DefinitionCaracteristiqueDto update(
            @Valid @RequestBody DefCaracteristiqueUpdateDto defCaracteristiqueUpdateDto
    ) throws DefinitionCaracteristiqueNotFoundException, DefinitionCaracteristiqueCodeAlreadyExistsException, FamilleWithElementException;

    /**
     * Only the broad RecoverableException is declared, so any of its subtypes may escape to the
     * global handler.
     */
    @ApiOperation("Suppression d'une définition de caractéristique d'élément")
    @DeleteMapping(value = "/{id}")
    @Transactional
    DefinitionCaracteristiqueDto delete(@PathVariable long id) throws RecoverableException;
}
