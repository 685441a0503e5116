/*
 * Converts an incoming mockup DTO into a MaquetteNumerique entity, building on the "delegate"
 * mapper's plain field copies and adding lookups through three services. to(dto) first looks for a
 * stored mockup by code, publication date and variant name, and falls back to the delegate's new
 * entity only when that lookup throws not-found. It then empties the mockup's materials and
 * refills them by passing each DTO element through toMaterielChantier. That method resolves the
 * family by name and each characteristic's definition within that family, logging and skipping
 * anything not found. The three-argument to builds each characteristic with a composite id that
 * points back to its definition and its material.
 */
package fr.fenritix.abim.service.materiel.mapper;

import fr.fenritix.abim.caracteristique.CaracteristiqueDto;
import fr.fenritix.abim.entity.MaquetteNumerique;
import fr.fenritix.abim.entity.TypeValeur;
import fr.fenritix.abim.entity.materiel.DefinitionCaracteristiqueMateriel;
import fr.fenritix.abim.entity.materiel.MaterielChantier;
import fr.fenritix.abim.entity.materiel.caracteristique.CaracteristiqueTechniqueMateriel;
import fr.fenritix.abim.entity.materiel.caracteristique.CaracteristiqueTechniqueMaterielId;
import fr.fenritix.abim.exception.notfound.DefinitionCaracteristiqueNotFoundException;
import fr.fenritix.abim.exception.notfound.FamilleNotFoundException;
import fr.fenritix.abim.exception.notfound.MaquetteNumeriqueNotFoundException;
import fr.fenritix.abim.materiel.MaquetteNumeriqueMaterielChantierDto;
import fr.fenritix.abim.materiel.MaterielChantierDto;
import fr.fenritix.abim.service.MaquetteNumeriqueService;
import fr.fenritix.abim.service.materiel.DefinitionCaracteristiqueMaterielService;
import fr.fenritix.abim.service.materiel.FamilleMaterielService;

import java.util.ArrayList;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public abstract class MaquetteMapperDecorator implements MaquetteMapper {

  private static final Logger log = LoggerFactory.getLogger(MaquetteMapperDecorator.class);

  /**
   * Bean qualified "delegate" that copies the scalar fields; every lookup-dependent field is
   * filled by this class on top of its result.
   */
  @Autowired
  @Qualifier("delegate")
  private MaquetteMapper delegate;

  @Autowired
  private MaquetteNumeriqueService maquetteNumeriqueService;
  @Autowired
  private FamilleMaterielService familleMaterielService;
  @Autowired
  private DefinitionCaracteristiqueMaterielService definitionCaracteristiqueMaterielService;

  /**
   * Reprend la maquette existante (ou en crée une à partir du dto) et remplace ses matériels par ceux du dto
   * dont la famille est connue.
   */
  @Override
  public MaquetteNumerique to(MaquetteNumeriqueMaterielChantierDto maquetteDto) {
    MaquetteNumerique maquette;
    try {
      // An existing mockup is reused so that re-importing the same code, date and variant updates
      // it instead of creating a second one.
      maquette = maquetteNumeriqueService
          .findByCodeAndDatePublicationAndNomVariante(
              maquetteDto.getCodeMaquette(),
              maquetteDto.getDatePublication(),
              maquetteDto.getNomVariante());

    } catch (MaquetteNumeriqueNotFoundException e) {
      // Reached only on not-found; the delegate's entity carries just code, publication date and
      // variant name.
      maquette = delegate.to(maquetteDto);
    }

    // Clearing before addAll makes the DTO's elements replace a reused mockup's materials instead
    // of being appended to them.
    maquette.getMateriels().clear();
    // Needed because maquette is assigned in both the try and the catch, so it is not effectively
    // final and the lambda below cannot capture it.
    var maquetteAvecMateriels = maquette;

    // Materials whose family lookup failed keep a null famille and are dropped here; with three
    // elements of which one names an unknown family, two materials are attached, each given the
    // back-reference through refMaquetteNumerique, whose return value is what gets added.
    maquette.getMateriels().addAll(
        maquetteDto.getElementList().stream().map(this::toMaterielChantier)
            .filter(materiel -> materiel.getFamille() != null)
            .map(materiel -> materiel.refMaquetteNumerique(maquetteAvecMateriels))
            .collect(Collectors.toList())
    );
    return maquette;
  }

  @Override
  public MaterielChantier toMaterielChantier(MaterielChantierDto materiel) {
    // Family and characteristics depend on service lookups and are set below on the delegate's
    // plain copy.
    var materielChantier = delegate.toMaterielChantier(materiel);
    try {
      var famille = familleMaterielService.findByNom(materiel.getFamille());
      materielChantier.setFamille(famille);
      // The fresh list is set only once the family is found, so on a missing family the material
      // keeps whatever the delegate left.
      materielChantier.setCaracteristiques(new ArrayList<>());

      // Each characteristic name is looked up as a definition code within the resolved family; a
      // missing definition is logged and skipped, and the remaining characteristics are still
      // processed.
      materiel.getCaracteristiqueList().forEach(caracteristique -> {
        try {
          DefinitionCaracteristiqueMateriel definition = definitionCaracteristiqueMaterielService
              .findByCodeAndFamille(caracteristique.getNom(), famille);
          materielChantier.getCaracteristiques()
              .add(to(caracteristique, definition, materielChantier));
        } catch (DefinitionCaracteristiqueNotFoundException e) {
          log.warn("Code bible {} - Caractéristique {} non présente pour la famille {}",
              materiel.getCodeBible(), caracteristique.getNom(), materiel.getFamille());
        }
      });

    } catch (FamilleNotFoundException e) {
      // The material is still returned, with a null family, and to(dto) filters it out.
      log.warn("Code bible {} - Famille {} non trouvée",
          materiel.getCodeBible(), materiel.getFamille());
    }
    return materielChantier;
  }

  /**
   * TypeValeur.valueOf throws IllegalArgumentException when the DTO's type string matches no
   * constant name, and that exception is not caught by toMaterielChantier.
   */
  public CaracteristiqueTechniqueMateriel to(CaracteristiqueDto caracteristiqueDto,
      DefinitionCaracteristiqueMateriel definition, MaterielChantier materiel) {
    CaracteristiqueTechniqueMateriel caracteristique = new CaracteristiqueTechniqueMateriel();
    caracteristique.setTypeValeur(TypeValeur.valueOf(caracteristiqueDto.getTypeValeur()));
    caracteristique.setValeurNombre(caracteristiqueDto.getValeurNombre());
    caracteristique.setValeurChaineCaractere(caracteristiqueDto.getValeurChaineCaractere());
    caracteristique.setValeurNombreEntier(caracteristiqueDto.getValeurNombreEntier());
    caracteristique.setValeurChaineCaractereList(caracteristiqueDto.getValeurChaineCaractereList());
    caracteristique.setValeurNombreList(caracteristiqueDto.getValeurNombreList());
    caracteristique.setValeurNombreEntierList(caracteristiqueDto.getValeurNombreEntierList());

    // The characteristic is keyed by the pair of definition and material, so its id needs the
    // material being built.
    var id = new CaracteristiqueTechniqueMaterielId();
    id.setDefinition(definition);
    id.setMateriel(materiel);
    caracteristique.setId(id);

    return caracteristique;
  }

}
