/*
 * Finds one site equipment item of a given project, phase and family whose technical
 * characteristics match the requested values. Two configured maps translate a family name into
 * characteristic codes: the designation code is required, the module code is optional.
 * getMaterielSecurite loads the candidates from the repository, keeps those whose designation
 * characteristic matches, then also filters on the module characteristic when the family has a
 * module code. It returns the first remaining item or throws MaterielChantierNotFoundException.
 */
package fr.fenritix.abim.service.securite;

import fr.fenritix.abim.entity.materiel.MaterielChantier;
import fr.fenritix.abim.entity.materiel.caracteristique.CaracteristiqueTechniqueMateriel;
import fr.fenritix.abim.exception.notfound.CodeDesignationNotFoundException;
import fr.fenritix.abim.exception.notfound.MaterielChantierNotFoundException;
import fr.fenritix.abim.repository.materiel.MaterielChantierRepository;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class MaterielSecuriteService {

    private MaterielChantierRepository materielChantierRepository;
    private Map<String, String> familleDesignationMap;
    private Map<String, String> familleModuleMap;

    /**
     * The "#{${...}}" form makes SpEL read each property value as an inline map literal keyed by
     * family name.
     */
    public MaterielSecuriteService(MaterielChantierRepository materielChantierRepository,
                                   @Value("#{${famille.designation.map}}") Map<String, String> familleDesignationMap,
                                   @Value("#{${famille.module.map}}") Map<String, String> familleModuleMap) {
        this.materielChantierRepository = materielChantierRepository;
        this.familleDesignationMap = familleDesignationMap;
        this.familleModuleMap = familleModuleMap;
    }

    public MaterielChantier getMaterielSecurite(MaterielSecuriteRequest request) throws MaterielChantierNotFoundException, CodeDesignationNotFoundException {
        // An unmapped family fails here with CodeDesignationNotFoundException before any
        // repository query is made.
        String codeDesignation = getCodeDesignation(request.getNomFamille());
        String codeModule = getCodeModule(request.getNomFamille());
        List<MaterielChantier> materielChantierList = materielChantierRepository
                .findByCodeAffaireAndCodePhaseAndNomFamille(request.getCodeAffaire(), request.getCodePhase(),
                        request.getNomFamille());
        Stream<MaterielChantier> materielChantierStream = materielChantierList.stream().filter(getMaterielChantierPredicate(codeDesignation, request.getDesignation()));
        // Without a module code for the family, request.getModule() is ignored and only the
        // designation filter applies.
        if (!StringUtils.isEmpty(codeModule)) {
            materielChantierStream = materielChantierStream.filter(getMaterielChantierPredicate(codeModule, request.getModule()));
        }
        List<MaterielChantier> materielChantierFiltreList = materielChantierStream.collect(Collectors.toList());
        if (CollectionUtils.isEmpty(materielChantierFiltreList)) {
            throw new MaterielChantierNotFoundException();
        }
        // When several items match, the repository's result order decides which one is returned.
        return materielChantierFiltreList.get(0);
    }

    private String getCodeDesignation(String nomFamille) throws CodeDesignationNotFoundException {
        // A missing key and a key mapped to an empty value are both rejected.
        String codeDesignation = familleDesignationMap.getOrDefault(nomFamille, null);
        if (StringUtils.isEmpty(codeDesignation)) {
            throw new CodeDesignationNotFoundException();
        }
        return codeDesignation;
    }

    private String getCodeModule(String nomFamille) {
        // Returns null for an unmapped family, which the caller treats as "no module filter".
        return familleModuleMap.getOrDefault(nomFamille, null);
    }

    private Predicate<MaterielChantier> getMaterielChantierPredicate(String codeCaracteristique, String value) {
        return materielChantier -> {
            // An item with no characteristic of the given code is rejected; when several share the
            // code, only the first is compared, by exact case-sensitive equality.
            List<CaracteristiqueTechniqueMateriel> caracteristiqueTechniqueMaterielList = materielChantier.getCaracteristiques().stream()
                    .filter(caracteristique -> codeCaracteristique.equals(caracteristique.getId().getDefinition().getCode()))
                    .collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(caracteristiqueTechniqueMaterielList)) {
                // If value is null, this throws NullPointerException as soon as a matching
                // characteristic is found.
                return value.equals(caracteristiqueTechniqueMaterielList.get(0).getValeurChaineCaractere());
            }
            return false;
        };
    }
}
