/*
 * Home-page entry that starts adding an ECN review entry, with its own dialog title and button
 * caption. Each call to getAddActionPane builds a fresh ECNApproveAddPane.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * Descripion: Add ECN Aprrove Addpane( add ECN Control object) to homepage<br>
 */

public class ECNHomePageAddECNAprrovePane extends
        HomePageAddPane {
    public ECNHomePageAddECNAprrovePane() {
        super();
    }

    public AddActionPane getAddActionPane() {
        return new ECNApproveAddPane();
    }

    public String getAddUiTitle() {
        return EngineeringUtil
                .getString("ECNHomePageAddECNAprrovePane.AddECNControlTitle");
    }

    public String getButtonText() {
        return EngineeringUtil
                .getString("ECNHomePageAddECNAprrovePane.2AddECNApproval");
    }

}
