/*
 * Handles the write side of digital models under /maquette: importing site equipment, importing
 * element-ouvrage data, and publishing a stored model. Each import maps its DTO to a
 * MaquetteNumerique entity, saves it through the service, and answers with a save summary built by
 * the query mapper. The equipment import and the publish endpoint also hand a model info DTO to
 * the publisher asynchronously. The element import first deletes the existing elements with the
 * same model code and does not publish.
 */
package fr.fenritix.abim.controller;

import fr.fenritix.abim.MaquetteNumeriqueIdDto;
import fr.fenritix.abim.MaquetteNumeriqueInfoDto;
import fr.fenritix.abim.MaquetteNumeriqueSaveDto;
import fr.fenritix.abim.elementouvrage.MaquetteNumeriqueElmtOuvrageDto;
import fr.fenritix.abim.entity.MaquetteNumerique;
import fr.fenritix.abim.exception.notfound.MaquetteNumeriqueNotFoundException;
import fr.fenritix.abim.materiel.MaquetteNumeriqueMaterielChantierDto;
import fr.fenritix.abim.service.MaquetteNumeriqueService;
import fr.fenritix.abim.service.elementouvrage.ElementOuvrageService;
import fr.fenritix.abim.service.elementouvrage.mapper.MaquetteElmtOuvrageMapper;
import fr.fenritix.abim.service.mapper.MaquetteQueryMapper;
import fr.fenritix.abim.service.materiel.mapper.MaquetteMapper;
import fr.fenritix.abim.service.publisher.MaquettePublisher;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/maquette")
@Api(tags = {"Maquette"})
@CrossOrigin
public class MaquetteCommandRestController {

    // After each stage the handlers log the model code at debug level, so the last message logged
    // shows which step a failed import reached.
    private static final Logger log = LoggerFactory.getLogger(MaquetteCommandRestController.class);

    private final MaquetteMapper maquetteMapper;
    private final MaquetteQueryMapper maquetteQueryMapper;
    private final MaquetteNumeriqueService maquetteNumeriqueService;
    private final MaquettePublisher maquettePublisher;
    private final MaquetteElmtOuvrageMapper maquetteElmtOuvrageMapper;
    private final ElementOuvrageService elementOuvrageService;

    public MaquetteCommandRestController(MaquetteMapper maquetteMapper,
                                         MaquetteQueryMapper maquetteQueryMapper,
                                         MaquetteNumeriqueService maquetteNumeriqueService,
                                         MaquettePublisher maquettePublisher,
                                         MaquetteElmtOuvrageMapper maquetteElmtOuvrageMapper,
                                         ElementOuvrageService elementOuvrageService) {

        this.maquetteMapper = maquetteMapper;
        this.maquetteQueryMapper = maquetteQueryMapper;
        this.maquetteNumeriqueService = maquetteNumeriqueService;
        this.maquettePublisher = maquettePublisher;
        this.maquetteElmtOuvrageMapper = maquetteElmtOuvrageMapper;
        this.elementOuvrageService = elementOuvrageService;
    }

    // Mapping, save and publication run in one transaction. The publisher receives info built from
    // the entity returned by save, not from the incoming DTO, so what is published matches what
    // was stored.
    @ApiOperation(value = "Sauvegarde des matériels de chantier d'une maquette", httpMethod = "POST")
    @PostMapping
    @ResponseStatus(HttpStatus.OK)
    @Transactional
    public MaquetteNumeriqueSaveDto importMaquetteNumeriqueMaterielChantier(@RequestBody @Valid MaquetteNumeriqueMaterielChantierDto maquetteNumerique) {
        // maquetteMapper turns the incoming equipment DTO into the entity to persist.
        MaquetteNumerique maquetteASauvegarder = maquetteMapper.to(maquetteNumerique);
        log.debug("Transformations OK {}", maquetteNumerique.getCodeMaquette());
        MaquetteNumerique maquetteSauvegardee = maquetteNumeriqueService.save(maquetteASauvegarder);
        log.debug("Sauvegarde OK {}", maquetteNumerique.getCodeMaquette());
        // publishAsync is called only after save has returned, so a save that throws stops the
        // request before anything is published.
        maquettePublisher.publishAsync(maquetteQueryMapper.toMaquetteNumeriqueInfo(maquetteSauvegardee));
        log.debug("Publication OK {}", maquetteNumerique.getCodeMaquette());
        return maquetteQueryMapper.toMaquetteNumeriqueSaveDto(maquetteSauvegardee);
    }

    @ApiOperation(value = "Sauvegarde des éléments d'ouvrage d'une maquette (/!\\ pas de publication)", httpMethod = "POST")
    @PostMapping("/elementOuvrage")
    @ResponseStatus(HttpStatus.OK)
    @Transactional
    public MaquetteNumeriqueSaveDto importMaquetteNumeriqueElmtOuvrage(@RequestBody @Valid MaquetteNumeriqueElmtOuvrageDto maquetteNumerique) {
        // Existing elements for this model code are removed first, inside the same transaction, so
        // a re-import replaces them instead of adding to them. If a later step throws an unchecked
        // exception, the rollback restores them.
        elementOuvrageService.deleteByCodeMaquette(maquetteNumerique.getCodeMaquette());
        log.debug("Suppressions OK {}", maquetteNumerique.getCodeMaquette());
        MaquetteNumerique maquetteASauvegarder = maquetteElmtOuvrageMapper.to(maquetteNumerique);
        log.debug("Transformations OK {}", maquetteNumerique.getCodeMaquette());
        // Unlike the equipment import, nothing is published here; publishing is left to the
        // /publish endpoint.
        MaquetteNumeriqueSaveDto maquetteNumeriqueSaveDto = maquetteQueryMapper.toMaquetteNumeriqueSaveDto(maquetteNumeriqueService.save(maquetteASauvegarder));
        log.debug("Sauvegarde OK {}", maquetteNumerique.getCodeMaquette());
        return maquetteNumeriqueSaveDto;
    }
    // This method has no @Transactional. It looks up the stored model by code, publication date
    // and variant name, publishes its info asynchronously, and returns the same info with status
    // 200.
    @ApiOperation(value = "Publication des données d'une maquette", httpMethod = "POST")
    @PostMapping(value = "/publish")
    public ResponseEntity<MaquetteNumeriqueInfoDto> publish(@RequestBody @Valid MaquetteNumeriqueIdDto maquetteNumeriqueIdDto) {
        try {
            MaquetteNumerique maquetteNumerique = maquetteNumeriqueService.findByCodeAndDatePublicationAndNomVariante(
                    maquetteNumeriqueIdDto.getCodeMaquette(),
                    maquetteNumeriqueIdDto.getDatePublication(),
                    maquetteNumeriqueIdDto.getNomVariante()
            );
            MaquetteNumeriqueInfoDto maquetteNumeriqueInfoDto = maquetteQueryMapper.toMaquetteNumeriqueInfo(maquetteNumerique);
            maquettePublisher.publishAsync(maquetteNumeriqueInfoDto);
            return ResponseEntity.ok(maquetteNumeriqueInfoDto);
        } catch (MaquetteNumeriqueNotFoundException e) {
            return ResponseEntity.notFound().build();
        }
    }
}
