// Stand-in for the migration platform's container of migrated data.
package com.atlassian.migration.app;

public interface ContainerV1 {
}
