/*
 * Home page add button for plain ECNs: it supplies an EcnAddPane in ECN (not MECN) mode and uses
 * the same localized text for the dialog title and the button label.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class EcnHomePageAddEcnPane extends HomePageAddPane {

    /**
     * 
     * @return AddActionPane
     */
    public AddActionPane getAddActionPane() {
        return new EcnAddPane();
    }

    /**
     * 
     * @return String
     */
    public String getAddUiTitle() {
        return EngineeringUtil.getString("EcnHomePage.AddECN");
    }

    /**
     * 
     * @return String
     */
    public String getButtonText() {
        return EngineeringUtil.getString("EcnHomePage.AddECN");
    }
}
