/*
 * Finds where one or more comma-separated parts are used within a given BOM. The parts share one
 * part type, and the BOM is given as a number and a type. The input is validated in a fixed order:
 * first part present, BOM number present, each listed part exists, BOM exists. Each failure shows
 * a message, moves focus to the matching field and returns null. Only the non-blank part keys and
 * the bill key go to the server. Any rows found are wrapped in a VO for the result window.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class BomHomePageMultiPartWhereUsedPane extends HomePageMultiRowSearchPane {

	public BomHomePageMultiPartWhereUsedPane () {
		// Six labels pair with six components: 0 and 3 are caption labels with empty headings, 1
		// and 2 are the part numbers and their type, and 4 and 5 are the BOM number and type. The
		// getInputComponent indexes below rely on this order.
		super (new String [] { "",
                EngineeringUtil.getString("PartHomePageBaseSearchPane.PartNumber"),
                EngineeringUtil.getString("BomHomePageByBomSearchPane.BomType"), "",
                EngineeringUtil.getString("BomHomePageByBomSearchPane.BomNumber"),
                EngineeringUtil.getString("BomHomePageByBomSearchPane.BomType")}
               , new JComponent [] {new JLabel (EngineeringUtil.getString("BomHomePageMultiPartWhereUsedPane.part1part2"), JLabel.CENTER),
                new PartNumberBrowsePane (true), new PartTypeComboBox (),
               new JLabel(EngineeringUtil.getString("BomHomePageByBomSearchPane.inBOMunder"), JLabel.CENTER), new PartNumberBrowsePane (), new PartTypeComboBox()},
                EngineeringUtil.getString("BomHomePageMultiPartWhereUsedPane.SearchButton"));
        ((PartNumberBrowsePane)this.getInputComponent(1)).setPartTypeComboBox((PartTypeComboBox)this.getInputComponent(2));
        ((PartNumberBrowsePane)this.getInputComponent(4)).setPartTypeComboBox((PartTypeComboBox)this.getInputComponent(5));   
    }
	
	public ClientUI getSearchResultUI() throws ServerActionException {	
    	// Trims the text fields first, which clears spaces around the whole entry. A space after a
    	// comma, as in "A1, B2", still stays part of " B2".
    	ClientUtil.trimWindowTextFields(this);
		ArrayList<PartPK> al = new ArrayList<>();
		// Worked example: "a1,,b2" becomes ["A1","","B2"]. All three get keys in partPk, but only
		// A1 and B2 go into al. String.split drops trailing empties, so "A1," gives ["A1"] and ","
		// gives an empty array.
		String[] pnList = ((PartNumberBrowsePane) this.getInputComponent(1)).getText().toUpperCase().split(",");
		
		String partType = ((JComboBox) this.getInputComponent(2)).getSelectedItem().toString();
		
		PartPK[] partPk = new PartPK[pnList.length];
		for(int i=0; i<pnList.length; i++){
		    partPk[i]= new PartPK(pnList[i],partType);
		    if (!pnList[i].equals("")) {
		        al.add(partPk[i]);
                }
            }
		
		String bom = ((PartNumberBrowsePane) this.getInputComponent(4)).getText().toUpperCase();		
		String bomType = ((JComboBox) this.getInputComponent(5)).getSelectedItem().toString();
		
		BillPK billPk = new BillPK(bom, bomType);
		
		// if Part Number is blank -> warning!
		if (pnList.length == 0 || pnList[0].equalsIgnoreCase("")) {
			EngineeringUtil.showMissPartNumber(this);
			((PartNumberBrowsePane) this.getInputComponent(1)).requestFocus();
			return null;
		}
		
		if ("".equalsIgnoreCase(bom)) {
			CommonUI.showMessage(this,EngineeringUtil.getString("BomHomePageMultiPartWhereUsedPane.missingBOM"));
			((PartNumberBrowsePane) this.getInputComponent(4)).requestFocus();
			return null;
		}	
		
		// check Part Number existed or not
		for(int i=0; i<pnList.length; i++){
		    // Blank entries are skipped. The first part that does not exist stops the search and
		    // is named in the message.
		    if(!partPk[i].getPartNumber().equals("") && (PartActionManager.isPartExistent(partPk[i]) == false)) {
	            EngineeringUtil.showPartNotExist(this, partPk[i]);
		        ((PartNumberBrowsePane) this.getInputComponent(1)).requestFocus();
	            return null;
	        }
		}
		// check BOM Number existed or not
		if(BomActionManager.isBomExistent(billPk)==false){
	        EngineeringUtil.showBomNotExist(this, billPk);
			((PartNumberBrowsePane) this.getInputComponent(4)).requestFocus();
	        return null;
	    }
		
		// get result
		Collection result = EngServerActionManager.getInstance().getBillWhereUsedResults(al, billPk);
		
		// no data, show message dialog
		if (result.size() == 0) {
			CommonUI.showNoData(this);
			return null;
		}

		// get result and set value
		BomMultiPartWhereUsedUI ui = new BomMultiPartWhereUsedUI();
			// The VO keeps the searched parts and the bill together with the rows.
			ui.setVO(new BomMultiPartWhereUsedUI.BomMulitiPartVO(al, billPk, result));
                    // The window is returned only if it reports itself visible after setVO.
                    // Otherwise null is returned and no window is opened.
                    if(ui.isVisible()){
                      return ui;
                    }else{
                            return null;
                    }
	}	
}
