// Stand-in for the part of the wiki host that loads this plug-in. It reads atlassian-plugin.xml,
// migrates the entities of its <ao> module, answers the host services the plug-in imports (Active
// Objects over a JDBC URL, i18n from the descriptor's properties file, users from a users file, the
// read-only mode), builds the plug-in's components with Spring as the host's scanner does, and serves
// each <servlet> module on Jetty under /plugins/servlet. Run with the argument "migrate", it runs one
// app migration instead (host.MigrationRunner).
//
// Settings (system properties): host.db.url, host.users, host.port, host.readOnly.
package host;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.confluence.api.service.accessmode.AccessModeService;
import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.sal.api.message.I18nResolver;
import com.atlassian.sal.api.user.UserManager;

import jakarta.servlet.DispatcherType;
import jakarta.servlet.Filter;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;

import java.io.FileReader;
import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.parsers.DocumentBuilderFactory;

import net.java.ao.EntityManager;
import net.java.ao.RawEntity;

import org.eclipse.jetty.ee10.servlet.FilterHolder;
import org.eclipse.jetty.ee10.servlet.ServletContextHandler;
import org.eclipse.jetty.ee10.servlet.ServletHolder;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Host {
    /**
     * Read-only mode starts from the host.readOnly system property, and AccessModeService reads
     * this flag on each call, so a caller holding the Host can switch it while serving.
     */
    public final AtomicBoolean readOnly = new AtomicBoolean(Boolean.getBoolean("host.readOnly"));
    public final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
    private final Element descriptor;
    private final EntityManager entityManager;
    private final FileUserManager userManager;
    private Server server;

    @SuppressWarnings("unchecked")
    public Host(String dbUrl, String usersFile) throws Exception {
        try (InputStream in = Host.class.getResourceAsStream("/atlassian-plugin.xml")) {
            descriptor = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        }
        // Active Objects here runs directly on net.java.ao with the fixed login sa and an empty
        // password.
        entityManager = new EntityManager(dbUrl, "sa", "");
        List<Class<? extends RawEntity<?>>> entities = new ArrayList<>();
        for (Element entity : modules("entity"))
            entities.add((Class<? extends RawEntity<?>>) Class.forName(entity.getTextContent().trim()));
        entityManager.migrate(entities.toArray(new Class[0]));

        Properties messages = new Properties();
        for (Element resource : modules("resource"))
            if (resource.getAttribute("type").equals("i18n"))
                try (InputStream in = Host.class.getResourceAsStream("/" + resource.getAttribute("location") + ".properties")) {
                    messages.load(in);
                }
        Properties roles = new Properties();
        try (Reader in = new FileReader(usersFile)) {
            roles.load(in);
        }
        userManager = new FileUserManager(roles);
        I18nResolver i18nResolver = key -> messages.getProperty(key, key);
        AccessModeService accessModeService = readOnly::get;

        context.registerBean(ActiveObjects.class, () -> new EntityManagerActiveObjects(entityManager));
        context.registerBean(I18nResolver.class, () -> i18nResolver);
        context.registerBean(UserManager.class, () -> userManager);
        context.registerBean(AccessModeService.class, () -> accessModeService);
        // Components are found by Spring's classpath scan of the package. The host services are
        // registered as plain beans first, so constructor arguments of those types resolve to
        // them.
        context.scan("com.belbeza.confluence.headingfree");
        context.refresh();
    }

    /**
     * Mounts each servlet module and starts Jetty; gives the port it listens on.
     */
    public int serve(int port) throws Exception {
        server = new Server(port);
        ServletContextHandler handler = new ServletContextHandler("/plugins/servlet");
        // The signed-in user is held for the request's thread and cleared after it.
        Filter signIn = (req, resp, chain) -> {
            AuthenticatedUserThreadLocal.set(userManager.getRemoteUser((HttpServletRequest) req));
            try {
                chain.doFilter(req, resp);
            } finally {
                AuthenticatedUserThreadLocal.set(null);
            }
        };
        handler.addFilter(new FilterHolder(signIn), "/*", EnumSet.of(DispatcherType.REQUEST));
        for (Element module : modules("servlet")) {
            // Each servlet is built and autowired anew from the class named in the descriptor.
            // Only the first url-pattern of a module is mounted, unlike the host, which mounts
            // each of them.
            Object servlet = context.getAutowireCapableBeanFactory().createBean(Class.forName(module.getAttribute("class")));
            String urlPattern = ((Element) module.getElementsByTagName("url-pattern").item(0)).getTextContent().trim();
            handler.addServlet(new ServletHolder((HttpServlet) servlet), urlPattern);
        }
        server.setHandler(handler);
        server.start();
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    public void stop() throws Exception {
        if (server != null) server.stop();
        context.close();
        entityManager.getProvider().dispose();
    }

    private List<Element> modules(String tag) {
        NodeList nodes = descriptor.getElementsByTagName(tag);
        List<Element> result = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++)
            result.add((Element) nodes.item(i));
        return result;
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host(System.getProperty("host.db.url", "jdbc:hsqldb:file:target/db/headingfree;hsqldb.write_delay=false"),
                System.getProperty("host.users", "stubs/users.properties"));
        if (args.length > 0 && args[0].equals("migrate")) {
            // The migrate run passes no mappings and no containers, so each listener gets empty
            // pages and empty lookups.
            MigrationRunner.run(host.context, Map.of(), Map.of(), System.out);
            host.stop();
            return;
        }
        System.out.println("Serving on port " + host.serve(Integer.getInteger("host.port", 8080)));
        host.server.join();
    }
}
