/*
 * Maps the stored default settings to a database table through ActiveObjects, which derives one
 * column per getter/setter pair and adds the numeric ID inherited from Entity. Text values are
 * strings, sizes and offsets are ints, and on/off switches are booleans read with get-prefixed
 * accessors. The six related links are kept as six separate text and URL column pairs rather than
 * as a collection.
 */
package com.belbeza.confluence.headingfree.domain;

import net.java.ao.Entity;
import net.java.ao.Preload;
import net.java.ao.schema.Table;

@Preload
@Table("EHDefaultParameters")
public interface DefaultParameters extends Entity {
    String getSelector();
    void setSelector(String selector);

    int getHeadingIndent();
    void setHeadingIndent(int headingIndent);

    String getExpandCollapseOption();
    void setExpandCollapseOption(String expandCollapseOption);

    /**
     * Read as getTitleExpandClickable here but as isTitleExpandClickable on the view model; the
     * DAO copies between the two names, as it does for the other booleans.
     */
    boolean getTitleExpandClickable();
    void setTitleExpandClickable(boolean titleExpandClickable);

    boolean getUseNavigation();
    void setUseNavigation(boolean useNavigation);

    String getNavigationMode();
    void setNavigationMode(String navigationMode);

    boolean getWrapNavigationText();
    void setWrapNavigationText(boolean wrapNavigationText);

    String getNavigationTitle();
    void setNavigationTitle(String navigationTitle);

    int getNavigationTop();
    void setNavigationTop(int navigationTop);

    int getNavigationWidth();
    void setNavigationWidth(int navigationWidth);

    int getNavigationIndent();
    void setNavigationIndent(int navigationIndent);

    int getDisableNavLinksUnder();
    void setDisableNavLinksUnder(int disableNavLinksUnder);

    String getExpandCollapseNavOption();
    void setExpandCollapseNavOption(String expandCollapseNavOption);

    String getRelatedLinksTitle();
    void setRelatedLinksTitle(String relatedLinksTitle);

    String getRelatedLinksTarget();
    void setRelatedLinksTarget(String relatedLinksTarget);

    /**
     * Pairs are matched by number: LinkText1 goes with LinkUrl1, and so on up to 6, and each
     * column is read and written on its own.
     */
    String getLinkText1();
    void setLinkText1(String linkText);

    String getLinkUrl1();
    void setLinkUrl1(String linkUrl);

    String getLinkText2();
    void setLinkText2(String linkText);

    String getLinkUrl2();
    void setLinkUrl2(String linkUrl);

    String getLinkText3();
    void setLinkText3(String linkText);

    String getLinkUrl3();
    void setLinkUrl3(String linkUrl);

    String getLinkText4();
    void setLinkText4(String linkText);

    String getLinkUrl4();
    void setLinkUrl4(String linkUrl);

    String getLinkText5();
    void setLinkText5(String linkText);

    String getLinkUrl5();
    void setLinkUrl5(String linkUrl);

    String getLinkText6();
    void setLinkText6(String linkText);

    String getLinkUrl6();
    void setLinkUrl6(String linkUrl);

    /**
     * Stored as a single string column, with no further structure imposed by this mapping.
     */
    String getMacrosTOCDisabled();
    void setMacrosTOCDisabled(String macrosTOCDisabled);

    String getMacrosToRemoveContainer();
    void setMacrosToRemoveContainer(String macrosToRemoveContainer);
}
