/*
 * Home page for the engineering box work flow network, giving its network name and a translated
 * page title.
 */
package com.obriren.bb2.gui.eng;

import com.obriren.bb2.gui.base.NetWorkHomePage;

public class EngineeringBoxHomePage extends NetWorkHomePage {

    protected String getNetWorkName() {
        return "Engineering Box Work Flow";
    }

    public String getTitle() {
        return EngineeringUtil.getString("EngineeringBoxHomePage.EngineeringBoxGraphic");
    }
}
