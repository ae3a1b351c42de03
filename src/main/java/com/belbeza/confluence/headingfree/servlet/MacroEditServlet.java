/*
 * Serves the stored default macro parameters as JSON to any signed-in user. doGet first rejects a
 * request that has no current user, or whose user key string is empty, with status 400 and a
 * localized message. Otherwise it asks MacroDataService for the saved defaults, turns the returned
 * view model into a JSON object through its getters and writes it. Any exception from that lookup
 * or serialization is logged and answered with 400 and a second localized message.
 */
package com.belbeza.confluence.headingfree.servlet;

import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.json.jsonorg.JSONObject;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.sal.api.message.I18nResolver;
import com.belbeza.confluence.headingfree.service.MacroDataService;
import com.belbeza.confluence.headingfree.viewmodel.DefaultParametersViewModel;

import jakarta.inject.Inject;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MacroEditServlet extends HttpServlet {
    private static final Logger log = LoggerFactory.getLogger(MacroEditServlet.class);
    private final I18nResolver i18nResolver;
    private final MacroDataService macroDataService;

    @Inject
    public MacroEditServlet(@ComponentImport I18nResolver i18nResolver,
                            MacroDataService macroDataService) {
        this.i18nResolver = i18nResolver;
        this.macroDataService = macroDataService;
    }

    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        ConfluenceUser currentUser = AuthenticatedUserThreadLocal.get();
        // The user comes from Confluence's thread-bound authentication, not from the request. An
        // anonymous caller yields null, and the short-circuit rules that out before getKey is ever
        // called.
        if (currentUser == null || currentUser.getKey().getStringValue().isEmpty()) {
            resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            resp.getWriter().print(i18nResolver.getText("com.belbeza.confluence.headingfree.easy-heading-free.easy-heading-free.error-message-not-authenticated"));
            resp.getWriter().flush();
            return;
        }
            
        try {
            // Status and content type are set before anything is written, because the container
            // ignores them once the response is committed.
            resp.setStatus(HttpServletResponse.SC_OK);
            resp.setContentType("application/json");

            DefaultParametersViewModel result = macroDataService.getDefaultParameters();
            // The bean constructor reads each public getter of the view model, so a getter such as
            // isTitleExpandClickable becomes the key titleExpandClickable.
            JSONObject jsonObject = new JSONObject(result);
            resp.getWriter().write(jsonObject.toString());
            resp.getWriter().close();
        }
        catch (Exception e) {
            log.error("Error to fetch default parameters with DefaultParametersServlet", e);
            resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            resp.getWriter().print(i18nResolver.getText("com.belbeza.confluence.headingfree.easy-heading-free.easy-heading-free.error-message-request-handle-failed"));
            resp.getWriter().flush();
        }
    }
}
