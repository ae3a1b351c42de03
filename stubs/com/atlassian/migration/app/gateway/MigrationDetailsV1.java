// Stand-in for the migration platform's details of one migration.
package com.atlassian.migration.app.gateway;

public class MigrationDetailsV1 {
    private final String migrationId;

    public MigrationDetailsV1(String migrationId) {
        this.migrationId = migrationId;
    }
}
