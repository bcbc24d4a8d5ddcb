/*
 * Abstract list screen for work instruction results that supplies its action manager, header
 * title, row value class and a paged quick search against the manufacturing server. The quick
 * search sends the search text with four empty filters and a false flag, and fetches either one
 * page (first index plus length) or the total count. createTable turns columns 12 and 13 into
 * hyperlinks. They open either the part's work instruction summary for its set or the work
 * instruction itself.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.WorkInstructionListResult;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Collection;
import java.util.Vector;

import twaver.table.TTable;

public abstract class WorkInstructionListUI extends AbstractListUI
{
	protected AbstractActionManager createActionManager()
	{
		return new WorkInstructionActionManager(this);
	}


	public String getHeaderTitle()
	{
		return ManufacturingUtil.getString("WorkInstructionListUI.ReturnText");
	}


	protected Class getVOClass()
	{
		return WorkInstructionListResult.class;
	}


	public TTable createTable()
	{
		BaseListTable table = (BaseListTable) super.createTable();

		table.setHyperAction(12, new HyperLinkAction()
		{
			public void hyperLinkClicked(int row, int col, Object value)
			{
				// The row argument is not used: the value object is taken from the last element of
				// the first selected row's vector.
				Vector currentRow = (Vector) WorkInstructionListUI.this.getTable().getTableModel().getSelectedRows().get(0);
				WorkInstructionListResult vo =
						(WorkInstructionListResult) currentRow.get(currentRow.size() - 1);
				// The summary is keyed by part number, type and origin plus the set id, all taken
				// from the same result object.
				WorkInstructionActionManager.showWiSummaryUI(WorkInstructionListUI.this, new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom()), vo.getSetId());
			}
		});

		table.setHyperAction(13, new HyperLinkAction()
		{
			public void hyperLinkClicked(int row, int col, Object value)
			{
				Vector currentRow = (Vector) WorkInstructionListUI.this.getTable().getTableModel().getSelectedRows().get(0);
				WorkInstructionListResult vo =
						(WorkInstructionListResult) currentRow.get(currentRow.size() - 1);
				// Unlike column 12, the set id goes into the work instruction key itself.
				WorkInstructionActionManager.showWorkInstruction(WorkInstructionListUI.this,
						new WorkInstructionPK(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom(), vo.getSetId()));
			}
		});

		return table;
	}


	public Collection getDataOnQuickSearch(String searchText, int firstIndex,
			int length) throws ServerActionException
	{
		// The arguments match getCountOnQuickSearch, so the page contents and the total count
		// describe the same result set.
		return ManServerActionManager.getInstance().findWorkInstructionsByPartLike(
				searchText, "", "", "", "", false, firstIndex, length);
	}


	public int getCountOnQuickSearch(String searchText)
			throws ServerActionException
	{
		return ManServerActionManager.getInstance().getWorkInstructionsCountByPartLike(
				searchText, "", "", "", "", false);
	}


	public String getQuickSearchTitle(String searchText)
	{
		return ManufacturingUtil.getString("WorkInstructionListUI.WorkInstructionwhosepartnumbersstartwith") +
				" " + searchText;
	}
}
