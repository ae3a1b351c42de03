/*
 * Checks the migration listener in two ways. The first runs it through the runner on a freshly
 * built host; the printed report must name the listener, its two keys and every access scope, and
 * give a count of zero app-data streams. The second calls its backup start method directly on an
 * in-memory gateway. That gateway is wrapped so that each mapping, lookup and container read is
 * logged in call order, and the test then compares that log and the streams written. Each test
 * builds its own state, so the tests can run in any order.
 */
package com.belbeza.confluence.headingfree.migration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.atlassian.migration.app.AccessScope;
import com.atlassian.migration.app.ContainerType;
import com.atlassian.migration.app.ContainerV1;
import com.atlassian.migration.app.PaginatedContainers;
import com.atlassian.migration.app.PaginatedMapping;
import com.atlassian.migration.app.SiteContainerV1;
import com.atlassian.migration.app.gateway.MigrationDetailsV1;

import host.Host;
import host.InMemoryGateway;
import host.MigrationRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class MigrationListenerTest {
    /**
     * Both app keys in the report are expected to equal this one value.
     */
    private static final String KEY = "com.belbeza.confluence.headingfree.easy-heading-free";

    @Test
    void runnerFindsTheListenerWithItsKeysAndScopesAndStartsItsMigration() throws Exception {
        // A random database name gives each run an empty database of its own, so no rows carry
        // over between tests.
        Host host = new Host("jdbc:hsqldb:mem:" + UUID.randomUUID(), "stubs/users.properties");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The host is stopped in finally, so its context and database close even if the run
        // throws; the report is checked only after that.
        try {
            MigrationRunner.run(host.context, Map.of(), Map.of(), new PrintStream(out, true));
        } finally {
            host.stop();
        }
        String report = out.toString();
        assertTrue(report.contains("Listener " + MigrationListener.class.getName()), report);
        assertTrue(report.contains("server app key: " + KEY), report);
        assertTrue(report.contains("cloud app key: " + KEY), report);
        // The loop checks every constant of AccessScope, so a scope name missing from the report
        // fails the test.
        for (AccessScope scope : AccessScope.values())
            assertTrue(report.contains(scope.name()), report);
        assertTrue(report.contains("done, app data streams: 0"), report);
    }

    @Test
    void backupPagesMappingsAndContainersAndWritesTwoAppDataStreams() {
        Map<String, String> pages = new LinkedHashMap<>();
        // Seven entries are kept in insertion order. With the page size of 5 that the log below
        // expects, the gateway splits them into pages of 5 and 2.
        for (int i = 1; i <= 7; i++) pages.put("page-" + i, "cloud-page-" + i);
        List<ContainerV1> sites = List.of(new SiteContainerV1(Set.of("users")), new SiteContainerV1(Set.of("groups")));
        List<String> reads = new ArrayList<>();
        // The overrides only log each call and hand it on, so the gateway's answers are unchanged.
        InMemoryGateway gateway = new InMemoryGateway(
                Map.of("confluence:page", pages, "identity:user", Map.of("email/admin@example.com", "cloud-user-1")),
                Map.of(ContainerType.Site, sites)) {
            @Override
            public PaginatedMapping getPaginatedMapping(String transferId, String namespace, int pageSize) {
                reads.add(namespace + " by " + pageSize);
                return super.getPaginatedMapping(transferId, namespace, pageSize);
            }

            @Override
            public Map<String, String> getMappingById(String transferId, String namespace, Set<String> ids) {
                reads.add(namespace + " " + ids);
                return super.getMappingById(transferId, namespace, ids);
            }

            @Override
            public PaginatedContainers getPaginatedContainers(String transferId, ContainerType type, int pageSize) {
                reads.add(type + " by " + pageSize);
                return super.getPaginatedContainers(transferId, type, pageSize);
            }
        };

        new MigrationListener().onStartAppMigration_backup(gateway, "transfer-1", new MigrationDetailsV1("migration-1"));

        // The log holds calls, not next() steps. It expects one paged read of pages by 5, then one
        // lookup of a single user id, then the site containers one per page, in exactly that
        // order.
        assertEquals(List.of("confluence:page by 5", "identity:user [email/admin@example.com]", "Site by 1"), reads);
        // A stream created without a label is kept under the null key.
        assertEquals("Your binary data goes here", gateway.appData.get(null).toString());
        assertEquals("more bytes", gateway.appData.get("some-optional-label").toString());
        // Exactly two streams are expected, so any extra createAppData call fails here.
        assertEquals(2, gateway.appData.size());
    }
}
