// Stand-in for the migration platform's listener type, which it finds among the exported services.
package com.atlassian.migration.app.listener;

import com.atlassian.migration.app.AccessScope;
import com.atlassian.migration.app.gateway.AppCloudMigrationGateway;
import com.atlassian.migration.app.gateway.MigrationDetailsV1;

import java.util.Set;

public interface DiscoverableListener {
    void onStartAppMigration(AppCloudMigrationGateway gateway, String transferId, MigrationDetailsV1 migrationDetails);
    String getServerAppKey();
    String getCloudAppKey();
    Set<AccessScope> getDataAccessScopes();
}
