/*
 * Home page entry that opens a work calendar dialog. It runs no time card query and uses no input.
 * Each activation returns a new dialog.
 */
package com.obriren.bb2.gui.man.timecard;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.WorkCalendarDialog;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class TimeCardHomePageByWorkCalendar extends HomePageBaseSearchPane {

    public TimeCardHomePageByWorkCalendar() {
        super(ManufacturingUtil.getString("TimeCardHomePage.WorkCalendar"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // A new dialog is built on each call, so no state is kept between openings.
        return new WorkCalendarDialog();
    }
}
