/*
 * Single-field lookup that opens the detail view of the operating instruction whose number is
 * typed in.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class OperatingInstructionsHomepageLookUpPane extends HomePageSingleTextFieldSearchPane {

    public OperatingInstructionsHomepageLookUpPane() {
        super(ManufacturingUtil.getString("OperatingInstructionsHomepageLookUpPane.LookUpOperatingInstructions"), false);
        // Prefilled with OI, so a lookup starts from that prefix rather than an empty field.
        getTextField().setText("OI");
    }
	
	/**
	 * Passes the entered text and this pane to createDetailUI, without trimming or checking the
	 * text first.
	 */
	protected ClientUI getSearchResultUI(String text) throws ServerActionException {
		return OperatingInstructionsActionManager.createDetailUI(this, text);
	}
}
