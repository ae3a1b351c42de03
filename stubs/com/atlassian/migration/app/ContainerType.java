// Stand-in for the migration platform's container types: the one this plug-in names.
package com.atlassian.migration.app;

public enum ContainerType {
    Site
}
