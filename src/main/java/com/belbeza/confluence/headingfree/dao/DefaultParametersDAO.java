/*
 * Declares read and write access to the single stored record of default settings, with each call
 * run inside an ActiveObjects transaction.
 */
package com.belbeza.confluence.headingfree.dao;

import com.atlassian.activeobjects.tx.Transactional;
import com.belbeza.confluence.headingfree.domain.DefaultParameters;
import com.belbeza.confluence.headingfree.viewmodel.DefaultParametersViewModel;

@Transactional
public interface DefaultParametersDAO {
    public DefaultParameters get();
    public DefaultParameters save(DefaultParametersViewModel defaultParameters);
}
