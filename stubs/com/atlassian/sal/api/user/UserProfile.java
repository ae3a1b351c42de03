// Stand-in for the host's UserProfile: only the member this plug-in calls.
package com.atlassian.sal.api.user;

public interface UserProfile {
    UserKey getUserKey();
}
