/*
 * Smoke tests: the application starts on PostgreSQL with its schema built, every read controller
 * answers on an empty database, the user endpoint reports the header principal, and the principal
 * header controls matériel writes.
 */
package fr.fenritix.abim;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

class ApplicationTest extends AbimApiTest {

    @Test
    void startsOnPostgresqlWithTheSchemaAndServesEveryController() throws Exception {
        // PostgreSQL folds unquoted identifiers to lower case, so the table names are checked in
        // lower case.
        assertThat(jdbcTemplate.queryForList(
                "select tablename from pg_tables where schemaname = 'public'", String.class))
                .contains("t500maquette", "t502materielchantier", "t505caracteristiquemateriel", "t507affaire",
                        "t508elementouvrage", "t5083elementouvrage_parent", "t513caracteristiqueelmtouvrage");
        // Each read route must answer 200 even though the tables are empty.
        for (String url : new String[]{"/utilisateurs", "/maquette", "/familleMateriels", "/familleElementOuvrages",
                "/materiel/materiels?page=0&size=5", "/elementOuvrage/elementsOuvrage?page=0&size=5"}) {
            doGet(url).andExpect(status().isOk());
        }
    }

    @Test
    void utilisateurIsTheHeaderPrincipalOrAnonymous() throws Exception {
        // The name comes from the principal header; without it the expected name is anonymousUser.
        mockMvc.perform(get("/utilisateurs").header(PRINCIPAL_HEADER, "alice"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.nom").value("alice"));
        doGet("/utilisateurs").andExpect(jsonPath("$.nom").value("anonymousUser"));
    }

    @Test
    void materielWritesNeedThePrincipalHeader() throws Exception {
        String famille = "{\"nom\":\"Garde-corps\"}";
        // Without the header, the family and definition writes are refused with 403.
        mockMvc.perform(post("/familleMateriels").contentType(MediaType.APPLICATION_JSON).content(famille))
                .andExpect(status().isForbidden());
        mockMvc.perform(post("/definitionCaracteristiqueMateriel").contentType(MediaType.APPLICATION_JSON)
                .content("{\"code\":\"DESIGNATION\",\"familleId\":1}")).andExpect(status().isForbidden());
        // Both refusals must leave their tables empty, so nothing was written before the
        // rejection.
        assertThat(count("t503famillemateriel") + count("t504defcaracmateriel")).isZero();

        doPost("/familleMateriels", famille).andExpect(status().isCreated());
        // The same write without the header is accepted for an élément d'ouvrage family, so the
        // header rule is only asserted for matériel routes.
        mockMvc.perform(post("/familleElementOuvrages").contentType(MediaType.APPLICATION_JSON).content("{\"nom\":\"Mur\"}"))
                .andExpect(status().isCreated());
    }
}
