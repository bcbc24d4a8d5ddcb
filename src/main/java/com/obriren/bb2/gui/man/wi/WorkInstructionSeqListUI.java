/*
 * Abstract list screen for work instruction sequences that supplies its action manager, the list
 * result class for its rows and a quick search by work center. The quick search first gets a count
 * and then fetches pages by first index and length, both through ManServerActionManager.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.WorkInstructionSequenceListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;

import java.util.Collection;

import twaver.table.TTable;

@SuppressWarnings("serial")
public abstract class WorkInstructionSeqListUI extends AbstractListUI {

	@Override
	protected AbstractActionManager createActionManager() {
		return new WorkInstructionSeqActionManager(this);
	}

	@Override
	public String getHeaderTitle() {
		// An empty header title.
		return "";
	}

	@Override
	protected Class getVOClass() {
		return WorkInstructionSequenceListResult.class;
	}
	
	@Override
	public TTable createTable() {
		// Delegates to the base table unchanged.
		return super.createTable();
	}
	
	@Override
	public int getCountOnQuickSearch(String searchText)
			throws ServerActionException {
		return ManServerActionManager.getInstance()
				.getWorkInstructionSeqCountByWorkCenter(searchText);
	}

	@Override
	public Collection getDataOnQuickSearch(String searchText, int firstIndex,
			int length) throws ServerActionException {
		return ManServerActionManager.getInstance()
				.findWorkInstructionSeqByWorkCenter(searchText, firstIndex, length);
	}

	@Override
	public String getQuickSearchTitle(String searchText) {
		// The title is the resource text formatted with the search text.
		return ManufacturingUtil
				.getString("WorkInstructionHomePageByWCSearchPane.HeaderTitle", searchText);
	}
}
