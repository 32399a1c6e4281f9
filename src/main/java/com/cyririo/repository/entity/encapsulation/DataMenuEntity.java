/*
 * Wraps the list of MWMenu entries kept in appLogo, with one getter and one setter for it.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWMenu;

import java.util.List;

public class DataMenuEntity {

    private List<MWMenu> appLogo;

    public List<MWMenu> getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(List<MWMenu> appLogo) {
        this.appLogo = appLogo;
    }
}
