// Stand-in for the app-migration platform's run: it finds every DiscoverableListener among the
// plug-in's components, reports its keys and scopes, starts its migration with a new transfer id on
// an in-memory gateway, and reports the app data that it wrote.
package host;

import com.atlassian.migration.app.ContainerType;
import com.atlassian.migration.app.ContainerV1;
import com.atlassian.migration.app.gateway.MigrationDetailsV1;
import com.atlassian.migration.app.listener.DiscoverableListener;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.context.ApplicationContext;

public class MigrationRunner {
    public static void run(ApplicationContext context, Map<String, Map<String, String>> mappings,
                           Map<ContainerType, List<ContainerV1>> containers, PrintStream out) {
        for (DiscoverableListener listener : context.getBeansOfType(DiscoverableListener.class).values()) {
            out.println("Listener " + listener.getClass().getName());
            out.println("  server app key: " + listener.getServerAppKey());
            out.println("  cloud app key: " + listener.getCloudAppKey());
            out.println("  access scopes: " + listener.getDataAccessScopes());
            InMemoryGateway gateway = new InMemoryGateway(mappings, containers);
            String transferId = UUID.randomUUID().toString();
            listener.onStartAppMigration(gateway, transferId, new MigrationDetailsV1(UUID.randomUUID().toString()));
            out.println("  transfer " + transferId + " done, app data streams: " + gateway.appData.size());
            gateway.appData.forEach((label, data) ->
                    out.println("  " + (label == null ? "(no label)" : label) + ": " + data.toString(StandardCharsets.UTF_8)));
        }
    }
}
