/*
 * Abstract list of ContractPriceCustomerVO rows tied to a ContractPriceUI parent, with row actions
 * handled by a ContractPriceCustomerActionManager. Column 0 is a hyperlink that opens the
 * customer/vendor address for the clicked row's value.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.common.ContractPriceCustomerVO;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class ContractPriceCustomerListUI extends AbstractListUI {

	ContractPriceUI ui = null;
	public ContractPriceCustomerListUI(ContractPriceUI ui){
		this.ui = ui;
		// The quick-search pane is removed, so this list offers no quick search.
		this.getOperationPane().deleteQuickSearchPane();
	}
	public String getHeaderTitle() {
		return SalesUtil.getString("ContractPriceCustomerListUI.ReturnText");
		
	}

	@Override
	protected Class getVOClass() {
		return ContractPriceCustomerVO.class;
	}
	public TTable createTable() {
		final BaseListTable table = (BaseListTable) super.createTable();
		table.setHyperAction(0, new HyperLinkAction(){
			public void hyperLinkClicked(int row, int col, Object value){
				// The value is read from column 0 of the clicked row whatever column was clicked,
				// and its toString() is passed as the address key.
				final Object cellValue = table.getValueAt(row, 0);
				CVAddressActionManager.showCustomerVendorAddress(
					ContractPriceCustomerListUI.this, cellValue.toString(), false);
			}
		});
		return table;
	}
	
	public AbstractActionManager createActionManager() {
		return new ContractPriceCustomerActionManager(this);
	}

}
