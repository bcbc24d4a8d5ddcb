/*
 * Supplies the home page's add entry with its button text and the add dialog's title, and returns
 * a new DesignControlAddPane on each getAddActionPane call.
 */
package com.obriren.bb2.gui.eng.dc;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class DesignControlHomePageAddEDCPane extends HomePageAddPane {

    @Override
    public AddActionPane getAddActionPane() {
        return new DesignControlAddPane();
    }

    @Override
    public String getAddUiTitle() {
        return EngineeringUtil.getString("DesignControlHomePage.AddDesignControl");
    }

    @Override
    public String getButtonText() {
        return EngineeringUtil.getString("DesignControlHomePage.AddDesign");
    }

}
