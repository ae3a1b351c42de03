/*
 * Drives the setting and macro-edit endpoints over real HTTP with Basic auth, so each request
 * passes the host's sign-in filter before it reaches a servlet. Each test starts its own host on a
 * fresh database, usually in memory, and the AfterEach hook stops it. Answers are read as JSON on
 * success. Refusals are checked as status 400 with an exact plain-text message. Row counts and
 * direct service and DAO calls bypass HTTP to check what was actually stored.
 */
package com.belbeza.confluence.headingfree.servlet;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.belbeza.confluence.headingfree.dao.DefaultParametersDAO;
import com.belbeza.confluence.headingfree.domain.DefaultParameters;
import com.belbeza.confluence.headingfree.service.MacroDataService;
import com.belbeza.confluence.headingfree.viewmodel.DefaultParametersViewModel;

import host.Host;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import net.java.ao.Query;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the two servlets on the host stand-in as the start command does, on an in-memory database.
 */
class DefaultParametersServletsTest {
    private static final String SETTING = "/headingfree/system-setting";
    private static final String MACRO_EDIT = "/headingfree/macro-edit";
    /**
     * One client serves every request of a test and holds no per-user state; credentials go in
     * each request's own header.
     */
    private final HttpClient client = HttpClient.newHttpClient();
    /**
     * This field is set by start and read by stop, so every test must call start before anything
     * else.
     */
    private Host host;
    private String base;

    private void start(String dbUrl) throws Exception {
        host = new Host(dbUrl, "stubs/users.properties");
        // Port 0 lets Jetty pick a free port, and serve returns the port it bound, so tests never
        // clash on a fixed port.
        base = "http://localhost:" + host.serve(0) + "/plugins/servlet";
    }

    @AfterEach
    void stop() throws Exception {
        host.stop();
    }

    private HttpResponse<String> send(String user, String path, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path));
        // The host's users file only looks at the name; the password part is a fixed filler. A
        // null user sends no header and is treated as anonymous.
        if (user != null)
            request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":any").getBytes()));
        // A body turns the request into a POST; without one, it is a GET.
        if (body != null) request.POST(HttpRequest.BodyPublishers.ofString(body));
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    private JSONObject ok(HttpResponse<String> response) {
        // The response body is used as the failure message, so an unexpected refusal shows its
        // text.
        assertEquals(200, response.statusCode(), response.body());
        return new JSONObject(response.body());
    }

    private int rows() {
        // Counts the stored DefaultParameters rows straight from Active Objects, bypassing both
        // servlets.
        return host.context.getBean(ActiveObjects.class).find(DefaultParameters.class, Query.select()).length;
    }

    @Test
    void adminsGetTheBuiltInDefaults() throws Exception {
        start("jdbc:hsqldb:mem:" + UUID.randomUUID());
        // Both names must get the same built-in values from action=default.
        for (String user : List.of("admin", "sysadmin")) {
            JSONObject defaults = ok(send(user, SETTING + "?action=default", null));
            assertEquals("h1,h2,h3", defaults.getString("selector"));
            assertEquals(20, defaults.getInt("headingIndent"));
            assertEquals(90, defaults.getInt("navigationTop"));
            assertEquals(250, defaults.getInt("navigationWidth"));
            assertEquals("right", defaults.getString("navigationMode"));
        }
    }

    @Test
    void adminSavesTheDefaultsIntoOneRowAndGetsThemBack() throws Exception {
        start("jdbc:hsqldb:mem:" + UUID.randomUUID());
        // Before any save, action=get already answers with the built-in values.
        JSONObject defaults = ok(send("admin", SETTING + "?action=get", null));
        assertEquals("h1,h2,h3", defaults.getString("selector"));

        // JSONObject.put changes and returns the same object. So the second save below still
        // carries navigationWidth 300, along with selector h3 and linkUrl6.
        JSONObject saved = ok(send("admin", SETTING, defaults.put("selector", "h2").put("navigationWidth", 300).toString()));
        assertEquals("h2", saved.getString("selector"));
        assertEquals(300, saved.getInt("navigationWidth"));
        ok(send("sysadmin", SETTING, defaults.put("selector", "h3").put("linkUrl6", "https://example.com").toString()));
        // Two saves by two users leave one row, so a save replaces the stored defaults instead of
        // adding a row.
        assertEquals(1, rows());

        JSONObject stored = ok(send("admin", SETTING + "?action=get", null));
        assertEquals("h3", stored.getString("selector"));
        // The value 300 comes back because the second body still held it, not because the server
        // merged the two saves.
        assertEquals(300, stored.getInt("navigationWidth"));
        assertEquals("https://example.com", stored.getString("linkUrl6"));
    }

    @Test
    void anySignedInUserReadsTheStoredDefaultsForTheMacroEditor() throws Exception {
        start("jdbc:hsqldb:mem:" + UUID.randomUUID());
        JSONObject defaults = ok(send("admin", SETTING + "?action=default", null));
        ok(send("admin", SETTING, defaults.put("navigationTitle", "Contents").toString()));
        // The account named user is refused on the setting endpoint, as checked below, but may
        // still read the defaults here.
        assertEquals("Contents", ok(send("user", MACRO_EDIT, null)).getString("navigationTitle"));
    }

    @Test
    void savedDefaultsSurviveARestart(@TempDir Path dir) throws Exception {
        // With write_delay=false, HSQLDB writes each change to the file at once, so the data is on
        // disk when the first host stops.
        String dbUrl = "jdbc:hsqldb:file:" + dir.resolve("db") + ";hsqldb.write_delay=false";
        start(dbUrl);
        JSONObject defaults = ok(send("admin", SETTING + "?action=default", null));
        ok(send("admin", SETTING, defaults.put("headingIndent", 35).toString()));
        host.stop();
        // A second host on the same file URL must read back the value the first host saved.
        start(dbUrl);
        assertEquals(35, ok(send("admin", SETTING + "?action=get", null)).getInt("headingIndent"));
    }

    @Test
    void refusalsAnswer400WithTheirMessage() throws Exception {
        start("jdbc:hsqldb:mem:" + UUID.randomUUID());
        String noPermission = "You do not have permission to change the default macro parameters.";
        String failed = "The request could not be handled.";
        String body = ok(send("admin", SETTING + "?action=default", null)).toString();
        JSONObject missingKey = new JSONObject(body);
        // This body differs from a valid one only by this key, so it checks that a missing key
        // fails the whole request.
        missingKey.remove("macrosToRemoveContainer");

        assertRefused(noPermission, send(null, SETTING + "?action=get", null));
        assertRefused(noPermission, send("user", SETTING + "?action=get", null));
        assertRefused(noPermission, send("stranger", SETTING, body));
        assertRefused(noPermission, send("user", SETTING, body));
        // A form-style body that is not JSON.
        assertRefused(failed, send("admin", SETTING, "selector=h2"));
        assertRefused(failed, send("admin", SETTING, missingKey.toString()));
        // No body makes this a GET with no action parameter.
        assertRefused(failed, send("admin", SETTING, null));
        assertRefused("You must be signed in to read the default macro parameters.", send(null, MACRO_EDIT, null));
        // Read-only mode is turned on only for the last check, so it plays no part in the refusals
        // above.
        host.readOnly.set(true);
        assertRefused("The site is in read-only mode, so the default macro parameters cannot be saved.", send("admin", SETTING, body));
        // None of the refused saves wrote a row.
        assertEquals(0, rows());
    }

    private void assertRefused(String message, HttpResponse<String> response) {
        assertEquals(400, response.statusCode());
        assertEquals(message, response.body());
    }

    @Test
    void storedNullStringsComeBackAsBuiltInLiteralsWhileStoredZeroStays() throws Exception {
        start("jdbc:hsqldb:mem:" + UUID.randomUUID());
        MacroDataService service = host.context.getBean(MacroDataService.class);
        DefaultParametersViewModel values = service.getDefaultDefaultParameters();
        // These values are saved straight through the DAO, not over HTTP.
        values.setSelector(null);
        values.setRelatedLinksTitle(null);
        values.setHeadingIndent(0);
        host.context.getBean(DefaultParametersDAO.class).save(values);

        DefaultParametersViewModel stored = service.getDefaultParameters();
        // Reading replaces a stored null string with its built-in value, while a stored 0 comes
        // back as 0 rather than as the default.
        assertEquals("h1,h2,h3", stored.getSelector());
        assertEquals("Related Links", stored.getRelatedLinksTitle());
        assertEquals(0, stored.getHeadingIndent());
    }
}
