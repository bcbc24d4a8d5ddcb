/*
 * Action manager for a contract's item list. It opens add, detail and edit views for
 * ContractPriceItemVO rows and deletes items through the sales server. Views get the parent
 * ContractPriceUI from the list's ui field. It also supplies an action that opens the part behind
 * the selected item.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.common.ContractPriceItemVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class ContractPriceItemActionManager  extends AbstractActionManager  {
	
	private ActionListener partAction = null;

	public ContractPriceItemActionManager(ContractPriceItemListUI ui) {
		super(ui);
		 // Acts only when exactly one row is selected; with none or several selected it does
		 // nothing. The item VO's part number and type form the PartPK of the part to show.
		 partAction = new ActionListener(){
		    	public void actionPerformed(ActionEvent e){
		    		AbstractListUI ui = getListUI();
		    		if(ui.getTable().getSelectedRowCount() == 1){
		    			Vector currentRow=(Vector) ((Vector)getListUI().getTable().getTableModel()
	                            .getSelectedRows().get(0));
		    			// the row's value object is held in its last column
		    			Object selectedValue=currentRow.get(currentRow.size()-1);
		    			ContractPriceItemVO vo = (ContractPriceItemVO)selectedValue;
		    				PartActionManager.showPart( ui, new PartPK(
		    						vo.getPk().getPartNumber(), vo.getPk().getPartType()));
		    		}
		    	}
			};
	}

	protected ClientUI getAddUI() {
	
		// Reads the parent ContractPriceUI through the list, so the parent must already hold a VO.
		// Its contract number and name are passed to the add pane, which also receives the list.
		ContractPriceUI parent = ((ContractPriceItemListUI)getListUI()).ui;
		return AddUI.createAddDialog( new ContractPriceItemAddPane((ContractPriceItemListUI)getListUI(),parent.vo.getContractNumber(),parent.vo.getContractName()), SalesUtil.getString("ContractPriceItemActionManager.AddItem") );
	}

	/**
	 * Every item may be deleted; no check is made on the item's state.
	 */
	protected boolean isDeletable() {
		return true;
	}

	protected void deleteVO(Object vo) throws ServerActionException {
		
		// Items are assumed to be ContractPriceItemVO; any other type fails the cast.
		SalesServerActionManager.getInstance().deleteContractPriceItem((ContractPriceItemVO) vo);
	}

	protected ClientUI getDetailUI(Object vo) {
		// The detail view is tied to the same parent ContractPriceUI as the list.
		ContractPriceItemUI ui = new ContractPriceItemUI(((ContractPriceItemListUI)getListUI()).ui);
		ui.setVO((ContractPriceItemVO) vo);
        return ui;
	}

	protected ClientUI getEditUI(Object vo) {
		// The edit view gets the parent ContractPriceUI and the selected item.
		return new ContractPriceItemEditUI(((ContractPriceItemListUI)getListUI()).ui, (ContractPriceItemVO)vo);
	}
	
	public ActionListener getPartAction() {
		return partAction;
	}

}
