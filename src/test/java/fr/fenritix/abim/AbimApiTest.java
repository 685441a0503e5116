/*
 * Base for the API tests, which drive the full application through MockMvc and check the database
 * directly with JdbcTemplate. A small HTTP server started once per JVM stands in for the publish
 * endpoint and queues each posted body, so a test can read the notifications in order. Before each
 * test every public table is truncated and identities restart, which is why subclasses can rely on
 * ids such as 1 and 2. Helpers send JSON writes with the principal header, read the id from a
 * response, and build a family together with its definitions.
 */
package fr.fenritix.abim;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.MessageSource;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Runs the whole application on the abim_test database, with a receiver of its own for the
 * maquette notifications. Every table is emptied before each test.
 */
@SpringBootTest(properties = {
        "spring.datasource.url=jdbc:postgresql://localhost:5432/abim_test",
        "spring.jpa.hibernate.ddl-auto=create",
        "famille.designation.map={'Garde-corps':'DESIGNATION','Harnais':'DESIGNATION'}",
        "famille.module.map={'Garde-corps':'MODULE'}"})
@AutoConfigureMockMvc
public abstract class AbimApiTest {

    // Writes sent through these helpers carry this header with the value testeur; the subclasses
    // send requests without it to check the anonymous and forbidden cases.
    protected static final String PRINCIPAL_HEADER = "X-Principal";

    // Static, so a single queue is shared by every test class in the JVM; it is filled on the
    // receiver's thread and cleared before each test.
    private static final BlockingQueue<String> NOTIFICATIONS = new LinkedBlockingQueue<>();

    // Built during class initialization, so it is running before the dynamic property below reads
    // its port.
    private static final HttpServer RECEIVER = startReceiver();

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    protected JdbcTemplate jdbcTemplate;

    @Autowired
    private MessageSource messageSource;

    @DynamicPropertySource
    static void publishUrl(DynamicPropertyRegistry registry) {
        // Port 0 made the OS pick a free port, so the URL is read from the bound address instead
        // of a fixed value.
        registry.add("post.publish.api.url", () -> "http://localhost:" + RECEIVER.getAddress().getPort() + "/notifications");
    }

    @BeforeEach
    void emptyDatabase() {
        // string_agg joins every table name in the public schema into a single comma-separated
        // list, so a single statement empties all of them.
        String tables = jdbcTemplate.queryForObject(
                "select string_agg(tablename, ',') from pg_tables where schemaname = 'public'", String.class);
        // restart identity resets the generated keys, so the first row created in a test gets id
        // 1; cascade also empties tables that reference these.
        jdbcTemplate.execute("truncate " + tables + " restart identity cascade");
        // Drops notifications left by earlier tests so nextNotification only sees those caused by
        // the current one.
        NOTIFICATIONS.clear();
    }

    private static HttpServer startReceiver() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            // Stores the body as UTF-8 text, then answers 204 with a response length of -1,
            // meaning no body.
            server.createContext("/notifications", exchange -> {
                NOTIFICATIONS.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            });
            server.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The next notification posted to post.publish.api.url, or null after five seconds.
     */
    protected static String nextNotification() throws InterruptedException {
        // Blocks for up to five seconds so an asynchronous send still has time to arrive.
        return NOTIFICATIONS.poll(5, TimeUnit.SECONDS);
    }

    protected String message(String key) {
        // Resolves the key with no arguments in the default locale, so expected error texts follow
        // the message bundle instead of a copied literal.
        return messageSource.getMessage(key, null, Locale.getDefault());
    }

    protected ResultActions doGet(String url) throws Exception {
        return mockMvc.perform(get(url));
    }

    protected ResultActions doPost(String url, String json) throws Exception {
        return perform(post(url), json);
    }

    protected ResultActions doPut(String url, String json) throws Exception {
        return perform(put(url), json);
    }

    protected ResultActions doDelete(String url) throws Exception {
        // A delete has no body but still carries the principal header.
        return mockMvc.perform(delete(url).header(PRINCIPAL_HEADER, "testeur"));
    }

    private ResultActions perform(MockHttpServletRequestBuilder request, String json) throws Exception {
        // Every write goes as JSON and as user testeur.
        return mockMvc.perform(request.header(PRINCIPAL_HEADER, "testeur").contentType(MediaType.APPLICATION_JSON).content(json));
    }

    protected static long idOf(ResultActions result) throws Exception {
        // JsonPath gives back an Integer or a Long depending on the size of the value, so the
        // result is read through Number.
        return ((Number) JsonPath.read(result.andReturn().getResponse().getContentAsString(), "$.id")).longValue();
    }

    /**
     * Creates a family under familleUrl and one definition per code under definitionUrl; returns
     * the family id.
     */
    protected long famille(String familleUrl, String definitionUrl, String nom, String... codes) throws Exception {
        // The family must answer 201; each definition is then typed STRING and named after its
        // code, for example code HAUTEUR gives nom "Nom HAUTEUR".
        long familleId = idOf(doPost(familleUrl, "{\"nom\":\"" + nom + "\"}").andExpect(status().isCreated()));
        for (String code : codes) {
            doPost(definitionUrl, "{\"code\":\"%s\",\"nom\":\"Nom %s\",\"typeValeur\":\"STRING\",\"familleId\":%d}"
                    .formatted(code, code, familleId)).andExpect(status().isCreated());
        }
        return familleId;
    }

    protected long count(String table) {
        // The table name is concatenated into the SQL, so it must be one of the test's own literal
        // names.
        return jdbcTemplate.queryForObject("select count(*) from " + table, Long.class);
    }
}
