/*
 * Offers a single read-only endpoint, GET /materiel/materiels, which returns one page of
 * materials. The page is fetched from MaterielChantierService and each element is converted by
 * MaterielMapper.
 */
package fr.fenritix.abim.controller.materiel;

import fr.fenritix.abim.materiel.MaterielChantierDtoWithMaquette;
import fr.fenritix.abim.service.mapper.MaterielMapper;
import fr.fenritix.abim.service.materiel.MaterielChantierService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.data.domain.Page;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/materiel")
@Api(tags = "Materiel")
public class MaterielRestController {

    private final MaterielChantierService materielChantierService;
    private final MaterielMapper materielMapper;

    public MaterielRestController(MaterielChantierService materielChantierService, MaterielMapper materielMapper) {
        this.materielChantierService = materielChantierService;
        this.materielMapper = materielMapper;
    }

    @ApiOperation(value = "Récupération de tous les matériels")
    @RequestMapping(value = "/materiels", method = RequestMethod.GET)
    @ResponseBody
    public Page<MaterielChantierDtoWithMaquette> listeMateriels(@RequestParam(value = "page", required = true) Integer page,
                                                              @RequestParam(value = "size", required = true) Integer size) {
        // Page.map converts each element with toMaterielWithMaquetteDto but keeps the page's
        // metadata, such as the total count. How page and size are interpreted is left to the
        // service.
        return materielChantierService.page(page, size).map(materielMapper::toMaterielWithMaquetteDto);
    }
}
