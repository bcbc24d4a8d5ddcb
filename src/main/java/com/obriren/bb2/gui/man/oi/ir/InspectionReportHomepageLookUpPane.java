/*
 * Homepage quick lookup: the number typed into one text field opens that inspection report's
 * detail view.
 */
package com.obriren.bb2.gui.man.oi.ir;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Quickly look up  InspectionReport by its number
 *
 */
public class InspectionReportHomepageLookUpPane extends HomePageSingleTextFieldSearchPane {

    public InspectionReportHomepageLookUpPane() {
        super(ManufacturingUtil.getString("InspectionReportHomepageLookUpPane.LookUpInspectionReport"), false);

        // The field starts with this text, which the user edits before searching.
        getTextField().setText("OI"); // initial text
    }

    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        // createDetailUI shows its own messages and returns null when the report is missing or the
        // server fails.
        return InspectionReportActionManager.createDetailUI(this, input);
    }
}
