/*
 * Home page search pane for on-hold work instruction sequences, titled from a resource key, whose
 * search shows a message and returns no result UI.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

/**
 * Home page search pane for on-hold work instruction sequences.
 */
@SuppressWarnings("serial")
public class WorkInstructionSeqHomePageOnHoldSearchPane extends HomePageBaseSearchPane {
	
	public WorkInstructionSeqHomePageOnHoldSearchPane() {
		super(ManufacturingUtil.getString("WorkInstructionSeqHomePageOnHoldSearchPane.Super"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// The message comes from a resource key, and the null return means no result UI is
		// produced.
		CommonUI.showMessage(this, ManufacturingUtil.getString("WorkInstructionSeqHomePageOnHoldSearchPane.itmethodsarentsupplied"));
		return null;
	}

}
