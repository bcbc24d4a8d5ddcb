/*
 * Abstract list of AP check runs that binds the shared list framework to AccountPayableCheckRunVO,
 * an APCheckRunActionManager and a localized header. A hyperlink click in column 0 runs the action
 * manager's detail action, but the clicked row, column and value are not passed to it.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.AccountPayableCheckRunVO;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class APCheckRunListUI extends AbstractListUI
{
	@Override
	protected AbstractActionManager createActionManager()
	{
		return new APCheckRunActionManager(this);
	}

	@Override
	protected Class getVOClass()
	{
		return AccountPayableCheckRunVO.class;
	}

	@Override
	public String getHeaderTitle()
	{
		return AccountingUtil.getString("APCheckRunListUI.APCheckRun");
	}

	@Override
	public TTable createTable()
	{
		// The cast requires the base createTable to return a BaseListTable.
		BaseListTable table = (BaseListTable) super.createTable();
		table.setHyperAction(0, new HyperLinkAction()
				{
					public void hyperLinkClicked(int row, int col, Object value)
					{
						APCheckRunActionManager actionManager = (APCheckRunActionManager) getActionManager();
						actionManager.getDetailAction().actionPerformed(null);
					}
				});
		return table;
	}
}
