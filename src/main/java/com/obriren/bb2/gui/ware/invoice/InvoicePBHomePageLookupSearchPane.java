/*
 * Home-page pane that opens a single packing box straight from a proforma shipper ID and a box
 * number. It never returns a result window.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.PackingBoxPK;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JTextField;

public class InvoicePBHomePageLookupSearchPane extends HomePageDoubleRowSearchPane {

	public InvoicePBHomePageLookupSearchPane() {
		super(WareHouseUtil.getString("InvoicePBHomePageLookupSearchPane.PF_ID"), WareHouseUtil.getString("InvoicePBHomePageLookupSearchPane.PB"), new JTextField(), new JTextField(), WareHouseUtil.getString("InvoicePBHomePageLookupSearchPane.LookupPB"));
	}
	
	/**
	 * Checks run in order: a missing ID, then a missing box number, then a box number with
	 * non-digits. Each shows a message and returns null. Only the last check moves focus back to
	 * the box field.
	 */
	public ClientUI getSearchResultUI() throws ServerActionException {
		String pf = ((JTextField)getComponentOne()).getText().trim();
		String pbNum = ((JTextField)getComponentTwo()).getText().trim();
		if (pf.equalsIgnoreCase("")) {
			CommonUI.showMessage(this, WareHouseUtil.getString("InvoicePBHomePageLookupSearchPane.MissingID"));
			return null;
		}
		if (pbNum.equalsIgnoreCase("")) {
			CommonUI.showMessage(this, WareHouseUtil.getString("InvoicePBHomePageLookupSearchPane.MissingPB"));
			return null;
		}
		
		if (!pbNum.matches("[0-9]*")) {
			CommonUI.showMessage(this, WareHouseUtil.getString("InvoicePBHomePageLookupSearchPane.PackingBoxNumberisncorrect"));
			getComponentTwo().requestFocus();
			return null;
		}
		// Digits only at this point, but a value above 2147483647 makes parseInt throw
		// NumberFormatException.
		int pb = Integer.parseInt(pbNum);
		
		// Opens the box directly, so null is returned even on success.
		PackingBoxActionManager.showPackingBox(this, new PackingBoxPK(pf, Integer.valueOf(pb)));
		return null;
	}
}
