/*
 * Base for account balance lists whose rows hold AccountBalanceListResult objects. Clicking a link
 * in column 8 runs a general ledger search for that row's account.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.AccountBalanceListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Date;
import java.util.Vector;

import twaver.table.TTable;

public abstract class GLBalanceListUI extends AbstractListUI
{
	public GLBalanceListUI()
	{
		super(false);
	}
	
    protected AbstractActionManager createActionManager()
    {
        return new GLBalanceActionManager(this);
    }
    
    protected Class getVOClass()
    {
        return AccountBalanceListResult.class;
    }
    
    public TTable createTable()
    {
    	BaseListTable table = (BaseListTable)super.createTable();
    	// Column 8 link: the first selected row's vector carries its result object as its last
    	// element. That object gives the company unit, account and address, and the list's values
    	// at indexes 2 and 3 give the date range. A search pane is built with these and its search
    	// button is clicked to run the search.
    	table.setHyperAction(8, new HyperLinkAction()
		{
			public void hyperLinkClicked(int row, int col, Object value)
			{
				Vector currentRow = (Vector)GLBalanceListUI.this.getTable().getTableModel().getSelectedRows().get(0);
				AccountBalanceListResult result = (AccountBalanceListResult)currentRow.get(currentRow.size() - 1);
				GLHomePageSearchPane pane = new GLHomePageSearchPane(result.getCompanyUnitId(), result.getAccountNumber(), (Date)GLBalanceListUI.this.getValue(2), (Date)GLBalanceListUI.this.getValue(3), result.getAddressId());
				pane.getSearchButton().doClick();
			}
		});
        return table;
    }
}
