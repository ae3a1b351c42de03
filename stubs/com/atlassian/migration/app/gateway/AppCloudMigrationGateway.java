// Stand-in for the migration platform's gateway: only the members this plug-in calls.
package com.atlassian.migration.app.gateway;

import com.atlassian.migration.app.ContainerType;
import com.atlassian.migration.app.PaginatedContainers;
import com.atlassian.migration.app.PaginatedMapping;

import java.io.OutputStream;
import java.util.Map;
import java.util.Set;

public interface AppCloudMigrationGateway {
    PaginatedMapping getPaginatedMapping(String transferId, String namespace, int pageSize);
    Map<String, String> getMappingById(String transferId, String namespace, Set<String> ids);
    PaginatedContainers getPaginatedContainers(String transferId, ContainerType type, int pageSize);
    OutputStream createAppData(String transferId);
    OutputStream createAppData(String transferId, String label);
}
