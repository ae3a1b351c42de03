// Stand-in for the host's AccessModeService: only the member this plug-in calls.
package com.atlassian.confluence.api.service.accessmode;

public interface AccessModeService {
    boolean isReadOnlyAccessModeEnabled();
}
