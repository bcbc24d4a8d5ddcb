/*
 * Abstract list of open time cards, with WorkOrderTimeCardVO as the row type and
 * TimeCardActionManager supplying the actions. Quick search sends the search text to the
 * manufacturing server twice: once for the count of open cards whose employee matches it, and once
 * for a page of those cards starting at firstIndex and holding at most length rows.
 */
package com.obriren.bb2.gui.man.timecard;

import com.obriren.bb2.common.WorkOrderTimeCardVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;

import java.util.Collection;

/**
 * This is the list ui of time cards.
 * 
 */
public abstract class TimeCardListUI extends AbstractListUI {
	protected AbstractActionManager createActionManager() {
		return new TimeCardActionManager(this);
	}

	public String getTitle() {
		return ManufacturingUtil.getString("TimeCardListUI.ReturnText");
	}

	protected Class getVOClass() {
		return WorkOrderTimeCardVO.class;
	}

	public int getCountOnQuickSearch(String searchText) throws ServerActionException {
		return ManServerActionManager.getInstance()
				.getOpenTimeCardsCountByEmployeeLike(searchText);
	}

	public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length)
			throws ServerActionException {
		return ManServerActionManager.getInstance()
				.findOpenTimeCardsByEmployeeLike(searchText, firstIndex, length);
	}

	/**
	 * The title is the resource text, a space, the raw search text and " ]", so "smi" gives the
	 * resource text followed by " smi ]".
	 */
	public String getQuickSearchTitle(String searchText) {
		return ManufacturingUtil.getString("TimeCardListUI.TimeCardsEmployeelike") + 
		" "+ searchText +" ]";
	}
}
