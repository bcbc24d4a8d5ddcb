/*
 * Finds a bill's OEM data from a bill number, type and manufacturer ID. After trimming the fields
 * it checks that the bill exists and that the ID matches a manufacturer address. Each failure
 * shows a message and returns null. A null server result shows the no-data message, and any other
 * result fills an OEM window.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BomWithOEMResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.addr.mfr.MfrAddressActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class BomHomePageOEMPane extends HomePageMultiRowSearchPane {

	public BomHomePageOEMPane () {
		// Three labels pair with three inputs: 0 bill number, 1 type and 2 OEM ID, which are the
		// indexes read below.
		super (
		        new String [] {EngineeringUtil.getString("BomHomePageCostLookupPane.Super"),
	                       EngineeringUtil.getString("BomHomePageByBomSearchPane.BomType"),
                           EngineeringUtil.getString("BomHomePageCostLookupPane.OEMID")},

               new JComponent [] {new JTextField (), new PartTypeComboBox (),
                                  new JTextField ()},
                          EngineeringUtil.getString("BomHomePageByBomSearchPane.LookUpBom"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
    	// Trims the fields first, so spaces around the bill number or the ID do not affect the
    	// existence checks.
    	ClientUtil.trimWindowTextFields(this);
		String bom = ((JTextField) this.getInputComponent(0)).getText();
		String bomType = ((JComboBox) this.getInputComponent(1)).getSelectedItem().toString();
		String oemId = ((JTextField) this.getInputComponent(2)).getText();
		BillPK billPk = new BillPK(bom, bomType);
		// There is no separate blank check, so an empty bill number falls to this existence check.
		// Because the bill is checked before the ID, a bill that does not exist is reported even
		// when the ID is also wrong.
		if (!BomActionManager.isBomExistent (billPk)) {
			EngineeringUtil.showBomNotExist(this, billPk);
			return null;
		}
		// The OEM ID is checked against the manufacturer addresses via MfrAddressActionManager.
		if (!MfrAddressActionManager.isAddressExistent(oemId)) {
			AddressUtil.showMfrIdNotExist(this, oemId);
			return null;
		}
		
		BomWithOEMResult result = EngServerActionManager.getInstance().getBomWithOEMResult(
				billPk, oemId);
		if (result == null) {
			CommonUI.showNoData (this);
			return null;
		}
		BomOEMUI ui = new BomOEMUI(); 
		ui.setVO(result);
        return ui;
		
	}
}
