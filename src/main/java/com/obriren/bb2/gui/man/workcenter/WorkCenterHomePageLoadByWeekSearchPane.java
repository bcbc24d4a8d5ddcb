/*
 * Opens a work center load view for a number of days typed by the user; the field starts at 7, and
 * the input is accepted only when it parses as a positive integer.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Work Center Home page Load By Week pane
 */
public class WorkCenterHomePageLoadByWeekSearchPane extends HomePageSingleTextFieldSearchPane{

    public WorkCenterHomePageLoadByWeekSearchPane() {
        super( ManufacturingUtil.getString("WorkCenterHomePageLoadByWeekSearchPane.WorkCenterLoadofThisWeek"), true );
        this.getTextField().setText("7");
    }



    protected  ClientUI getSearchResultUI(String input) throws com.obriren.bb2.gui.ServerActionException {
        // Input "7" opens WorkCenterLoadByWeekUI(7); "0" or "-3" shows the must-be-bigger-than-0
        // message, and "abc" throws NumberFormatException, which shows the invalid-input message;
        // both failures return null.
        try {
            //check input value
            int value = new Integer(input.trim()).intValue();
            if( value > 0 ) return new WorkCenterLoadByWeekUI( value );
            else{
                CommonUI.showMessage(this, "Day count must bigger than 0.");
            }
        }catch (NumberFormatException ex) {
                    CommonUI.showMessage(this, "Invalid day count input.");
                }
        return null;
    }
}
