// Stand-in for the host's I18nResolver: only the member this plug-in calls.
package com.atlassian.sal.api.message;

public interface I18nResolver {
    String getText(String key);
}
