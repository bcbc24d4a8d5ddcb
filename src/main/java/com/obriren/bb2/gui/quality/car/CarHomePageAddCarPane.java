/*
 * Supplies the home-page add button: its label, the add dialog title, and a new CarAddPane on each
 * request.
 */
package com.obriren.bb2.gui.quality.car;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class CarHomePageAddCarPane
        extends HomePageAddPane {


    public AddActionPane getAddActionPane() {
        return new CarAddPane();
    }

    public String getAddUiTitle() {
        return QualityUtil.getString("CarActionManager.AddNewCAR");
    }

    public String getButtonText() {
    	return QualityUtil.getString("CarActionManager.AddCAR");
    }
}
