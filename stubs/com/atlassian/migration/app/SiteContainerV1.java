// Stand-in for the migration platform's site container: what was selected for the site.
package com.atlassian.migration.app;

import java.util.Set;

public class SiteContainerV1 implements ContainerV1 {
    private final Set<String> selections;

    public SiteContainerV1(Set<String> selections) {
        this.selections = selections;
    }

    public Set<String> getSelections() {
        return selections;
    }
}
