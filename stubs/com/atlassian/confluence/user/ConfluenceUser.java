// Stand-in for the host's user type: only the member this plug-in calls.
package com.atlassian.confluence.user;

import com.atlassian.sal.api.user.UserKey;

public interface ConfluenceUser {
    UserKey getKey();
}
