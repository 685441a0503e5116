/*
 * Imports maquettes of éléments d'ouvrage and checks what is stored and served. Two fixed payloads
 * share affaire AFF1 and phase PH1, and the second refers to an element of the first as parent, so
 * parent lookups across maquettes and lots shared between maquettes can be tested. The Mur and
 * Dalle families are created before each test, so unknown families and characteristics without a
 * definition are expected to be dropped on import. Further tests cover re-import replacing rows,
 * paging, and refusing changes to a family or definition in use.
 */
package fr.fenritix.abim;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.nullValue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Import and reading of a maquette's éléments d'ouvrage.
 */
class MaquetteElementOuvrageTest extends AbimApiTest {

    private static final String FAMILLES = "/familleElementOuvrages";
    private static final String DEFINITIONS = "/definitionCaracteristiqueElmtOuvrage";

    /**
     * The code splits into affaire AFF1, phase PH1 and type STR. e1 has COULEUR, which has no
     * definition in Mur, e2 names a missing parent "absent", and e3's family Inconnue does not
     * exist, so only e1 and e2 are expected, with three characteristics on e1.
     */
    private static final String STRUCTURE = """
            {"codeMaquette":"AFF1_PH1_STR","datePublication":"17/12/2026","nomVariante":"V1","elementList":[
             {"guid":"e1","ifcId":1,"famille":"Mur","lots":["L02","L01"],"dpgfs":["D1"],"caracteristiqueList":[
              {"nom":"EPAISSEUR","typeValeur":"DOUBLE","valeurNombre":20.5},
              {"nom":"MATERIAUX","typeValeur":"LIST_STRING","valeurChaineCaractereList":["béton","acier"]},
              {"nom":"NIVEAUX","typeValeur":"LIST_INTEGER","valeurNombreEntierList":[0,1]},
              {"nom":"COULEUR","typeValeur":"STRING","valeurChaineCaractere":"gris"}]},
             {"guid":"e2","ifcId":2,"famille":"Mur","lots":["L01"],"dpgfs":["D1","D2"],"caracteristiqueList":[],
              "parents":[{"codeMaquette":"AFF1_PH1_STR","guid":"e1"},{"codeMaquette":"AFF1_PH1_STR","guid":"absent"}]},
             {"guid":"e3","ifcId":3,"famille":"Inconnue","caracteristiqueList":[]}]}""";

    /**
     * Its only element points to e1 of the structure maquette, and shares lot L01 with it.
     */
    private static final String ARCHITECTURE = """
            {"codeMaquette":"AFF1_PH1_ARC","datePublication":"17/12/2026","nomVariante":"V1","elementList":[
             {"guid":"f1","ifcId":4,"famille":"Dalle","lots":["L01","L03"],"caracteristiqueList":[
              {"nom":"EPAISSEUR","typeValeur":"DOUBLE","valeurNombre":30.0}],
              "parents":[{"codeMaquette":"AFF1_PH1_STR","guid":"e1"}]}]}""";

    /**
     * Id of the Mur family, read by the protection test.
     */
    private long mur;

    /**
     * JUnit runs the base class's truncate first, so Mur gets id 1 and its definitions get ids 1
     * to 3, with EPAISSEUR as 1.
     */
    @BeforeEach
    void familles() throws Exception {
        mur = famille(FAMILLES, DEFINITIONS, "Mur", "EPAISSEUR", "MATERIAUX", "NIVEAUX");
        famille(FAMILLES, DEFINITIONS, "Dalle", "EPAISSEUR");
    }

    private long importer(String maquette) throws Exception {
        // The import answers 200, not 201, with the maquette as body.
        return idOf(doPost("/maquette/elementOuvrage", maquette).andExpect(status().isOk()));
    }

    private long elementId(String guid) {
        // queryForObject throws unless exactly one row matches, so this also checks that a guid is
        // stored once.
        return jdbcTemplate.queryForObject("select nec_508 from t508elementouvrage where guid_508 = ?", Long.class, guid);
    }

    @Test
    void importSavesElementsWithTheirFamilleCaracteristiquesLotsDpgfsAndParents() throws Exception {
        doPost("/maquette/elementOuvrage", STRUCTURE).andExpect(status().isOk())
                .andExpect(jsonPath("$.codeAffaire").value("AFF1"))
                .andExpect(jsonPath("$.type").value("STR"));
        long e1 = elementId("e1");

        // Maquette id 1 relies on the identity restart; e3 is missing from the list.
        doGet("/maquette/1/elementsOuvrage?sort=guid")
                .andExpect(jsonPath("$[*].guid", contains("e1", "e2")))
                .andExpect(jsonPath("$[0].famille").value("Mur"))
                .andExpect(jsonPath("$[0].lots", contains("L01", "L02")))
                .andExpect(jsonPath("$[0].caracteristiqueList[*].nom", containsInAnyOrder("EPAISSEUR", "MATERIAUX", "NIVEAUX")))
                .andExpect(jsonPath("$[0].caracteristiqueList[?(@.nom == 'EPAISSEUR')].valeurNombre", contains(20.5)))
                .andExpect(jsonPath("$[0].caracteristiqueList[?(@.nom == 'NIVEAUX')].valeurNombreEntierList", contains(contains(0, 1))))
                .andExpect(jsonPath("$[1].dpgfs", contains("D1", "D2")))
                .andExpect(jsonPath("$[1].parents", contains((int) e1)));
        // Exactly one link row may exist, or queryForObject throws.
        assertThat(jdbcTemplate.queryForObject("select necparent_508 from t5083elementouvrage_parent", Long.class)).isEqualTo(e1);
        // L01 and L02, and D1 and D2, are each stored once although several elements use them.
        assertThat(count("t511lot")).isEqualTo(2);
        assertThat(count("t512dpgf")).isEqualTo(2);
        // No notification is expected for an élément d'ouvrage import.
        assertThat(nextNotification()).isNull();
    }

    @Test
    void parentsAreFoundInAnotherMaquetteAndLotsAreSharedAcrossMaquettes() throws Exception {
        importer(STRUCTURE);
        long architecture = importer(ARCHITECTURE);

        doGet("/maquette/" + architecture + "/elementsOuvrage")
                .andExpect(jsonPath("$[0].parents", contains((int) elementId("e1"))))
                .andExpect(jsonPath("$[0].lots", contains("L01", "L03")));
        // L01 is reused across both maquettes, so only L03 is added, giving 3.
        assertThat(count("t511lot")).isEqualTo(3);

        importer(STRUCTURE);
        // Re-importing the structure gives e1 a new row, so the architecture element's link to the
        // old e1 is gone and parents comes back null.
        doGet("/maquette/" + architecture + "/elementsOuvrage").andExpect(jsonPath("$[0].parents").value(nullValue()));
    }

    @Test
    void reimportReplacesTheElementsAndTheirCaracteristiques() throws Exception {
        long id = importer(STRUCTURE);
        long e1 = elementId("e1");
        // The same code and date identify the same maquette, so its id is kept.
        assertThat(importer(STRUCTURE)).isEqualTo(id);

        // The elements themselves are recreated, so e1 gets a new id.
        assertThat(elementId("e1")).isNotEqualTo(e1);
        assertThat(count("t508elementouvrage")).isEqualTo(2);
        // Only one import's worth remains: e1's 3 characteristics, 2 list strings (béton, acier),
        // 2 list integers (0, 1) and 1 parent link.
        assertThat(count("t513caracteristiqueelmtouvrage")).isEqualTo(3);
        assertThat(count("t5131listecccaracteristiqueelmtouvrage")).isEqualTo(2);
        assertThat(count("t5133listenbrentiercaracteristiqueelmtouvrage")).isEqualTo(2);
        assertThat(count("t5083elementouvrage_parent")).isEqualTo(1);
    }

    @Test
    void elementsOfAMaquetteAreListedWholeOrPaged() throws Exception {
        long id = importer(STRUCTURE);

        doGet("/maquette/" + id + "/elementsOuvrage").andExpect(jsonPath("$[*].guid", containsInAnyOrder("e1", "e2")));
        // Sorted by guid, page 1 of size 1 holds the second element, e2, with its single lot.
        doGet("/maquette/" + id + "/elementsOuvrage?page=1&size=1&sort=guid")
                .andExpect(jsonPath("$[*].guid", contains("e2")))
                .andExpect(jsonPath("$[0].lots", contains("L01")));
    }

    @Test
    void allElementsArePagedWithTheirMaquette() throws Exception {
        importer(STRUCTURE);
        long architecture = importer(ARCHITECTURE);

        // The three elements e1, e2 and f1 make 3 in total; the first item on page 1 of size 2 is
        // expected to be f1, from the architecture maquette.
        doGet("/elementOuvrage/elementsOuvrage?page=1&size=2")
                .andExpect(jsonPath("$.totalElements").value(3))
                .andExpect(jsonPath("$.content[0].idMaquette").value(architecture))
                .andExpect(jsonPath("$.content[0].famille").value("Dalle"));
    }

    @Test
    void familleAndDefinitionsInUseAreProtected() throws Exception {
        importer(STRUCTURE);

        // Sorted by nom, Dalle has 0 elements and Mur has 2, e1 and e2; e3 is not counted.
        doGet(FAMILLES).andExpect(jsonPath("$[*].nbElements", contains(0, 2)));
        // Each of Mur's three definitions is used once, by e1.
        doGet(FAMILLES + "/" + mur + "/definitionCaracteristiqueElmtOuvrages/detail")
                .andExpect(jsonPath("$[*].nbCaracteristiques", contains(1, 1, 1)));
        // Renaming or deleting a family in use answers 500.
        doPut(FAMILLES, "{\"id\":%d,\"nom\":\"Murs\"}".formatted(mur)).andExpect(status().isInternalServerError());
        doDelete(FAMILLES + "/" + mur).andExpect(status().isInternalServerError());

        // Definition 1 is EPAISSEUR; changing its code or deleting it answers 500 while it is in
        // use.
        doPut(DEFINITIONS, "{\"id\":1,\"code\":\"EP\",\"familleId\":%d}".formatted(mur)).andExpect(status().isInternalServerError());
        doDelete(DEFINITIONS + "/1").andExpect(status().isInternalServerError());
        // Keeping the code while changing only the unit is accepted.
        doPut(DEFINITIONS, "{\"id\":1,\"code\":\"EPAISSEUR\",\"unite\":\"cm\",\"familleId\":%d}".formatted(mur))
                .andExpect(status().isOk());
    }
}
