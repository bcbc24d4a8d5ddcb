/*
 * Abstract list view of contract prices, whose rows are ContractPriceVO objects and whose actions
 * come from a ContractPriceActionManager created for this list.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.common.ContractPriceVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

/**
 * <p>Description: CustomerContractPrice主界面List</p>
 */
public abstract class ContractPriceListUI extends AbstractListUI {

    @Override
    protected AbstractActionManager createActionManager() {
        return new ContractPriceActionManager(this);
    }


    public String getHeaderTitle() {
        return SalesUtil.getString("ContractPriceListUI.ReturnText");
    }

	protected Class getVOClass() {
		return ContractPriceVO.class;
	}

	/**
	 * A click on the link in column 0 runs the manager's detail action with a null event and
	 * ignores the row and value passed in, so what opens depends on the action manager's own
	 * state.
	 */
	public TTable createTable() {
		BaseListTable table = (BaseListTable)super.createTable();
		table.setHyperAction(0, new HyperLinkAction(){
			public void hyperLinkClicked(int row, int col, Object value) {
				ContractPriceActionManager actionManager = (ContractPriceActionManager)getActionManager();
				actionManager.getDetailAction().actionPerformed(null);
			}
		});
		return table;
	}

}
