// Stand-in for the host's annotation that exports a component as a service to the host.
package com.atlassian.plugin.spring.scanner.annotation.export;

public @interface ExportAsService {
}
