/*
 * Pages an in-memory list of load detail rows, assigned through the public result field, without
 * any server call.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.WCLoadAgent;
import com.obriren.bb2.common.WCLoadDetailResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;

import java.util.Collection;
import java.util.List;

public class WorkCenterRunTimeNewListUI extends AbstractListUI {

	WCLoadAgent agent = null;
	public List<WCLoadDetailResult> result;

	@Override
	protected Class getVOClass() {
		return WCLoadDetailResult.class;
	}

	@Override
	public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
		if (result == null)
			return null;
		// With 25 rows, firstIndex 20 and length 10 give rows 20 to 24; a null result returns null
		// here and a total of 0.
		int toIndex = Math.min(firstIndex + length, result.size());
		return result.subList(firstIndex, toIndex);
	}

	@Override
	public int getTotalCount() throws ServerActionException {
		if (result == null)
			return 0;
		return result.size();
	}
}
