/*
 * Supplies the home page's add button with its label, the add dialog title, and a new ParAddPane
 * on each call, so no input carries over between adds.
 */
package com.obriren.bb2.gui.quality.par;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class ParHomePageAddParPane extends HomePageAddPane{
    public AddActionPane getAddActionPane() {
        return new ParAddPane();
    }

    public String getAddUiTitle() {
        return QualityUtil.getString("ParActionManager.AddNewPAR");
    }

    public String getButtonText() {
        return QualityUtil.getString("ParActionManager.AddPAR");
    }
}
