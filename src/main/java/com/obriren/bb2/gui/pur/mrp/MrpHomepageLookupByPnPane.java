/*
 * Looks up MRP data for one part from a three-field home-page search form. getSearchResultUI reads
 * the part number, part type and min-quantity flag, and rejects an empty part number. It then
 * checks that the part exists and either shows an invalid-part message or hands the key and flag
 * to MrpActionCenter.showSingleMrpUI. The search always returns null, so the result is never shown
 * as a ClientUI from this method.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.YesNoComboBox;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import javax.swing.JComponent;

public class MrpHomepageLookupByPnPane extends HomePageMultiRowSearchPane {

	public MrpHomepageLookupByPnPane() {
		// The labels and input components are passed as parallel arrays, so entry i of each
		// belongs together; getSearchResultUI relies on this order when it casts by index.
		super(new String[] { EngineeringUtil.getString("PartHomePageSearchPane.Part_Number"),
				EngineeringUtil.getString("PartHomePageBaseSearchPane.PartType"),
				PurchasingUtil.getString("MrpHomePage.MinQty") },
				new JComponent[] { new PartNumberBrowsePane(), new PartTypeComboBox(), new YesNoComboBox() },
				PurchasingUtil.getString("MrpHomePage.Super"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Indices 0, 1 and 2 must match the component array order in the constructor, or these
		// casts fail.
		String partNumber = ((PartNumberBrowsePane) this.getInputComponent(0)).getText().trim();
		String partType = ((PartTypeComboBox) this.getInputComponent(1)).getSelectedItem().toString();
		boolean isMinQty = ((YesNoComboBox) this.getInputComponent(2)).getValue();
		// The check comes after trim, so a part number of only spaces is also treated as missing.
		if (partNumber.equals("")) {
			CommonUI.showMessage(this, PurchasingUtil.getString("MrpHomePage.MissingPnMessage"));
			return null;
		}
		PartPK pk = new PartPK();
		pk.setPartNumber(partNumber);
		pk.setPartType(partType);
		// Both number and type form the key, so the same number under another part type counts as
		// a different part.
		if (!PartActionManager.isPartExistent(pk)) {
			CommonUI.showMessage(this, PurchasingUtil.getString("MrpHomePage.InvalidPnMessage", partNumber));
		} else {
			MrpActionCenter.showSingleMrpUI(pk, isMinQty, this);
		}
		// Feedback goes through messages or the separate MRP window, so null is returned on every
		// path.
		return null;
	}

}
