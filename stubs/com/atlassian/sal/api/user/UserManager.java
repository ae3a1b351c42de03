// Stand-in for the host's UserManager: only the members this plug-in calls.
package com.atlassian.sal.api.user;

import jakarta.servlet.http.HttpServletRequest;

public interface UserManager {
    UserProfile getRemoteUser(HttpServletRequest request);
    boolean isSystemAdmin(UserKey userKey);
    boolean isAdmin(UserKey userKey);
}
