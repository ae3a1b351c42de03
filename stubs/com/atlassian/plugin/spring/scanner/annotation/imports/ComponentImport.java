// Stand-in for the host's annotation that marks a constructor argument as a service of the host.
package com.atlassian.plugin.spring.scanner.annotation.imports;

public @interface ComponentImport {
}
