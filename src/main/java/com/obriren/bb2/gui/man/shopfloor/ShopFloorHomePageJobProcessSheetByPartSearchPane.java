/*
 * A search pane that opens the job process sheet for one part, chosen by part number text and a
 * part type combo box. getSearchResultUI checks the part number, builds a PartPK and hands it to
 * the public static showProcessByPartPk. That method fetches the sheet from the server. When
 * nothing usable comes back it shows a message and returns null.
 */
package com.obriren.bb2.gui.man.shopfloor;

import com.obriren.bb2.common.JobProcessSheetResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import javax.swing.JTextField;

public class ShopFloorHomePageJobProcessSheetByPartSearchPane extends HomePageDoubleRowSearchPane {
	public ShopFloorHomePageJobProcessSheetByPartSearchPane() {
		super(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Part"), ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Type"),new PartNumberBrowsePane(),new PartTypeComboBox(),ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.SetupJobbyPN"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		JTextField txtPn = ((PartNumberBrowsePane)getComponentOne()).getTextField();
		PartTypeComboBox cbType = (PartTypeComboBox)getComponentTwo();
		
		String pn = txtPn.getText();
		// Only an empty string is rejected; text made of spaces is passed on to the server, and
		// here the method returns null after the message.
		if(pn.equalsIgnoreCase("")){
			CommonUI.showMessage(this, ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Pleaseinputpartnumber"));
			return null;
			}
		
		String pa = cbType.getSelectedItem().toString();
		
		PartPK partPk = new PartPK(pn,pa);
		JobProcessSheetUI ui = showProcessByPartPk(partPk);

		return ui;
	}
	
	public static JobProcessSheetUI showProcessByPartPk(PartPK partPk){
		JobProcessSheetResult vo = null;
		try{
			vo = ManServerActionManager.getInstance().getJobProcessSheetResult(partPk,false,"01");
		}catch(ServerActionException e){
			ClientUtil.showException(e);
		}
		// A server error leaves vo null, so the user sees the exception and then the no-data
		// message; a result whose part number is null or empty also counts as no data.
		if(vo==null||vo.getPartPK().getPartNumber()==null||vo.getPartPK().getPartNumber().equalsIgnoreCase("")){
			CommonUI.showNoData(MainUI.getInstance());
			return null;
		}
		
		JobProcessSheetUI ui = new JobProcessSheetUI();
		ui.setVO(vo);
		return ui;
	}
}
