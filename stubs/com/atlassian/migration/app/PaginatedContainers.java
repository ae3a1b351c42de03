// Stand-in for the migration platform's page-by-page view of containers.
package com.atlassian.migration.app;

import java.util.List;

public interface PaginatedContainers {
    boolean next();
    List<ContainerV1> getContainers();
}
