/*
 * Looks up one BOM by number and part type and hands it to BomActionManager to show. A blank
 * number or a part that does not exist shows a warning and stops the lookup. The method returns
 * null on every path, so the home pane itself never opens a result window here.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

public class BomHomePageLookupPane extends HomePageDoubleRowSearchPane {

	    
	public BomHomePageLookupPane () {
		super (
		        EngineeringUtil.getString("BomHomePageLookupSearchPane.BomNumber"),
                EngineeringUtil.getString("BomHomePageLookupSearchPane.BomType"),
                new PartNumberBrowsePane (),
                new PartTypeComboBox (),
                EngineeringUtil.getString("BomHomePageLookupSearchPane.SearchButton"));
	}

	public ClientUI getSearchResultUI () throws ServerActionException {
		// Upper-cased but not trimmed, so leading or trailing spaces stay part of the number that
		// is checked and looked up.
		String partNumber = ((PartNumberBrowsePane) this.getComponentOne()).getText().toUpperCase();
		String partType = ((PartTypeComboBox) this.getComponentTwo()).getSelectedItem().toString();
		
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
        
        // A fresh BillPK is built from the part key's number and type, which hold the same values
        // as pk above.
        BomActionManager.showBomDetail(this, new BillPK(partPk.getPartNumber(), partPk.getPartType()));
    	
		return null;
	}
}
