/*
 * Collects a BOM number and a part type, and on add checks them before opening a tab that adds
 * that bill's parts to a vendor contract price. The list UI, contract number and contract name
 * given to the constructor are only passed on to AddBOMToVendorContractPriceUI. getFollowingUI
 * returns null, so no further window follows a successful add.
 */
package com.obriren.bb2.gui.pur.vcp;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class VendorContractPriceAddBomPane  extends AddActionPane{
	JLabel lbBom = new JLabel(SalesUtil.getString("ContractPriceAddBomPane.BOM"));
	JTextField txtBom = new JTextField(10);
	JLabel lbType= new JLabel(SalesUtil.getString("ContractPriceAddBomPane.Type"));
	PartTypeComboBox txtType= new PartTypeComboBox();
	VendorContractPriceItemListUI listUI;
	String contractNumber;
	String contractName;

	public VendorContractPriceAddBomPane(VendorContractPriceItemListUI listUI,String cpNumber,String cpName) {
		this.listUI = listUI;
		this.contractNumber = cpNumber;
		this.contractName = cpName;
		
		setLayout(new TableLayout());
		add(lbBom);
		add(txtBom);
		add(lbType);
		add(txtType);
		ClientUtil.setRequisiteLabel(lbBom);
		
		// Focus is requested later on the event thread, after the pane has been added to its
		// dialog; a request made during construction would come before the field can be shown.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				txtBom.requestFocus(); 
			}
		});
	}

	public ClientUI getFollowingUI() throws Exception {
		return null;
	}

	/**
	 * Checks run in order: empty BOM number, then part existence, then bill lookup; each failure
	 * shows its own message and returns false. The keys are built before the empty check, so they
	 * exist even for an empty number.
	 */
	public boolean  add() throws Exception {

		String bomNumber = txtBom.getText();
		String type =(String) txtType.getSelectedItem().toString();
		PartPK partPk = new PartPK(bomNumber,type);
		BillPK billPk = new BillPK(bomNumber,type);
		if("".equalsIgnoreCase(bomNumber)){
			CommonUI.showMessage(this, SalesUtil.getString("ContractPriceAddBomPane.BOMrequired"));
			return false;
		}else if(!PartActionManager.isPartExistent(partPk)){				
			EngineeringUtil.showPartNotExist(this,partPk);
			return false;
		}else{
			
			// The bill is fetched with the client's language code; a null result means no bill
			// exists for this key even though the part does.
			BillWithPartInfoResult bom = EngServerActionManager.getInstance()
				.getBillWithPartInfoByBillPk(billPk, ClientContext.getLanguageCode());
			if (bom == null) {
				EngineeringUtil.showBomNotExist(this,billPk);
				return false;
			}
			MainUI.getInstance().showTab(
					new AddBOMToVendorContractPriceUI(bom,listUI,contractNumber,contractName));
			return true;
		}	

	}

}
