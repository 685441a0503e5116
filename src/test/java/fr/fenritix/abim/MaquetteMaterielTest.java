/*
 * Imports, publishes and reads maquettes of matériels de chantier. Before each test three families
 * are created, Garde-corps and Harnais with DESIGNATION and MODULE, and Echafaudage with
 * DESIGNATION only. The base class's properties map designation for Garde-corps and Harnais and
 * module for Garde-corps only, which shapes the materielSecurite lookups. Imports and publications
 * are expected to post a notification to the test receiver. The tests also cover affaire and phase
 * taken from the maquette code, re-import replacing matériels, paging and sorting, and refusing
 * changes to a family or definition in use.
 */
package fr.fenritix.abim;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Import, publication and reading of a maquette's matériels de chantier.
 */
class MaquetteMaterielTest extends AbimApiTest {

    private static final String FAMILLES = "/familleMateriels";
    private static final String DEFINITIONS = "/definitionCaracteristiqueMateriel";

    /**
     * Id of the Garde-corps family, 1 after the identity restart.
     */
    private long gardeCorps;

    /**
     * The base truncate runs first, so Garde-corps, Harnais and Echafaudage get ids 1, 2 and 3,
     * and Garde-corps's DESIGNATION is definition 1.
     */
    @BeforeEach
    void familles() throws Exception {
        gardeCorps = famille(FAMILLES, DEFINITIONS, "Garde-corps", "DESIGNATION", "MODULE");
        famille(FAMILLES, DEFINITIONS, "Harnais", "DESIGNATION", "MODULE");
        famille(FAMILLES, DEFINITIONS, "Echafaudage", "DESIGNATION");
    }

    /**
     * Builds one matériel as JSON with a DESIGNATION and a MODULE characteristic; MODULE carries
     * both a single string and the list a, b.
     */
    private static String materiel(String codeBible, String famille, String designation, String module) {
        return """
                {"codeBible":"%s","ifcId":%d,"guid":"g-%s","codeDuree":"P15JO","famille":"%s","caracteristiqueList":[
                 {"nom":"DESIGNATION","typeValeur":"STRING","valeurChaineCaractere":"%s"},
                 {"nom":"MODULE","typeValeur":"STRING","valeurChaineCaractere":"%s","valeurChaineCaractereList":["a","b"]}]}"""
                .formatted(codeBible, codeBible.hashCode() & 0xffff, codeBible, famille, designation, module);
    }

    /**
     * Imports under the given code and dd/MM/yyyy date with variante V1, expects 200 and returns
     * the maquette id.
     */
    private long importer(String code, String date, String... materiels) throws Exception {
        return idOf(doPost("/maquette", "{\"codeMaquette\":\"%s\",\"datePublication\":\"%s\",\"nomVariante\":\"V1\",\"elementList\":[%s]}"
                .formatted(code, date, String.join(",", materiels))).andExpect(status().isOk()));
    }

    @Test
    void importKeepsKnownFamillesAndDefinitionsAndNotifies() throws Exception {
        // An element of an unknown family, expected to be dropped.
        String inconnue = """
                {"codeBible":"CB9","guid":"g9","famille":"Inconnue","caracteristiqueList":[]}""";
        // A known family but a characteristic without a definition: the element is kept with an
        // empty list.
        String sansDefinition = """
                {"codeBible":"CB3","guid":"g3","famille":"Garde-corps","caracteristiqueList":[
                 {"nom":"COULEUR","typeValeur":"STRING","valeurChaineCaractere":"rouge"}]}""";
        // AFF1_PH1_TYP1_X gives affaire AFF1, phase PH1 and type TYP1; the date comes back in the
        // same dd/MM/yyyy form.
        doPost("/maquette", "{\"codeMaquette\":\"AFF1_PH1_TYP1_X\",\"datePublication\":\"17/12/2026\",\"nomVariante\":\"V1\",\"elementList\":[%s,%s,%s]}"
                .formatted(materiel("CB1", "Garde-corps", "GC-100", "M1"), inconnue, sansDefinition))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.codeAffaire").value("AFF1"))
                .andExpect(jsonPath("$.codePhase").value("PH1"))
                .andExpect(jsonPath("$.type").value("TYP1"))
                .andExpect(jsonPath("$.datePublication").value("17/12/2026"));

        // The notification body must hold the maquette code and a dateEnvoi field.
        assertThat(nextNotification()).contains("\"code\":\"AFF1_PH1_TYP1_X\"", "\"dateEnvoi\"");
        // Only CB1 and CB3 are stored, CB9 having an unknown family.
        doGet("/maquette/1/materiels?sort=codeBible")
                .andExpect(jsonPath("$[*].codeBible", contains("CB1", "CB3")))
                .andExpect(jsonPath("$[0].famille").value("Garde-corps"))
                .andExpect(jsonPath("$[0].caracteristiqueList[*].nom", contains("DESIGNATION", "MODULE")))
                .andExpect(jsonPath("$[1].caracteristiqueList").isEmpty());
        // Each Garde-corps definition is used once, by CB1; COULEUR is not counted.
        doGet(FAMILLES + "/" + gardeCorps + "/definitionCaracteristiqueMateriels/detail")
                .andExpect(jsonPath("$[*].nbCaracteristiques", contains(1, 1)));
    }

    @Test
    void affaireAndPhaseComeFromTheCodeAndAreShared() throws Exception {
        importer("AFF1_PH1_TYP1", "17/12/2026");
        importer("AFF1_PH2_TYP2", "17/12/2026");

        // Both maquettes point to affaire 1 and only one affaire row exists, while the phases PH1
        // and PH2 are kept apart.
        doGet("/maquette?sort=code")
                .andExpect(jsonPath("$[*].affaire.id", contains(1, 1)))
                .andExpect(jsonPath("$[*].phaseProjet.code", contains("PH1", "PH2")))
                .andExpect(jsonPath("$[*].type", contains("TYP1", "TYP2")));
        assertThat(count("t507affaire")).isEqualTo(1);
    }

    @Test
    void reimportOfTheSameMaquetteReplacesItsMateriels() throws Exception {
        long id = importer("AFF1_PH1_TYP1", "17/12/2026", materiel("CB1", "Garde-corps", "GC-100", "M1"),
                materiel("CB2", "Garde-corps", "GC-200", "M1"));
        // Same code and date give the same maquette, with its matériels replaced by CB3 only.
        assertThat(importer("AFF1_PH1_TYP1", "17/12/2026", materiel("CB3", "Garde-corps", "GC-300", "M1"))).isEqualTo(id);
        // A different date makes a new maquette.
        assertThat(importer("AFF1_PH1_TYP1", "18/12/2026")).isNotEqualTo(id);

        doGet("/maquette/" + id + "/materiels").andExpect(jsonPath("$[*].codeBible", contains("CB3")));
        // Only CB3's two characteristics and its two list values a and b remain; the last import
        // added none.
        assertThat(count("t505caracteristiquemateriel")).isEqualTo(2);
        assertThat(count("t5051listecccaracteristiquemateriel")).isEqualTo(2);
    }

    @Test
    void publishAnswersTheMaquetteAndNotifies() throws Exception {
        importer("AFF1_PH1_TYP1", "17/12/2026");
        // The import's notification is read first so the next read sees the one from publish.
        assertThat(nextNotification()).isNotNull();

        // Publish finds the maquette by code, date and variante, and answers it with its affaire.
        doPost("/maquette/publish", "{\"codeMaquette\":\"AFF1_PH1_TYP1\",\"datePublication\":\"17/12/2026\",\"nomVariante\":\"V1\"}")
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value("AFF1_PH1_TYP1"))
                .andExpect(jsonPath("$.affaire.code").value("AFF1"));
        assertThat(nextNotification()).contains("\"code\":\"AFF1_PH1_TYP1\"");

        // An unknown date answers 404.
        doPost("/maquette/publish", "{\"codeMaquette\":\"AFF1_PH1_TYP1\",\"datePublication\":\"18/12/2026\",\"nomVariante\":\"V1\"}")
                .andExpect(status().isNotFound());
    }

    @Test
    void maquettesArePagedAndSorted() throws Exception {
        importer("C_PH_T", "17/12/2026");
        importer("A_PH_T", "17/12/2026");
        importer("B_PH_T", "17/12/2026");

        // Sorted by code, A and B fill page 0 and C is alone on page 1.
        doGet("/maquette?page=0&size=2&sort=code").andExpect(jsonPath("$[*].code", contains("A_PH_T", "B_PH_T")));
        doGet("/maquette?page=1&size=2&sort=code").andExpect(jsonPath("$[*].code", contains("C_PH_T")));
    }

    @Test
    void materielsOfAMaquetteArePaged() throws Exception {
        long id = importer("AFF1_PH1_TYP1", "17/12/2026", materiel("CB2", "Garde-corps", "GC-200", "M2"),
                materiel("CB1", "Harnais", "H-1", "M1"));

        // Sorted by codeBible, page 1 of size 1 gives CB2; its second characteristic, MODULE,
        // keeps the list a, b.
        doGet("/maquette/" + id + "/materiels?page=1&size=1&sort=codeBible")
                .andExpect(jsonPath("$[*].codeBible", contains("CB2")))
                .andExpect(jsonPath("$[0].famille").value("Garde-corps"))
                .andExpect(jsonPath("$[0].caracteristiqueList[1].valeurChaineCaractereList", contains("a", "b")));
    }

    @Test
    void allMaterielsArePagedWithTheirMaquette() throws Exception {
        importer("AFF1_PH1_TYP1", "17/12/2026", materiel("CB1", "Garde-corps", "GC-100", "M1"));
        long autre = importer("AFF1_PH1_TYP2", "17/12/2026", materiel("CB2", "Garde-corps", "GC-200", "M1"),
                materiel("CB3", "Harnais", "H-1", "M1"));

        // Three matériels in total over both maquettes; the first on page 1 of size 2 is expected
        // in the second maquette.
        doGet("/materiel/materiels?page=1&size=2")
                .andExpect(jsonPath("$.totalElements").value(3))
                .andExpect(jsonPath("$.content[0].idMaquette").value(autre));
    }

    @Test
    void materielSecuriteMatchesDesignationAndModuleWhereTheFamilleHasOne() throws Exception {
        importer("AFF1_PH1_TYP1", "17/12/2026", materiel("CB1", "Garde-corps", "GC-100", "M1"),
                materiel("CB2", "Garde-corps", "GC-100", "M2"), materiel("CB3", "Harnais", "H-1", "M1"),
                materiel("CB4", "Echafaudage", "E-1", "M1"));

        // CB1 and CB2 share designation GC-100, so module M2 picks CB2; the characteristic comes
        // back with the definition name, "Nom DESIGNATION", not its code.
        doGet("/materielSecurite/AFF1/PH1/Garde-corps/GC-100/M2").andExpect(status().isOk())
                .andExpect(jsonPath("$.codeBible").value("CB2"))
                .andExpect(jsonPath("$.caracteristiqueList[0].nom").value("Nom DESIGNATION"));
        // Harnais has no module mapping, so M9 is ignored and CB3 is found, with or without a
        // module segment.
        doGet("/materielSecurite/AFF1/PH1/Harnais/H-1/M9").andExpect(jsonPath("$.codeBible").value("CB3"));
        doGet("/materielSecurite/AFF1/PH1/Harnais/H-1").andExpect(jsonPath("$.codeBible").value("CB3"));
        // Garde-corps matches on module, so M9 finds nothing and answers 404, as does an unknown
        // phase.
        doGet("/materielSecurite/AFF1/PH1/Garde-corps/GC-100/M9").andExpect(status().isNotFound());
        doGet("/materielSecurite/AFF1/PH2/Harnais/H-1").andExpect(status().isNotFound());
        // Echafaudage is in neither mapping and answers 500.
        doGet("/materielSecurite/AFF1/PH1/Echafaudage/E-1").andExpect(status().isInternalServerError());
    }

    @Test
    void familleAndDefinitionsInUseAreProtected() throws Exception {
        importer("AFF1_PH1_TYP1", "17/12/2026", materiel("CB1", "Garde-corps", "GC-100", "M1"));

        doGet(FAMILLES).andExpect(jsonPath("$[?(@.nom == 'Garde-corps')].nbElements", contains(1)));
        doPut(FAMILLES, "{\"id\":%d,\"nom\":\"GC\"}".formatted(gardeCorps)).andExpect(status().isInternalServerError());
        doDelete(FAMILLES + "/" + gardeCorps).andExpect(status().isInternalServerError());
        // Renaming the family in use to its current nom is accepted.
        doPut(FAMILLES, "{\"id\":%d,\"nom\":\"Garde-corps\"}".formatted(gardeCorps)).andExpect(status().isOk());

        // Definition 1 is Garde-corps's DESIGNATION, used by CB1.
        doPut(DEFINITIONS, "{\"id\":1,\"code\":\"DESIG\",\"familleId\":%d}".formatted(gardeCorps)).andExpect(status().isInternalServerError());
        doDelete(DEFINITIONS + "/1").andExpect(status().isInternalServerError());
        // Keeping the code while changing the nom is accepted.
        doPut(DEFINITIONS, "{\"id\":1,\"code\":\"DESIGNATION\",\"nom\":\"Désignation\",\"familleId\":%d}".formatted(gardeCorps))
                .andExpect(status().isOk()).andExpect(jsonPath("$.nom").value("Désignation"));
        // Family 2, Harnais, has no matériel in this test, so it can be deleted.
        doDelete(FAMILLES + "/2").andExpect(status().isOk());
    }
}
