/*
 * Assembles a digital model and its work elements from an import DTO. It reuses the stored model
 * that matches the code, publication date and variant name, or else builds a new one through the
 * delegate, then empties its elements. Each element DTO is mapped by the delegate, its family is
 * resolved against the known families, and the characteristics that match the family's definitions
 * are attached. Elements with an unknown family are dropped. Parents are then linked through
 * ParentMapper and the elements are added back. Spring injects the plain mapper under the
 * qualifier "delegate".
 */
package fr.fenritix.abim.service.elementouvrage.mapper;

import fr.fenritix.abim.caracteristique.CaracteristiqueDto;
import fr.fenritix.abim.elementouvrage.ElementOuvrageDto;
import fr.fenritix.abim.elementouvrage.MaquetteNumeriqueElmtOuvrageDto;
import fr.fenritix.abim.entity.Element;
import fr.fenritix.abim.entity.MaquetteNumerique;
import fr.fenritix.abim.entity.TypeValeur;
import fr.fenritix.abim.entity.elementouvrage.DefinitionCaracteristiqueElmtOuvrage;
import fr.fenritix.abim.entity.elementouvrage.ElementOuvrage;
import fr.fenritix.abim.entity.elementouvrage.FamilleElmtOuvrage;
import fr.fenritix.abim.entity.elementouvrage.caracteristique.CaracteristiqueTechniqueElmtOuvrage;
import fr.fenritix.abim.entity.elementouvrage.caracteristique.CaracteristiqueTechniqueElmtOuvrageId;
import fr.fenritix.abim.exception.notfound.FamilleNotFoundException;
import fr.fenritix.abim.exception.notfound.MaquetteNumeriqueNotFoundException;
import fr.fenritix.abim.service.MaquetteNumeriqueService;
import fr.fenritix.abim.service.elementouvrage.FamilleElmtOuvrageService;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.util.CollectionUtils;

public abstract class MaquetteElmtOuvrageMapperDecorator implements MaquetteElmtOuvrageMapper {

    private static final Logger log = LoggerFactory.getLogger(MaquetteElmtOuvrageMapperDecorator.class);

    /**
     * The plain mapper with no lookups; calling it instead of this avoids running the decoration
     * again.
     */
    @Autowired
    @Qualifier("delegate")
    private MaquetteElmtOuvrageMapper delegate;

    @Autowired
    private MaquetteNumeriqueService maquetteNumeriqueService;
    @Autowired
    private FamilleElmtOuvrageService familleElmtOuvrageService;
    @Autowired
    private ParentMapper parentMapper;

    @Override
    public MaquetteNumerique to(MaquetteNumeriqueElmtOuvrageDto maquetteDto) {

        // If the service throws not-found, a fresh model is built carrying only the code, date and
        // variant.
        MaquetteNumerique maquette;
        try {
            maquette = maquetteNumeriqueService.findByCodeAndDatePublicationAndNomVariante(
                maquetteDto.getCodeMaquette(),
                maquetteDto.getDatePublication(),
                maquetteDto.getNomVariante()
            );
        } catch (MaquetteNumeriqueNotFoundException e) {
            maquette = delegate.to(maquetteDto);
        }

        // Stored elements are cleared so that the result holds only the elements in this DTO.
        maquette.getElements().clear();

        // An effectively final copy is needed for the lambda, because maquette may be reassigned
        // in the catch.
        final MaquetteNumerique maquetteElements = maquette;

        // Families are loaded once and looked up by name. The element list is mapped in a parallel
        // stream, elements whose family became null are filtered out, and the rest are tied to the
        // model and keyed by guid. Collectors.toMap throws IllegalStateException if two kept DTOs
        // share a guid. A second parallel pass maps parents only for kept elements whose parent
        // list is non-empty.
        final Map<String, FamilleElmtOuvrage> familleElmtOuvrageMap = familleElmtOuvrageService.findAllMap();

        /* Construction des Elements d'ouvrage */
        Map<String, ElementOuvrage> elementOuvrageMap = maquetteDto.getElementList()
            .parallelStream()
            .map(elementOuvrageDto -> this.buildElementOuvrage(elementOuvrageDto, familleElmtOuvrageMap))
            .filter(elementOuvrage -> elementOuvrage.getFamille() != null)
            .map(elementOuvrage -> elementOuvrage.refMaquetteNumerique(maquetteElements))
            .collect(Collectors.toMap(Element::getGuid, Function.identity()));

        /* Mapping des parents */
        maquetteDto.getElementList().parallelStream()
            .filter(elementOuvrageDto -> elementOuvrageMap.containsKey(elementOuvrageDto.getGuid()))
            .filter(elementOuvrageDto -> !CollectionUtils.isEmpty(elementOuvrageDto.getParents()))
            .forEach(
                elementOuvrageDto ->
                    parentMapper.mapParent(maquetteDto.getCodeMaquette(), elementOuvrageDto, elementOuvrageMap));

        // Elements are added in the map's iteration order, after all parents are set.
        maquette.getElements().addAll(elementOuvrageMap.values());

        return maquette;
    }

    /**
     * Returns the element with famille set to null when its family name is unknown, which the
     * caller uses to drop it.
     */
    public ElementOuvrage buildElementOuvrage(ElementOuvrageDto elementOuvrageDto, Map<String, FamilleElmtOuvrage> familleElmtOuvrageMap) {
        ElementOuvrage elementOuvrage = delegate.toElementOuvrage(elementOuvrageDto);

        try {
            // The delegate always creates a placeholder family holding the DTO's name, so
            // getFamille is non-null here.
            String nomFamille = elementOuvrage.getFamille().getNom();
            // The throw only jumps to the catch below, which logs a warning and clears the family.
            if (!familleElmtOuvrageMap.containsKey(nomFamille))
                throw new FamilleNotFoundException();
            FamilleElmtOuvrage famille = familleElmtOuvrageMap.get(nomFamille);
            elementOuvrage.setFamille(famille);

            // A fresh set replaces any characteristics, so only those matched below remain.
            elementOuvrage.setCaracteristiques(new HashSet<>());
            elementOuvrageDto.getCaracteristiqueList().forEach(caracteristique -> {
                // A definition matches when its code equals the characteristic's nom.
                List<DefinitionCaracteristiqueElmtOuvrage> definitionList = famille.getDefinitions()
                    .stream()
                    .filter(def -> def.getCode().equals(caracteristique.getNom()))
                    .collect(Collectors.toList());
                // An unmatched characteristic is only logged; the element is still kept without
                // it.
                if (definitionList.size() == 0) {
                    log.warn("Code bible {} - Caractéristique {} non présente pour la famille {}",
                        elementOuvrageDto.getGuid(),
                        caracteristique.getNom(),
                        elementOuvrageDto.getFamille());
                } else {
                    // If several definitions share a code, only the first in the family's
                    // definition order is used; for example, two definitions coded "H" yield one
                    // characteristic tied to the first.
                    elementOuvrage.getCaracteristiques().add(buildCarac(caracteristique, definitionList.get(0), elementOuvrage));
                }
            });
        } catch (FamilleNotFoundException e) {
            log.warn("Code bible {} - Famille {} non trouvée", elementOuvrageDto.getGuid(), elementOuvrageDto.getFamille());
            // A null family is the signal that the caller's filter uses to discard the element.
            elementOuvrage.setFamille(null);
        }

        return elementOuvrage;
    }

    /**
     * Builds a characteristic whose composite id pairs the matched definition with the owning
     * element.
     */
    public CaracteristiqueTechniqueElmtOuvrage buildCarac(CaracteristiqueDto caracteristiqueDto, DefinitionCaracteristiqueElmtOuvrage definition, ElementOuvrage elementOuvrage) {
        CaracteristiqueTechniqueElmtOuvrage caracteristique = new CaracteristiqueTechniqueElmtOuvrage();
        // TypeValeur.valueOf throws for an unknown or null name, and nothing here catches it, so
        // the exception propagates out of to().
        caracteristique.setTypeValeur(TypeValeur.valueOf(caracteristiqueDto.getTypeValeur()));
        // Every value field is copied whatever the type, so unused fields pass through as they
        // arrive.
        caracteristique.setValeurNombre(caracteristiqueDto.getValeurNombre());
        caracteristique.setValeurChaineCaractere(caracteristiqueDto.getValeurChaineCaractere());
        caracteristique.setValeurNombreEntier(caracteristiqueDto.getValeurNombreEntier());
        caracteristique.setValeurChaineCaractereList(caracteristiqueDto.getValeurChaineCaractereList());
        caracteristique.setValeurNombreList(caracteristiqueDto.getValeurNombreList());
        caracteristique.setValeurNombreEntierList(caracteristiqueDto.getValeurNombreEntierList());
        CaracteristiqueTechniqueElmtOuvrageId id = new CaracteristiqueTechniqueElmtOuvrageId();
        id.setDefinition(definition);
        id.setElementOuvrage(elementOuvrage);
        caracteristique.setId(id);
        return caracteristique;
    }
}
