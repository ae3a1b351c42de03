// Stand-in for the host's ActiveObjects service: only the members this plug-in calls. The host
// stand-in (host.EntityManagerActiveObjects) hands them on to net.java.ao.EntityManager.
package com.atlassian.activeobjects.external;

import net.java.ao.DBParam;
import net.java.ao.Query;
import net.java.ao.RawEntity;

public interface ActiveObjects {
    <T extends RawEntity<K>, K> T[] find(Class<T> type, Query query);
    <T extends RawEntity<K>, K> T create(Class<T> type, DBParam... params);
}
