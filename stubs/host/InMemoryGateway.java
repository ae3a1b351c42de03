// Stand-in for the app-migration platform's gateway, in memory. It pages through the mappings
// (namespace, then server id to cloud id) and the containers handed to it, and keeps the bytes
// written to each app-data stream under its label (null for none) for its caller to read back.
package host;

import com.atlassian.migration.app.ContainerType;
import com.atlassian.migration.app.ContainerV1;
import com.atlassian.migration.app.PaginatedContainers;
import com.atlassian.migration.app.PaginatedMapping;
import com.atlassian.migration.app.gateway.AppCloudMigrationGateway;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InMemoryGateway implements AppCloudMigrationGateway {
    public final Map<String, ByteArrayOutputStream> appData = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> mappings;
    private final Map<ContainerType, List<ContainerV1>> containers;

    public InMemoryGateway(Map<String, Map<String, String>> mappings, Map<ContainerType, List<ContainerV1>> containers) {
        this.mappings = mappings;
        this.containers = containers;
    }

    /**
     * transferId is ignored in every method here, so each transfer sees the same mappings and
     * containers.
     */
    @Override
    public PaginatedMapping getPaginatedMapping(String transferId, String namespace, int pageSize) {
        Iterator<List<Map.Entry<String, String>>> pages = pages(new ArrayList<>(mappings.getOrDefault(namespace, Map.of()).entrySet()), pageSize);
        return new PaginatedMapping() {
            private Map<String, String> mapping = Map.of();

            @Override
            public boolean next() {
                mapping = new LinkedHashMap<>();
                if (!pages.hasNext()) return false;
                pages.next().forEach(entry -> mapping.put(entry.getKey(), entry.getValue()));
                return true;
            }

            @Override
            public Map<String, String> getMapping() {
                return mapping;
            }
        };
    }

    @Override
    public Map<String, String> getMappingById(String transferId, String namespace, Set<String> ids) {
        Map<String, String> result = new LinkedHashMap<>(mappings.getOrDefault(namespace, Map.of()));
        result.keySet().retainAll(ids);
        return result;
    }

    @Override
    public PaginatedContainers getPaginatedContainers(String transferId, ContainerType type, int pageSize) {
        Iterator<List<ContainerV1>> pages = pages(containers.getOrDefault(type, List.of()), pageSize);
        return new PaginatedContainers() {
            private List<ContainerV1> page = List.of();

            @Override
            public boolean next() {
                page = pages.hasNext() ? pages.next() : List.of();
                return !page.isEmpty();
            }

            @Override
            public List<ContainerV1> getContainers() {
                return page;
            }
        };
    }

    @Override
    public OutputStream createAppData(String transferId) {
        return createAppData(transferId, null);
    }

    @Override
    public OutputStream createAppData(String transferId, String label) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // A second stream with the same label replaces the first in appData, so only the later
        // bytes are reported.
        appData.put(label, data);
        return data;
    }

    /**
     * Items are cut into lists of pageSize, with the last one shorter. For example, five items at
     * page size 2 give pages of 2, 2 and 1.
     */
    private static <T> Iterator<List<T>> pages(List<T> items, int pageSize) {
        List<List<T>> pages = new ArrayList<>();
        for (int from = 0; from < items.size(); from += pageSize)
            pages.add(new ArrayList<>(items.subList(from, Math.min(from + pageSize, items.size()))));
        return pages.iterator();
    }
}
