/*
 * Persists the default settings as one ActiveObjects row. get reads back the first row of the
 * table, or null when there is none. save reuses that row or creates it on first use, copies every
 * field from the view model onto it and commits it, so repeated saves update the same row instead
 * of adding new ones.
 */
package com.belbeza.confluence.headingfree.dao;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.belbeza.confluence.headingfree.domain.DefaultParameters;
import com.belbeza.confluence.headingfree.viewmodel.DefaultParametersViewModel;

import jakarta.inject.Inject;
import jakarta.inject.Named;

import net.java.ao.Query;

@Named
public class DefaultParametersDAOImpl implements DefaultParametersDAO {
    /**
     * Injected ActiveObjects handle, imported from the host, that every query and create call here
     * goes through.
     */
    private final ActiveObjects ao;

    @Inject
    public DefaultParametersDAOImpl(@ComponentImport ActiveObjects ao) {
        this.ao = ao;
    }

    @Override
    public DefaultParameters get() {
        // Query.select() has no condition or ordering, so all rows are fetched and the first one
        // returned wins. An empty table yields a zero-length array, and the method then returns
        // null.
        DefaultParameters result[] = ao.find(DefaultParameters.class, Query.select());
        return result.length>0 ? result[0] : null;
    }

    @Override
    public DefaultParameters save(DefaultParametersViewModel defaultParameters) {
        DefaultParameters obj = get();
        // On the first save to an empty table, create inserts a new row, which the setters below
        // then fill.
        if (obj==null) obj = ao.create(DefaultParameters.class);
        obj.setSelector(defaultParameters.getSelector());
        obj.setHeadingIndent(defaultParameters.getHeadingIndent());
        obj.setExpandCollapseOption(defaultParameters.getExpandCollapseOption());
        obj.setTitleExpandClickable(defaultParameters.isTitleExpandClickable());
        obj.setUseNavigation(defaultParameters.isUseNavigation());
        obj.setNavigationMode(defaultParameters.getNavigationMode());
        obj.setWrapNavigationText(defaultParameters.isWrapNavigationText());
        obj.setNavigationTitle(defaultParameters.getNavigationTitle());
        obj.setNavigationTop(defaultParameters.getNavigationTop());
        obj.setNavigationWidth(defaultParameters.getNavigationWidth());
        obj.setNavigationIndent(defaultParameters.getNavigationIndent());
        obj.setDisableNavLinksUnder(defaultParameters.getDisableNavLinksUnder());
        obj.setExpandCollapseNavOption(defaultParameters.getExpandCollapseNavOption());
        obj.setRelatedLinksTitle(defaultParameters.getRelatedLinksTitle());
        obj.setRelatedLinksTarget(defaultParameters.getRelatedLinksTarget());
        obj.setLinkText1(defaultParameters.getLinkText1());
        obj.setLinkUrl1(defaultParameters.getLinkUrl1());
        obj.setLinkText2(defaultParameters.getLinkText2());
        obj.setLinkUrl2(defaultParameters.getLinkUrl2());
        obj.setLinkText3(defaultParameters.getLinkText3());
        obj.setLinkUrl3(defaultParameters.getLinkUrl3());
        obj.setLinkText4(defaultParameters.getLinkText4());
        obj.setLinkUrl4(defaultParameters.getLinkUrl4());
        obj.setLinkText5(defaultParameters.getLinkText5());
        obj.setLinkUrl5(defaultParameters.getLinkUrl5());
        obj.setLinkText6(defaultParameters.getLinkText6());
        obj.setLinkUrl6(defaultParameters.getLinkUrl6());
        obj.setMacrosTOCDisabled(defaultParameters.getMacrosTOCDisabled());
        obj.setMacrosToRemoveContainer(defaultParameters.getMacrosToRemoveContainer());
        // Setters only change the entity in memory. save writes them to the database in one
        // update, and the same entity is returned so callers read back what was stored.
        obj.save();
        return obj;
    }
}
