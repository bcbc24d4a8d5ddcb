/*
 * An abstract list view whose rows are parts with manufacturer information. It supplies the header
 * title, the row class and a PartActionManager bound to this view. It also extends the base table
 * with clickable columns 3, 5 and 6, which fire the detail, drawing and BOM actions, and puts
 * columns 1 and 2 under one manufacturer header. Each click handler ignores the row, column and
 * value it receives and fires its action with a null event.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.PartWithManufacturerInfoResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class PartWithMfrListUI extends AbstractListUI
{
	public PartWithMfrListUI()
	{
	}

	@Override
	public String getHeaderTitle()
	{
		return EngineeringUtil.getString("PartWithMfrListUI.HeaderTitle");
	}

	@Override
	protected Class getVOClass()
	{
		return PartWithManufacturerInfoResult.class;
	}

	@Override
	protected AbstractActionManager createActionManager()
	{
		return new PartActionManager(this);
	}

	@Override
	public TTable createTable()
	{
		// The cast depends on the base class building a BaseListTable.
		BaseListTable table = (BaseListTable)super.createTable() ;
		// Columns 3, 5 and 6 must stay in step with the table's column setup, or clicks will fire
		// the wrong action.
		table.setHyperAction(3, new HyperLinkAction()
		{
			public void hyperLinkClicked(int row, int col, Object value)
			{
				// The cast holds because createActionManager returns a PartActionManager, unless a
				// subclass overrides it with another type.
				final PartActionManager actionManager = (PartActionManager)PartWithMfrListUI.this.getActionManager();
				actionManager.getDetailAction().actionPerformed(null);
			}
		});
		table.setHyperAction(5, new HyperLinkAction()
		{
			public void hyperLinkClicked(int row, int col, Object value)
			{
				final PartActionManager actionManager = (PartActionManager)PartWithMfrListUI.this.getActionManager();
				actionManager.getDrawingAction().actionPerformed(null);
			}
		});
		table.setHyperAction(6, new HyperLinkAction()
		{
			public void hyperLinkClicked(int row, int col, Object value)
			{
				final PartActionManager actionManager = (PartActionManager)PartWithMfrListUI.this.getActionManager();
				actionManager.getBomAction().actionPerformed(null);
			}
		});
		// Columns 1 and 2 are shown under one shared manufacturer heading.
		ClientUtil.setGroupColumnForTable(table, new int[] { 1, 2 },
			EngineeringUtil.getString("PartWithMfrListUI.ColumnGroup.Manufacturer"));
		return table;
	}
}
