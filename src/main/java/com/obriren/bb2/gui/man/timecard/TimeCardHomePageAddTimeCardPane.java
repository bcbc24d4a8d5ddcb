/*
 * Home page entry that shows an add button and opens TimeCardAddPane in a dialog. The button text
 * and the dialog title use the same resource key, which sits under the
 * WorkCenterHomePageByWCSearchPane prefix.
 */
package com.obriren.bb2.gui.man.timecard;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class TimeCardHomePageAddTimeCardPane extends HomePageAddPane {

    @Override
    public AddActionPane getAddActionPane() {
        // A new pane is returned on each call, so each dialog starts with an empty employee field.
        return new TimeCardAddPane();
    }

    @Override
    public String getAddUiTitle() {
        return ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.AddTimeCard");
    }

    @Override
    public String getButtonText() {
        return ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.AddTimeCard");
    }
}
