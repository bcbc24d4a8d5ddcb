/*
 * Looks up the cost breakdown of one bill from a typed number and a selected part type. The same
 * number and type fill both a bill key and a part key. The part key drives the blank and existence
 * checks, and the bill key drives the server cost query. Every failed check shows a message and
 * returns null, and only a non-null cost result opens a cost window.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillDetailCostResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import javax.swing.JTextField;

public class BomHomePageCostLookupPane extends HomePageDoubleRowSearchPane {

	public BomHomePageCostLookupPane () {
		super (EngineeringUtil.getString("BomHomePageCostLookupPane.Super"), 
				EngineeringUtil.getString("BomHomePageCostLookupPane.Type"), 
				new JTextField (), new PartTypeComboBox (), 
				EngineeringUtil.getString("BomHomePageCostLookupPane.2LookUpBOMCost"));
	}
	
	public ClientUI getSearchResultUI() throws ServerActionException {
		// The number is trimmed, so input made up only of spaces counts as blank in the check
		// below.
		String partNumber = ((JTextField) this.getComponentOne()).getText().trim();
		String partType = ((PartTypeComboBox) this.getComponentTwo()).getSelectedItem().toString();
		
		// Both keys carry the same number and type because the bill is looked up under the part
		// that has that identity.
		BillPK pk = new BillPK();
		PartPK partPk = new PartPK();

		pk.setBillNumber(partNumber);
		pk.setBillType(partType);
		
		partPk.setPartNumber(partNumber);
		partPk.setPartType(partType);
		
		// if Part Number is blank -> warning!
        if (partNumber.equals("")) {
 		    EngineeringUtil.showMissPartNumber(this);
		    return null;
	    }    
		
        // check Part Number existed or not
        if(PartActionManager.isPartExistent(partPk)==false){
            EngineeringUtil.showPartNotExist(this, partPk);
            return null;
        }
		// The client's language code goes with the query, and the server returns the result for
		// that language.
		String langCode = ClientContext.getLanguageCode();
		BillDetailCostResult vo = EngServerActionManager.getInstance().getBillDetailCostResult(
											pk, langCode);
		if (vo != null) {
			BomCostUI ui = new BomCostUI();
			ui.setVO(vo);
			return ui;
		}
		// The bill number and type fill the message placeholders, in that order.
		CommonUI.showMessage(this, 
				EngineeringUtil.getString("BomHomePageCostLookupPane.NoBOMcostfound", 
						new String [] {pk.getBillNumber(), pk.getBillType()}));
		return null;
	}
}
