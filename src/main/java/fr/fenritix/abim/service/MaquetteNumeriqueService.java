/*
 * Saves and reads MaquetteNumerique entities, resolving their Affaire, PhaseProjet, DPGF and Lot
 * objects through the other services before the final save. For a new maquette, save derives the
 * Affaire, PhaseProjet and type from the underscore-separated code; for an existing one it also
 * saves its materiels first. The DPGF and Lot references on each element are swapped for instances
 * from getOrCreate, cached by code across the whole maquette, so one save shares a single instance
 * per code. The read methods page, count and look up maquettes inside read-only transactions.
 */
package fr.fenritix.abim.service;

import fr.fenritix.abim.entity.MaquetteNumerique;
import fr.fenritix.abim.entity.elementouvrage.DPGF;
import fr.fenritix.abim.entity.elementouvrage.ElementOuvrage;
import fr.fenritix.abim.entity.elementouvrage.Lot;
import fr.fenritix.abim.exception.notfound.MaquetteNumeriqueNotFoundException;
import fr.fenritix.abim.repository.MaquetteNumeriqueRepository;
import fr.fenritix.abim.repository.materiel.MaterielChantierRepository;
import fr.fenritix.abim.service.elementouvrage.DPGFService;
import fr.fenritix.abim.service.elementouvrage.LotService;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class MaquetteNumeriqueService {

  private final MaquetteNumeriqueRepository maquetteNumeriqueRepository;

  private final MaterielChantierRepository materielChantierRepository;

  private final AffaireService affaireService;

  private final PhaseProjetService phaseProjetService;

  private final DPGFService dpgfService;

  private final LotService lotService;

  public MaquetteNumeriqueService(
      MaquetteNumeriqueRepository maquetteNumeriqueRepository,
      MaterielChantierRepository materielChantierRepository,
      AffaireService affaireService,
      PhaseProjetService phaseProjetService,
      DPGFService dpgfService,
      LotService lotService) {
    this.maquetteNumeriqueRepository = maquetteNumeriqueRepository;
    this.materielChantierRepository = materielChantierRepository;
    this.affaireService = affaireService;
    this.phaseProjetService = phaseProjetService;
    this.dpgfService = dpgfService;
    this.lotService = lotService;
  }

  public MaquetteNumerique save(MaquetteNumerique maquetteNumerique) {
    // Valorisation de l'affaire, de la phase et du type du code
    if (maquetteNumerique.getId() == null) {
      // Needs at least three underscore parts, e.g. A1_P2_T3 gives Affaire A1, phase P2 and type
      // T3; fewer parts throw ArrayIndexOutOfBoundsException, a null code throws
      // NullPointerException, and extra parts are ignored.
      final String[] codeMaquetteParts = maquetteNumerique.getCode().split("_");

      maquetteNumerique.setAffaire(affaireService.getOrCreate(codeMaquetteParts[0]));
      maquetteNumerique.setPhaseProjet(phaseProjetService.getOrCreate(codeMaquetteParts[1]));
      maquetteNumerique.setType(codeMaquetteParts[2]);
    }
    // Enregistrement des matériels
    if (!CollectionUtils.isEmpty(maquetteNumerique.getMateriels())
        && maquetteNumerique.getId() != null) {
      materielChantierRepository.saveAll(maquetteNumerique.getMateriels());
    }

    // Remplacement des DPGF et lots par leurs instances persistées, partagées par code
    if(!CollectionUtils.isEmpty(maquetteNumerique.getElements())) {
      // The maps live for one save call, so two elements carrying the same DPGF or Lot code end up
      // pointing at the same object and getOrCreate runs once per code.
      Map<String, DPGF> dpgfMap = new HashMap<>();
      Map<String, Lot> lotMap = new HashMap<>();
      maquetteNumerique.getElements().forEach(elementOuvrage -> {
        mapDpgfs(elementOuvrage, dpgfMap);
        mapLots(elementOuvrage, lotMap);
      });
    }


    // The modification date is stamped on every save, new or existing, just before persisting.
    maquetteNumerique.setDateModification(new Date());
    return maquetteNumeriqueRepository.save(maquetteNumerique);
  }

  @Transactional(readOnly = true)
  public List<MaquetteNumerique> getMaquetteNumeriqueList(int page, int size, String sort) {
    // page is zero-based and sorting is ascending on the single property named by sort;
    // PageRequest.of rejects a negative page or a size below one with IllegalArgumentException.
    final PageRequest pageRequest = PageRequest.of(page, size, Sort.Direction.ASC, sort);
    return maquetteNumeriqueRepository.findAll(pageRequest).getContent();
  }

  @Transactional(readOnly = true)
  public int getSize() {
    // Math.toIntExact throws ArithmeticException when the row count exceeds the int range, rather
    // than silently truncating it.
    return Math.toIntExact(maquetteNumeriqueRepository.count());
  }

  @Transactional(readOnly = true)
  public MaquetteNumerique findByCodeAndDatePublicationAndNomVariante(
      String code, Date datePublication, String nomVariante)
      throws MaquetteNumeriqueNotFoundException {
    return maquetteNumeriqueRepository
        .findByCodeAndDatePublicationAndNomVariante(code, datePublication, nomVariante)
        .orElseThrow(MaquetteNumeriqueNotFoundException::new);
  }

  private void mapDpgfs(ElementOuvrage elementOuvrage, Map<String, DPGF> dpgfMap){
    if(!CollectionUtils.isEmpty(elementOuvrage.getDpgfs())) {
      elementOuvrage.setDpgfs(
          elementOuvrage.getDpgfs().stream().map(dpgf -> {
            // Reuses an instance already resolved during this save; otherwise getOrCreate supplies
            // one, and that result's code, not the incoming one, becomes the cache key. The
            // LinkedHashSet keeps the original order and collapses entries that resolve to the
            // same instance.
            if(dpgfMap.containsKey(dpgf.getCode())) {
              return dpgfMap.get(dpgf.getCode());
            }
            DPGF dpgfNew = dpgfService.getOrCreate(dpgf);
            dpgfMap.put(dpgfNew.getCode(), dpgfNew);
            return dpgfNew;
          }).collect(Collectors.toCollection(LinkedHashSet::new))
      );
    }
  }

  /**
   * Applies the same code-keyed resolution as mapDpgfs to the element's lots, sharing lotMap
   * across all elements.
   */
  private void mapLots(ElementOuvrage elementOuvrage, Map<String, Lot> lotMap){
    if(!CollectionUtils.isEmpty(elementOuvrage.getLots())) {
      elementOuvrage.setLots(
          elementOuvrage.getLots().stream().map(lot -> {
            if(lotMap.containsKey(lot.getCode())) {
              return lotMap.get(lot.getCode());
            }
            Lot lotNew = lotService.getOrCreate(lot);
            lotMap.put(lotNew.getCode(), lotNew);
            return lotNew;
          }).collect(Collectors.toCollection(LinkedHashSet::new))
      );
    }
  }
}
