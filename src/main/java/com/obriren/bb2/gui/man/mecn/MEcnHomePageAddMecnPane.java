/*
 * Supplies the home page's add action: the button label, the title of the add screen, and the
 * EcnAddPane that screen shows, built with the true flag.
 */
package com.obriren.bb2.gui.man.mecn;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.ecn.EcnAddPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * Add ECN pane
 */
public class MEcnHomePageAddMecnPane extends HomePageAddPane {
    public MEcnHomePageAddMecnPane() {
    }

    public AddActionPane getAddActionPane() {
        return new EcnAddPane(true);
    }

    public String getAddUiTitle() {
        return EngineeringUtil.getString("MEcnHomePage.AddNewMECNTitle");
    }

    public String getButtonText() {
        // The label is wrapped in HTML so that Swing draws it in blue.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<html><font color=blue>");
        buffer.append(EngineeringUtil.getString("MEcnHomePage.AddMECN"));
        buffer.append("</font></html>");
        return buffer.toString();
    }
}
