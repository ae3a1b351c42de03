/*
 * Contract for the built-in default settings, the currently effective settings, and saving new
 * settings, all exchanged as view models.
 */
package com.belbeza.confluence.headingfree.service;

import com.belbeza.confluence.headingfree.viewmodel.DefaultParametersViewModel;

public interface MacroDataService {
    public DefaultParametersViewModel getDefaultDefaultParameters();
    public DefaultParametersViewModel getDefaultParameters();
    public DefaultParametersViewModel saveDefaultParameters(DefaultParametersViewModel defaultParameters);
}
