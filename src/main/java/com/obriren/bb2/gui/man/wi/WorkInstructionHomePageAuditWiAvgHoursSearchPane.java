/*
 * Home page entry for auditing work instruction average hours; it reads no input, and each search
 * returns a new WorkInstructionSeqAuditUI.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class WorkInstructionHomePageAuditWiAvgHoursSearchPane extends HomePageBaseSearchPane{
	 
	public WorkInstructionHomePageAuditWiAvgHoursSearchPane(){
		super(ManufacturingUtil.getString("WorkCenterHomePage.2AuditWIAvgHours"));
	}
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		return new WorkInstructionSeqAuditUI();
	}

}
