/*
 * Carries one full set of default macro parameters between MacroDataService and the servlets as a
 * mutable bean. It holds plain strings, ints and booleans with a getter and a setter per field.
 * The servlets turn it into JSON through those getters, so each getter name fixes a JSON key.
 * Instances come either from the no-argument constructor plus setters or from the positional
 * constructor, which sets every field except navigationLinkStyle.
 */
package com.belbeza.confluence.headingfree.viewmodel;

public class DefaultParametersViewModel {
    /**
     * No field is validated or defaulted by this class; whatever a constructor or setter receives,
     * including null strings and negative ints, is stored as is.
     */
    private String selector;
    /**
     * The int fields are this one, navigationTop, navigationWidth, navigationIndent and
     * disableNavLinksUnder. No range is enforced on them here, and they are 0 after the
     * no-argument constructor.
     */
    private int headingIndent;
    private String expandCollapseOption;
    /**
     * Boolean flags are false after the no-argument constructor. Their getters use the is prefix,
     * which the JSON bean conversion maps to the keys titleExpandClickable, useNavigation and
     * wrapNavigationText.
     */
    private boolean titleExpandClickable;
    private boolean useNavigation;
    private String navigationMode;
    private boolean wrapNavigationText;
    private String navigationTitle;
    private int navigationTop;
    private int navigationWidth;
    private int navigationIndent;
    private int disableNavLinksUnder;
    /**
     * Not a parameter of the positional constructor, so it stays null unless
     * setNavigationLinkStyle is called; the admin POST handler never sets it.
     */
    private String navigationLinkStyle;
    private String expandCollapseNavOption;
    private String relatedLinksTitle;
    private String relatedLinksTarget;
    /**
     * Six numbered text and URL pairs, each kept as two separate strings; nothing ties a text to
     * its URL beyond the shared digit.
     */
    private String linkText1;
    private String linkUrl1;
    private String linkText2;
    private String linkUrl2;
    private String linkText3;
    private String linkUrl3;
    private String linkText4;
    private String linkUrl4;
    private String linkText5;
    private String linkUrl5;
    private String linkText6;
    private String linkUrl6;
    private String macrosTOCDisabled;
    private String macrosToRemoveContainer;

    /**
     * Each getter name becomes a JSON key when the servlets build a JSONObject from this bean.
     * getSelector yields selector, and getMacrosTOCDisabled yields macrosTOCDisabled, because only
     * a leading capital followed by a lowercase letter is lowered. These keys match the ones
     * SystemSettingServlet.doPost reads, so a GET result can be posted back unchanged, and any
     * navigationLinkStyle key in it is ignored.
     */
    public String getSelector() {
        return selector;
    }
    /**
     * Setters assign directly with no checks. The class has no synchronization, so an instance
     * should not be changed while another thread is serializing it.
     */
    public void setSelector(String selector) { this.selector = selector; }

    public int getHeadingIndent() {
        return headingIndent;
    }
    public void setHeadingIndent(int headingIndent) { this.headingIndent = headingIndent; }

    public String getExpandCollapseOption() {
        return expandCollapseOption;
    }
    public void setExpandCollapseOption(String expandCollapseOption) { this.expandCollapseOption = expandCollapseOption; }

    public boolean isTitleExpandClickable() {
        return titleExpandClickable;
    }
    public void setTitleExpandClickable(boolean titleExpandClickable) { this.titleExpandClickable = titleExpandClickable; }

    public boolean isUseNavigation() {
        return useNavigation;
    }
    public void setUseNavigation(boolean useNavigation) { this.useNavigation = useNavigation; }

    public String getNavigationMode() {
        return navigationMode;
    }
    public void setNavigationMode(String navigationMode) { this.navigationMode = navigationMode; }

    public boolean isWrapNavigationText() {
        return wrapNavigationText;
    }
    public void setWrapNavigationText(boolean wrapNavigationText) { this.wrapNavigationText = wrapNavigationText; }

    public String getNavigationTitle() {
        return navigationTitle;
    }
    public void setNavigationTitle(String navigationTitle) { this.navigationTitle = navigationTitle; }

    public int getNavigationTop() {
        return navigationTop;
    }
    public void setNavigationTop(int navigationTop) { this.navigationTop = navigationTop; }

    public int getNavigationWidth() {
        return navigationWidth;
    }
    public void setNavigationWidth(int navigationWidth) { this.navigationWidth = navigationWidth; }

    public int getNavigationIndent() {
        return navigationIndent;
    }
    public void setNavigationIndent(int navigationIndent) { this.navigationIndent = navigationIndent; }

    public int getDisableNavLinksUnder() {
        return disableNavLinksUnder;
    }
    public void setDisableNavLinksUnder(int disableNavLinksUnder) { this.disableNavLinksUnder = disableNavLinksUnder; }

    public String getNavigationLinkStyle() {
        return navigationLinkStyle;
    }
    public void setNavigationLinkStyle(String navigationLinkStyle) { this.navigationLinkStyle = navigationLinkStyle; }

    public String getExpandCollapseNavOption() {
        return expandCollapseNavOption;
    }
    public void setExpandCollapseNavOption(String expandCollapseNavOption) { this.expandCollapseNavOption = expandCollapseNavOption; }

    public String getRelatedLinksTitle() {
        return relatedLinksTitle;
    }
    public void setRelatedLinksTitle(String relatedLinksTitle) { this.relatedLinksTitle = relatedLinksTitle; }

    public String getRelatedLinksTarget() {
        return relatedLinksTarget;
    }
    public void setRelatedLinksTarget(String relatedLinksTarget) { this.relatedLinksTarget = relatedLinksTarget; }

    public String getLinkText1() {
        return linkText1;
    }
    public void setLinkText1(String linkText1) { this.linkText1 = linkText1; }

    public String getLinkUrl1() {
        return linkUrl1;
    }
    public void setLinkUrl1(String linkUrl1) { this.linkUrl1 = linkUrl1; }

    public String getLinkText2() {
        return linkText2;
    }
    public void setLinkText2(String linkText2) { this.linkText2 = linkText2; }

    public String getLinkUrl2() {
        return linkUrl2;
    }
    public void setLinkUrl2(String linkUrl2) { this.linkUrl2 = linkUrl2; }

    public String getLinkText3() {
        return linkText3;
    }
    public void setLinkText3(String linkText3) { this.linkText3 = linkText3; }

    public String getLinkUrl3() {
        return linkUrl3;
    }
    public void setLinkUrl3(String linkUrl3) { this.linkUrl3 = linkUrl3; }

    public String getLinkText4() {
        return linkText4;
    }
    public void setLinkText4(String linkText4) { this.linkText4 = linkText4; }

    public String getLinkUrl4() {
        return linkUrl4;
    }
    public void setLinkUrl4(String linkUrl4) { this.linkUrl4 = linkUrl4; }

    public String getLinkText5() {
        return linkText5;
    }
    public void setLinkText5(String linkText5) { this.linkText5 = linkText5; }

    public String getLinkUrl5() {
        return linkUrl5;
    }
    public void setLinkUrl5(String linkUrl5) { this.linkUrl5 = linkUrl5; }

    public String getLinkText6() {
        return linkText6;
    }
    public void setLinkText6(String linkText6) { this.linkText6 = linkText6; }

    public String getLinkUrl6() {
        return linkUrl6;
    }
    public void setLinkUrl6(String linkUrl6) { this.linkUrl6 = linkUrl6; }

    public String getMacrosTOCDisabled() {
        return macrosTOCDisabled;
    }
    public void setMacrosTOCDisabled(String macrosTOCDisabled) { this.macrosTOCDisabled = macrosTOCDisabled; }

    public String getMacrosToRemoveContainer() {
        return macrosToRemoveContainer;
    }
    public void setMacrosToRemoveContainer(String macrosToRemoveContainer) { this.macrosToRemoveContainer = macrosToRemoveContainer; }
    
    /**
     * Leaves strings null, ints 0 and booleans false, for building an instance field by field
     * through setters.
     */
    public DefaultParametersViewModel() {
    }
    
    /**
     * Arguments are matched to fields only by position, and several neighbouring parameters share
     * a type, so swapping navigationWidth and navigationIndent would still compile. The order is:
     * selector, headingIndent, expandCollapseOption, titleExpandClickable, useNavigation,
     * navigationMode, wrapNavigationText, navigationTitle, four ints, expandCollapseNavOption, the
     * two related-links strings, the six text and URL pairs, then the two macros strings.
     * navigationLinkStyle is skipped and left null.
     */
    public DefaultParametersViewModel(String selector, int headingIndent, String expandCollapseOption, boolean titleExpandClickable, boolean useNavigation, String navigationMode, boolean wrapNavigationText, String navigationTitle, int navigationTop, int navigationWidth, int navigationIndent, int disableNavLinksUnder, String expandCollapseNavOption, String relatedLinksTitle, String relatedLinksTarget, String linkText1, String linkUrl1, String linkText2, String linkUrl2, String linkText3, String linkUrl3, String linkText4, String linkUrl4, String linkText5, String linkUrl5, String linkText6, String linkUrl6, String macrosTOCDisabled, String macrosToRemoveContainer) {
        this.selector = selector;
        this.headingIndent = headingIndent;
        this.expandCollapseOption = expandCollapseOption;
        this.titleExpandClickable = titleExpandClickable;
        this.useNavigation = useNavigation;
        this.navigationMode = navigationMode;
        this.wrapNavigationText = wrapNavigationText;
        this.navigationTitle = navigationTitle;
        this.navigationTop = navigationTop;
        this.navigationWidth = navigationWidth;
        this.navigationIndent = navigationIndent;
        this.disableNavLinksUnder = disableNavLinksUnder;
        this.expandCollapseNavOption = expandCollapseNavOption;
        this.relatedLinksTitle = relatedLinksTitle;
        this.relatedLinksTarget = relatedLinksTarget;
        this.linkText1 = linkText1;
        this.linkUrl1 = linkUrl1;
        this.linkText2 = linkText2;
        this.linkUrl2 = linkUrl2;
        this.linkText3 = linkText3;
        this.linkUrl3 = linkUrl3;
        this.linkText4 = linkText4;
        this.linkUrl4 = linkUrl4;
        this.linkText5 = linkText5;
        this.linkUrl5 = linkUrl5;
        this.linkText6 = linkText6;
        this.linkUrl6 = linkUrl6;
        this.macrosTOCDisabled = macrosTOCDisabled;
        this.macrosToRemoveContainer = macrosToRemoveContainer;
    }
}
