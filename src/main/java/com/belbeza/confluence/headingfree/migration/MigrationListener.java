/*
 * Registers the app with the server-to-cloud app migration platform as a discoverable listener
 * exported as an OSGi service. The platform matches it through the server and cloud app keys,
 * grants it the data access scopes it declares, and calls onStartAppMigration when a transfer
 * begins. That handler writes the transfer ID and the serialized migration details to the log.
 */
package com.belbeza.confluence.headingfree.migration;

import com.atlassian.migration.app.AccessScope;
import com.atlassian.migration.app.ContainerType;
import com.atlassian.migration.app.ContainerV1;
import com.atlassian.migration.app.PaginatedContainers;
import com.atlassian.migration.app.PaginatedMapping;
import com.atlassian.migration.app.SiteContainerV1;
import com.atlassian.migration.app.gateway.AppCloudMigrationGateway;
import com.atlassian.migration.app.gateway.MigrationDetailsV1;
import com.atlassian.migration.app.listener.DiscoverableListener;
import com.atlassian.plugin.spring.scanner.annotation.export.ExportAsService;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@ExportAsService
@Component
public class MigrationListener implements DiscoverableListener {

    private static final Logger log = LoggerFactory.getLogger(MigrationListener.class);
    /**
     * One Gson instance turns gateway objects into JSON text for log lines; it is used only for
     * logging.
     */
    private final Gson gson = new Gson();

    /**
     * Invoked by the migration platform with the transfer ID that identifies this app's share of
     * the migration. The gateway argument is the object through which calls for mappings or app
     * data would be made.
     */
    @Override
    public void onStartAppMigration(AppCloudMigrationGateway gateway, String transferId, MigrationDetailsV1 migrationDetails)
    {
        // Only logs the migration; no data is transferred
        log.info("Migration Listener triggered for Easy Heading Macro server app - transferId: {}, migrationDetails: {}",
                transferId, gson.toJson(migrationDetails));
    }
    public void onStartAppMigration_backup(AppCloudMigrationGateway gateway, String transferId, MigrationDetailsV1 migrationDetails) {
        // Sample use of the migration gateway: reads page and user mappings and
        // site containers, then streams app data to the cloud site.
        try
        {
            log.info("Migration context summary: " + gson.toJson(migrationDetails));

            // get all confluence page mappings using paginated query API
            PaginatedMapping paginatedMapping = gateway.getPaginatedMapping(transferId,
                    "confluence:page",
                    5);

            while(paginatedMapping.next()) {
                Map<String, String> mappings = paginatedMapping.getMapping();
                log.info("mappings = {}", gson.toJson(mappings));
            }

            // get user mappings using bulk API
            gateway.getMappingById(transferId,
                    "identity:user",
                    Collections.singleton("email/admin@example.com"));

            // get all site containers using paginated query API
            PaginatedContainers paginatedSiteContainers = gateway.getPaginatedContainers(transferId,
                    ContainerType.Site,
                    1);

            while(paginatedSiteContainers.next()) {
                List<ContainerV1> siteContainers = paginatedSiteContainers.getContainers();
                log.info("Site containers = {}", gson.toJson(siteContainers));
                for(ContainerV1 container: siteContainers) {
                    log.info("Site selections: " + ((SiteContainerV1)container).getSelections());
                }
            }

            // stream some data to cloud
            OutputStream firstDataStream = gateway.createAppData(transferId);
            firstDataStream.write("Your binary data goes here".getBytes());
            firstDataStream.close();

            // a stream can optionally carry a label
            OutputStream secondDataStream = gateway.createAppData(transferId, "some-optional-label");
            secondDataStream.write("more bytes".getBytes());
            secondDataStream.close();

            log.info("App data has been uploaded");
        } catch (IOException e) {
            log.error("Error while running the migration", e);
        }
    }

    /**
     * Both keys are the same string, so the server app is paired with a cloud app registered under
     * the identical key; changing one without the other makes them differ.
     */
    @Override
    public String getServerAppKey() {
        return "com.belbeza.confluence.headingfree.easy-heading-free";
    }

    @Override
    public String getCloudAppKey() {
        return "com.belbeza.confluence.headingfree.easy-heading-free";
    }

    @Override
    public Set<AccessScope> getDataAccessScopes() {
        // Exactly five scopes are declared, covering app data, user-generated and other product
        // data, and identity and product tracing; the platform limits what the gateway may access
        // to these. They are collected into a new HashSet on each call.
        return Stream.of(
                AccessScope.APP_DATA_OTHER,
                AccessScope.PRODUCT_DATA_UGC,
                AccessScope.PRODUCT_DATA_OTHER,
                AccessScope.MIGRATION_TRACING_IDENTITY,
                AccessScope.MIGRATION_TRACING_PRODUCT
        ).collect(Collectors.toCollection(HashSet::new));
    }

}
