/*
 * Serves a paginated listing of building elements at GET /elementOuvrage/elementsOuvrage. It asks
 * the service for one page and converts each element into an ElementOuvrageWithMaquetteDto.
 */
package fr.fenritix.abim.controller.elementouvrage;

import fr.fenritix.abim.elementouvrage.ElementOuvrageWithMaquetteDto;
import fr.fenritix.abim.service.elementouvrage.ElementOuvrageService;
import fr.fenritix.abim.service.mapper.ElementOuvrageMapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.data.domain.Page;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/elementOuvrage")
@Api(tags = "ElementOuvrage")
public class ElmtOuvrageRestController {

    private final ElementOuvrageService elementOuvrageService;

    private final ElementOuvrageMapper elementOuvrageMapper;

    public ElmtOuvrageRestController(ElementOuvrageService elementOuvrageService, ElementOuvrageMapper elementOuvrageMapper) {
        this.elementOuvrageService = elementOuvrageService;
        this.elementOuvrageMapper = elementOuvrageMapper;
    }

    @ApiOperation("Récupération de tous les éléments d'ouvrage")
    @RequestMapping(value = "/elementsOuvrage", method = RequestMethod.GET)
    @ResponseBody
    public Page<ElementOuvrageWithMaquetteDto> listeElementsOuvrage(@RequestParam(value = "page", required = true) Integer page, @RequestParam(value = "size", required = true) Integer size) {
        // Both page and size are required, so Spring rejects a request missing either before this
        // runs. Page.map converts only the content and keeps the totals and page numbers; for
        // example, page=0 and size=20 yield at most 20 DTOs plus the overall counts.
        return elementOuvrageService.page(page, size).map(elementOuvrageMapper::toElementOuvrageWithMaquetteDto);
    }
}
