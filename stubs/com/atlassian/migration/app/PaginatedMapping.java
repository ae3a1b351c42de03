// Stand-in for the migration platform's page-by-page view of server-to-cloud id mappings.
package com.atlassian.migration.app;

import java.util.Map;

public interface PaginatedMapping {
    boolean next();
    Map<String, String> getMapping();
}
