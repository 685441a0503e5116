/*
 * Each scenario runs once for the matériel routes and once for the élément d'ouvrage routes,
 * through CSV parameters. It covers family listing and editing, uniqueness of a family nom and of
 * a definition code within its family, creating, updating and deleting definitions, and reading a
 * family's definitions by name or by id. Several checks rely on ids restarting at 1 after the
 * truncate in the base class.
 */
package fr.fenritix.abim;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Families and characteristic definitions, for matériels and for éléments d'ouvrage alike.
 */
class FamilleTest extends AbimApiTest {

    /**
     * A single CSV column, so each row gives the family route for one run.
     */
    @ParameterizedTest
    @CsvSource({"/familleMateriels", "/familleElementOuvrages"})
    void famillesAreListedByNomAndEdited(String url) throws Exception {
        long zinc = idOf(doPost(url, "{\"nom\":\"Zinc\"}").andExpect(status().isCreated()));
        doPost(url, "{\"nom\":\"Acier\"}").andExpect(status().isCreated());

        // Acier is listed before Zinc although Zinc was created first, so the list is ordered by
        // nom; nbElements is 0 because nothing has been imported.
        doGet(url).andExpect(jsonPath("$[*].nom", contains("Acier", "Zinc")))
                .andExpect(jsonPath("$[*].nbElements", contains(0, 0)));
        doGet(url + "/" + zinc).andExpect(status().isOk()).andExpect(jsonPath("$.nom").value("Zinc"));
        // The update answers the renamed family.
        doPut(url, "{\"id\":%d,\"nom\":\"Cuivre\"}".formatted(zinc)).andExpect(jsonPath("$.nom").value("Cuivre"));
        doDelete(url + "/" + zinc).andExpect(status().isOk());

        // After the delete, reads, updates and deletes of the same id must all answer 404.
        doGet(url).andExpect(jsonPath("$[*].nom", contains("Acier")));
        doGet(url + "/" + zinc).andExpect(status().isNotFound());
        doPut(url, "{\"id\":%d,\"nom\":\"Cuivre\"}".formatted(zinc)).andExpect(status().isNotFound());
        doDelete(url + "/" + zinc).andExpect(status().isNotFound());
    }

    @ParameterizedTest
    @CsvSource({"/familleMateriels", "/familleElementOuvrages"})
    void familleNomIsUnique(String url) throws Exception {
        doPost(url, "{\"nom\":\"Acier\"}").andExpect(status().isCreated());
        long zinc = idOf(doPost(url, "{\"nom\":\"Zinc\"}"));
        // The matériel message key is expected on both routes.
        String reason = message("famille.materiel.nom.already.exists");

        // A duplicate nom answers 500, with the message text as the whole body.
        doPost(url, "{\"nom\":\"Acier\"}").andExpect(status().isInternalServerError()).andExpect(content().string(reason));
        doPut(url, "{\"id\":%d,\"nom\":\"Acier\"}".formatted(zinc)).andExpect(status().isInternalServerError())
                .andExpect(content().string(reason));
        // Renaming a family to the nom it already has is accepted, so the uniqueness check leaves
        // out the family itself.
        doPut(url, "{\"id\":%d,\"nom\":\"Zinc\"}".formatted(zinc)).andExpect(status().isOk());
    }

    @ParameterizedTest
    @CsvSource({"/familleMateriels,/definitionCaracteristiqueMateriel", "/familleElementOuvrages,/definitionCaracteristiqueElmtOuvrage"})
    void definitionsAreCreatedUpdatedAndDeleted(String familleUrl, String url) throws Exception {
        // Built with no codes, so the family starts without definitions.
        long familleId = famille(familleUrl, url, "Mur");
        long id = idOf(doPost(url, "{\"code\":\"EPAISSEUR\",\"nom\":\"Epaisseur\",\"unite\":\"cm\",\"typeValeur\":\"DOUBLE\",\"familleId\":%d}"
                .formatted(familleId)).andExpect(status().isCreated()).andExpect(jsonPath("$.typeValeur").value("DOUBLE")));

        doPut(url, "{\"id\":%d,\"code\":\"EP\",\"nom\":\"Ep.\",\"typeValeur\":\"DOUBLE\",\"familleId\":%d}".formatted(id, familleId))
                .andExpect(status().isOk()).andExpect(jsonPath("$.code").value("EP"));
        // The delete answers the removed definition, carrying its last code EP.
        doDelete(url + "/" + id).andExpect(status().isOk()).andExpect(jsonPath("$.code").value("EP"));

        doDelete(url + "/" + id).andExpect(status().isNotFound());
        // Once deleted, an update of the same id answers 404.
        doPut(url, "{\"id\":%d,\"code\":\"EP\",\"familleId\":%d}".formatted(id, familleId)).andExpect(status().isNotFound());
    }

    @ParameterizedTest
    @CsvSource({"/familleMateriels,/definitionCaracteristiqueMateriel", "/familleElementOuvrages,/definitionCaracteristiqueElmtOuvrage"})
    void definitionCodeIsUniquePerFamilleAndRequired(String familleUrl, String url) throws Exception {
        // With identities restarted, Mur's definitions get id 1 for EPAISSEUR and id 2 for
        // HAUTEUR.
        long mur = famille(familleUrl, url, "Mur", "EPAISSEUR", "HAUTEUR");
        long dalle = famille(familleUrl, url, "Dalle");
        String reason = message("def.carac.code.already.exists");

        doPost(url, "{\"code\":\"EPAISSEUR\",\"familleId\":%d}".formatted(mur))
                .andExpect(status().isInternalServerError()).andExpect(content().string(reason));
        // Renaming id 2 (HAUTEUR) to EPAISSEUR clashes with id 1 in the same family.
        doPut(url, "{\"id\":2,\"code\":\"EPAISSEUR\",\"familleId\":%d}".formatted(mur))
                .andExpect(status().isInternalServerError()).andExpect(content().string(reason));
        // The same code in another family is accepted, so uniqueness holds per family.
        doPost(url, "{\"code\":\"EPAISSEUR\",\"familleId\":%d}".formatted(dalle)).andExpect(status().isCreated());
        // A code made only of a space and an empty code are both rejected with 400, before any
        // uniqueness check.
        doPost(url, "{\"code\":\" \",\"familleId\":%d}".formatted(dalle)).andExpect(status().isBadRequest());
        doPut(url, "{\"id\":2,\"code\":\"\",\"familleId\":%d}".formatted(mur)).andExpect(status().isBadRequest());
    }

    @ParameterizedTest
    @CsvSource({"/familleMateriels,/definitionCaracteristiqueMateriel,definitionCaracteristiqueMateriels",
            "/familleElementOuvrages,/definitionCaracteristiqueElmtOuvrage,definitionCaracteristiqueElmtOuvrages"})
    void definitionsOfAFamilleByNomAndById(String familleUrl, String url, String route) throws Exception {
        long mur = famille(familleUrl, url, "Mur", "HAUTEUR", "EPAISSEUR");
        famille(familleUrl, url, "Dalle", "SURFACE");

        // The by-name route gives the family's definitions in any order and leaves out Dalle's
        // SURFACE.
        doGet(familleUrl + "/Mur/" + route).andExpect(status().isOk())
                .andExpect(jsonPath("$[*].code", containsInAnyOrder("HAUTEUR", "EPAISSEUR")));
        // The by-id detail route lists EPAISSEUR before HAUTEUR although HAUTEUR was created
        // first, so it is sorted by code; the counts are 0 without imports.
        doGet(familleUrl + "/" + mur + "/" + route + "/detail").andExpect(status().isOk())
                .andExpect(jsonPath("$[*].code", contains("EPAISSEUR", "HAUTEUR")))
                .andExpect(jsonPath("$[*].nbCaracteristiques", contains(0, 0)));
    }
}
