/*
 * Serves GET queries under /maquette: a page of models, a page of the equipment of one model, and
 * the elements of one model, each mapped to DTOs through the query mapper. The first two fill in
 * missing paging parameters themselves. The third relies on Spring's Pageable resolution and
 * defaults to one very large page.
 */
package fr.fenritix.abim.controller;

import fr.fenritix.abim.MaquetteNumeriqueInfoDto;
import fr.fenritix.abim.elementouvrage.ElementOuvrageSaveDto;
import fr.fenritix.abim.materiel.MaterielSaveDto;
import fr.fenritix.abim.service.MaquetteNumeriqueService;
import fr.fenritix.abim.service.elementouvrage.ElementOuvrageService;
import fr.fenritix.abim.service.mapper.MaquetteQueryMapper;
import fr.fenritix.abim.service.materiel.MaterielChantierService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.data.domain.Pageable;
import org.springframework.data.web.PageableDefault;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/maquette")
@Api(tags = {"Maquette"})
@CrossOrigin
public class MaquetteQueryRestController {

    private final MaquetteQueryMapper maquetteQueryMapper;
    private final MaquetteNumeriqueService maquetteNumeriqueService;
    private final MaterielChantierService materielChantierService;
    private final ElementOuvrageService elementOuvrageService;

    public MaquetteQueryRestController(MaquetteQueryMapper maquetteQueryMapper,
                                       MaquetteNumeriqueService maquetteNumeriqueService,
                                       MaterielChantierService materielChantierService,
                                       ElementOuvrageService elementOuvrageService) {

        this.maquetteQueryMapper = maquetteQueryMapper;
        this.maquetteNumeriqueService = maquetteNumeriqueService;
        this.materielChantierService = materielChantierService;
        this.elementOuvrageService = elementOuvrageService;
    }

    @ApiOperation("Récupération des maquettes numériques")
    @RequestMapping(method = RequestMethod.GET)
    @ResponseBody
    public List<MaquetteNumeriqueInfoDto> listeMaquettes(@RequestParam(value = "page", required = false) Integer page,
                                                         @RequestParam(value = "size", required = false) Integer size,
                                                         @RequestParam(value = "sort", required = false) String sort) {

        // Defaults are page 0, sort by "id", and a size taken from
        // maquetteNumeriqueService.getSize(). An empty sort string counts as missing.
        if (page == null) {page = 0;}
        if (size == null) {size = maquetteNumeriqueService.getSize();}
        if (StringUtils.isEmpty(sort)) {sort = "id";}

        // A size of 0 is replaced by 1 before the service call. For example, ?page=2&size=0 calls
        // getMaquetteNumeriqueList(2, 1, "id"). With no parameters, the call gets page 0, the
        // getSize() value and "id".
        return maquetteNumeriqueService.getMaquetteNumeriqueList(page, size == 0 ? 1 : size, sort)
                .stream()
                .map(maquetteQueryMapper::toMaquetteNumeriqueInfo)
                .collect(Collectors.toList());
    }

    @ApiOperation("Récupération des matériels d'une maquette numérique")
    @RequestMapping(value = "{maquetteNumeriqueId}/materiels", method = RequestMethod.GET)
    @ResponseBody
    public List<MaterielSaveDto> listeMateriels(@PathVariable Long maquetteNumeriqueId,
                                                @RequestParam(value = "page", required = false) Integer page,
                                                @RequestParam(value = "size", required = false) Integer size,
                                                @RequestParam(value = "sort", required = false) String sort) {

        // The defaults follow the same rules, but the default size comes from
        // materielChantierService.getSize for this model id. The sort string is passed on
        // unchanged, so the service must understand it.
        if (page == null) {page = 0;}
        if (size == null) {size = materielChantierService.getSize(maquetteNumeriqueId);}
        if (StringUtils.isEmpty(sort)) {sort = "id";}

        // A size of 0, whether given by the caller or returned by getSize, becomes 1 here, exactly
        // as in the model list.
        return materielChantierService.getMaterielChantierList(maquetteNumeriqueId, page, size == 0 ? 1 : size, sort)
                .stream()
                .map(maquetteQueryMapper::toMaterielSaveDto)
                .collect(Collectors.toList());
    }

    // When the request gives no size, the default page size is Integer.MAX_VALUE, so a plain GET
    // asks the service for every element of the model in one page. The page, size and sort request
    // parameters still override this default.
    @ApiOperation("Récupération des éléments d'ouvrage d'une maquette numérique")
    @RequestMapping(value = "{maquetteNumeriqueId}/elementsOuvrage", method = RequestMethod.GET)
    @ResponseBody
    public List<ElementOuvrageSaveDto> listeElementsOuvrage(@PathVariable Long maquetteNumeriqueId,
                                                            @PageableDefault(size = Integer.MAX_VALUE) Pageable pageable) {
        return elementOuvrageService.list(maquetteNumeriqueId, pageable)
                .stream()
                .map(maquetteQueryMapper::toElementOuvrageSaveDto)
                .collect(Collectors.toList());
    }
}
