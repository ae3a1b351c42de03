package com.belbeza.confluence.headingfree;

/**
 * Built-in values of the boolean macro defaults, read by MacroDataServiceImpl.
 */
public class Constants {
    public static final boolean DEFAULT_TITLE_EXPAND_CLICKABLE = true;
    public static final boolean DEFAULT_USE_NAVIGATION = true;
    public static final boolean DEFAULT_USE_NAVIGATION_HIDDEN_MODE = false;
    public static final boolean DEFAULT_WRAP_NAVIGATION_TEXT = false;
}
