/*
 * Lets Confluence administrators read and replace the plugin-wide default macro parameters over
 * HTTP. Both handlers first resolve the remote user through SAL's UserManager and refuse anyone
 * who is neither a system admin nor an admin with status 400 and a localized message. doGet uses
 * the action parameter to choose between the stored defaults and the built-in defaults, and
 * returns either as JSON. doPost refuses writes while Confluence is in read-only access mode. It
 * then reads the body, parses it as JSON, builds a DefaultParametersViewModel from named keys,
 * hands it to MacroDataService for saving and echoes the saved result back as JSON.
 */
package com.belbeza.confluence.headingfree.servlet;

import com.atlassian.confluence.api.service.accessmode.AccessModeService;
import com.atlassian.json.jsonorg.JSONException;
import com.atlassian.json.jsonorg.JSONObject;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.sal.api.message.I18nResolver;
import com.atlassian.sal.api.user.UserManager;
import com.atlassian.sal.api.user.UserProfile;
import com.belbeza.confluence.headingfree.service.MacroDataService;
import com.belbeza.confluence.headingfree.viewmodel.DefaultParametersViewModel;

import jakarta.inject.Inject;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedReader;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SystemSettingServlet extends HttpServlet {
    /**
     * Values of the action request parameter accepted by doGet. get returns what MacroDataService
     * currently stores, and default returns the result of getDefaultDefaultParameters.
     */
    private static final String ACTION_GET_SETTING = "get";
    private static final String ACTION_GET_DEFAULT_SETTING = "default";

    private static final Logger log = LoggerFactory.getLogger(MacroEditServlet.class);
    private final I18nResolver i18nResolver;
    private final AccessModeService accessModeService;
    private final UserManager userManager;
    private final MacroDataService macroDataService;

    @Inject
    public SystemSettingServlet(@ComponentImport I18nResolver i18nResolver,
                                @ComponentImport AccessModeService accessModeService,
                                @ComponentImport UserManager userManager,
                                MacroDataService macroDataService) {
        this.i18nResolver = i18nResolver;
        this.accessModeService = accessModeService;
        this.userManager = userManager;
        this.macroDataService = macroDataService;
    }

    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        UserProfile user = userManager.getRemoteUser(req);
        // A signed-in user with neither admin right is refused exactly like an anonymous one.
        // Status 400 is used for every failure path in this servlet, permission failures included.
        if (user == null || (!userManager.isSystemAdmin(user.getUserKey()) && !userManager.isAdmin(user.getUserKey()))) {
            resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            resp.getWriter().print(i18nResolver.getText("com.belbeza.confluence.headingfree.easy-heading-free.easy-heading-free.error-message-no-permission"));
            resp.getWriter().flush();
            return;
        }

        // A request without an action parameter leaves this null. The equals call below then
        // throws inside the try, so the request ends in the 400 branch instead of escaping the
        // servlet.
        String action = req.getParameter("action");

        try {
            // Any other action value matches neither branch, writes no body and still falls
            // through to status 200 with an empty response.
            if (action.equals(ACTION_GET_DEFAULT_SETTING)) {
                resp.setContentType("application/json");
                DefaultParametersViewModel result = macroDataService.getDefaultDefaultParameters();
                JSONObject jsonObject = new JSONObject(result);
                resp.getWriter().write(jsonObject.toString());
            } else if (action.equals(ACTION_GET_SETTING)) {
                resp.setContentType("application/json");
                DefaultParametersViewModel result = macroDataService.getDefaultParameters();
                JSONObject jsonObject = new JSONObject(result);
                resp.getWriter().write(jsonObject.toString());
            }

            // The status is set here only after the body has gone into the writer, so it takes
            // effect only while the response buffer has not yet been flushed.
            resp.setStatus(HttpServletResponse.SC_OK);
            resp.getWriter().close();
        }
        catch (Exception e) {
            log.error("Error to fetch default parameters with DefaultParametersServlet", e);
            resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            resp.getWriter().print(i18nResolver.getText("com.belbeza.confluence.headingfree.easy-heading-free.easy-heading-free.error-message-request-handle-failed"));
            resp.getWriter().flush();
        }
    }

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
    {
        UserProfile user = userManager.getRemoteUser(req);
        if (user == null || (!userManager.isSystemAdmin(user.getUserKey()) && !userManager.isAdmin(user.getUserKey()))) {
            resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            resp.getWriter().print(i18nResolver.getText("com.belbeza.confluence.headingfree.easy-heading-free.easy-heading-free.error-message-no-permission"));
            resp.getWriter().flush();
            return;
        }

        // This is checked after the permission test, so a non-admin gets the permission message
        // even when the site is read-only.
        if (accessModeService.isReadOnlyAccessModeEnabled()) {
            resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            resp.getWriter().print(i18nResolver.getText("com.belbeza.confluence.headingfree.easy-heading-free.easy-heading-free.error-message-read-only-mode"));
            resp.getWriter().flush();
            return;
        }

        // readLine drops line breaks and they are not put back. That does no harm to valid JSON,
        // because a raw line break can only appear there as whitespace between tokens.
        StringBuffer jb = new StringBuffer();
        String line = null;
        try {
            BufferedReader reader = req.getReader();
            while ((line = reader.readLine()) != null)
                jb.append(line);
        } catch (Exception e) {
            log.error("Error reading value from request with BufferedReader", e);
            resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            resp.getWriter().print(i18nResolver.getText("com.belbeza.confluence.headingfree.easy-heading-free.easy-heading-free.error-message-request-handle-failed"));
            resp.getWriter().flush();
            return;
        }

        JSONObject jsonObject = null;
        JSONObject jsonObjectResult = null;
        try {
            // An empty body, or anything other than a JSON object, makes this throw JSONException,
            // which is answered with 400.
            jsonObject = new JSONObject(jb.toString());
        } catch (JSONException e) {
            log.error("Error extracting json object from StringBuffer", e);
            resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            resp.getWriter().print(i18nResolver.getText("com.belbeza.confluence.headingfree.easy-heading-free.easy-heading-free.error-message-request-handle-failed"));
            resp.getWriter().flush();
            return;
        }

        try {
            // Every key is required. A missing key, or a value that getInt or getBoolean cannot
            // convert, throws JSONException, and the catch below turns it into a 400 before
            // anything is saved. Arguments are matched to fields only by position: headingIndent,
            // navigationTop, navigationWidth, navigationIndent and disableNavLinksUnder are all
            // ints, so swapping two of them would still compile. No navigationLinkStyle key is
            // read, so that field is null in the object passed to save.
            DefaultParametersViewModel defaultParameters = new DefaultParametersViewModel(
                    jsonObject.getString("selector"),
                    jsonObject.getInt("headingIndent"),
                    jsonObject.getString("expandCollapseOption"),
                    jsonObject.getBoolean("titleExpandClickable"),
                    jsonObject.getBoolean("useNavigation"),
                    jsonObject.getString("navigationMode"),
                    jsonObject.getBoolean("wrapNavigationText"),
                    jsonObject.getString("navigationTitle"),
                    jsonObject.getInt("navigationTop"),
                    jsonObject.getInt("navigationWidth"),
                    jsonObject.getInt("navigationIndent"),
                    jsonObject.getInt("disableNavLinksUnder"),
                    jsonObject.getString("expandCollapseNavOption"),
                    jsonObject.getString("relatedLinksTitle"),
                    jsonObject.getString("relatedLinksTarget"),
                    jsonObject.getString("linkText1"),
                    jsonObject.getString("linkUrl1"),
                    jsonObject.getString("linkText2"),
                    jsonObject.getString("linkUrl2"),
                    jsonObject.getString("linkText3"),
                    jsonObject.getString("linkUrl3"),
                    jsonObject.getString("linkText4"),
                    jsonObject.getString("linkUrl4"),
                    jsonObject.getString("linkText5"),
                    jsonObject.getString("linkUrl5"),
                    jsonObject.getString("linkText6"),
                    jsonObject.getString("linkUrl6"),
                    jsonObject.getString("macrosTOCDisabled"),
                    jsonObject.getString("macrosToRemoveContainer"));

            // The client receives the view model returned by the service, not the parsed input.
            DefaultParametersViewModel result = macroDataService.saveDefaultParameters(defaultParameters);
            jsonObjectResult = new JSONObject(result);
        } catch (Exception e) {
            log.error("Error save default parameters", e);
            resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            resp.getWriter().print(i18nResolver.getText("com.belbeza.confluence.headingfree.easy-heading-free.easy-heading-free.error-message-request-handle-failed"));
            resp.getWriter().flush();
            return;
        }

        // Reached only when every step above succeeded; each earlier failure path returns after
        // writing its own message.
        resp.setStatus(HttpServletResponse.SC_OK);
        resp.setContentType("application/json");
        resp.getWriter().write(jsonObjectResult.toString());
        resp.getWriter().close();
    }
}
