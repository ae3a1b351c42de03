/*
 * Converts between the stored settings entity and the view model handed to callers.
 * getDefaultParameters reads the row through the DAO and falls back to the built-in values from
 * getDefaultDefaultParameters when no row exists or a string column is null. saveDefaultParameters
 * writes through the DAO and returns the stored values as they are. Every view model here is built
 * with a 29-argument positional constructor, so a new setting must be added at the same position
 * in all three places.
 */
package com.belbeza.confluence.headingfree.service;

import com.belbeza.confluence.headingfree.Constants;
import com.belbeza.confluence.headingfree.dao.DefaultParametersDAO;
import com.belbeza.confluence.headingfree.domain.DefaultParameters;
import com.belbeza.confluence.headingfree.viewmodel.DefaultParametersViewModel;

import jakarta.inject.Inject;
import jakarta.inject.Named;

@Named("macroDataService")
public class MacroDataServiceImpl implements MacroDataService {
    /**
     * Injected DAO. All reads and writes of the stored row go through it, so this class holds no
     * settings state itself.
     */
    private final DefaultParametersDAO defaultParametersDAO;

    @Inject
    public MacroDataServiceImpl(DefaultParametersDAO defaultParametersDAO) { this.defaultParametersDAO = defaultParametersDAO; }

    @Override
    public DefaultParametersViewModel getDefaultDefaultParameters() {
        // Built-in values in constructor order: selector "h1,h2,h3" and heading indent 20, then
        // navigation top 90, width 250, indent 10 and disableNavLinksUnder 0. These are followed
        // by twelve empty strings for the six text/URL pairs and two empty strings for the two
        // macro fields. Navigation mode is "right-popup" when
        // Constants.DEFAULT_USE_NAVIGATION_HIDDEN_MODE is true and "right" otherwise.
        return new DefaultParametersViewModel(
                "h1,h2,h3",
                20,
                "expand-all-by-default",
                Constants.DEFAULT_TITLE_EXPAND_CLICKABLE,
                Constants.DEFAULT_USE_NAVIGATION,
                Constants.DEFAULT_USE_NAVIGATION_HIDDEN_MODE ? "right-popup" : "right",
                Constants.DEFAULT_WRAP_NAVIGATION_TEXT,
                "Table of Contents",
                90, 250, 10, 0,
                "collapse-all-by-default",
                "Related Links", "new-window",
                "", "", "", "", "", "", "", "", "", "", "", "",
                "",
                ""
        );
    }

    @Override
    public DefaultParametersViewModel getDefaultParameters() {
        DefaultParameters obj = defaultParametersDAO.get();
        // No row has been saved yet, so the built-in values are returned unchanged.
        if (obj==null) return getDefaultDefaultParameters();
        else {
            // Only string columns fall back, each to the same value getDefaultDefaultParameters
            // uses. int and boolean columns pass through as stored, so a saved heading indent of 0
            // stays 0 rather than becoming 20.
            return new DefaultParametersViewModel(
                    obj.getSelector()!=null ? obj.getSelector() : "h1,h2,h3",
                    obj.getHeadingIndent(),
                    obj.getExpandCollapseOption()!=null ? obj.getExpandCollapseOption() : "expand-all-by-default",
                    obj.getTitleExpandClickable(),
                    obj.getUseNavigation(),
                    obj.getNavigationMode()!=null ? obj.getNavigationMode() : (Constants.DEFAULT_USE_NAVIGATION_HIDDEN_MODE ? "right-popup" : "right"),
                    obj.getWrapNavigationText(),
                    obj.getNavigationTitle()!=null ? obj.getNavigationTitle() : "Table of Contents",
                    obj.getNavigationTop(),
                    obj.getNavigationWidth(),
                    obj.getNavigationIndent(),
                    obj.getDisableNavLinksUnder(),
                    obj.getExpandCollapseNavOption()!=null ? obj.getExpandCollapseNavOption() : "collapse-all-by-default",
                    obj.getRelatedLinksTitle()!=null ? obj.getRelatedLinksTitle() : "Related Links",
                    obj.getRelatedLinksTarget()!=null ? obj.getRelatedLinksTarget() : "new-window",
                    obj.getLinkText1()!=null ? obj.getLinkText1() : "",
                    obj.getLinkUrl1()!=null ? obj.getLinkUrl1() : "",
                    obj.getLinkText2()!=null ? obj.getLinkText2() : "",
                    obj.getLinkUrl2()!=null ? obj.getLinkUrl2() : "",
                    obj.getLinkText3()!=null ? obj.getLinkText3() : "",
                    obj.getLinkUrl3()!=null ? obj.getLinkUrl3() : "",
                    obj.getLinkText4()!=null ? obj.getLinkText4() : "",
                    obj.getLinkUrl4()!=null ? obj.getLinkUrl4() : "",
                    obj.getLinkText5()!=null ? obj.getLinkText5() : "",
                    obj.getLinkUrl5()!=null ? obj.getLinkUrl5() : "",
                    obj.getLinkText6()!=null ? obj.getLinkText6() : "",
                    obj.getLinkUrl6()!=null ? obj.getLinkUrl6() : "",
                    obj.getMacrosTOCDisabled()!=null ? obj.getMacrosTOCDisabled() : "",
                    obj.getMacrosToRemoveContainer()!=null ? obj.getMacrosToRemoveContainer() : ""
            );
        }
    }

    @Override
    public DefaultParametersViewModel saveDefaultParameters(DefaultParametersViewModel defaultParameters) {
        // The returned view model mirrors the entity without null fallbacks. A null selector saved
        // here comes back null, whereas a later getDefaultParameters call would report "h1,h2,h3"
        // for it.
        DefaultParameters obj = this.defaultParametersDAO.save(defaultParameters);
        return new DefaultParametersViewModel(
                obj.getSelector(),
                obj.getHeadingIndent(),
                obj.getExpandCollapseOption(),
                obj.getTitleExpandClickable(),
                obj.getUseNavigation(),
                obj.getNavigationMode(),
                obj.getWrapNavigationText(),
                obj.getNavigationTitle(),
                obj.getNavigationTop(),
                obj.getNavigationWidth(),
                obj.getNavigationIndent(),
                obj.getDisableNavLinksUnder(),
                obj.getExpandCollapseNavOption(),
                obj.getRelatedLinksTitle(),
                obj.getRelatedLinksTarget(),
                obj.getLinkText1(),
                obj.getLinkUrl1(),
                obj.getLinkText2(),
                obj.getLinkUrl2(),
                obj.getLinkText3(),
                obj.getLinkUrl3(),
                obj.getLinkText4(),
                obj.getLinkUrl4(),
                obj.getLinkText5(),
                obj.getLinkUrl5(),
                obj.getLinkText6(),
                obj.getLinkUrl6(),
                obj.getMacrosTOCDisabled(),
                obj.getMacrosToRemoveContainer()
        );
    }
}
