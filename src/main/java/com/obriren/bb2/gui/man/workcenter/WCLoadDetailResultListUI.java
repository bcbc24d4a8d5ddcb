/*
 * An abstract list screen for WCLoadDetailResult rows that supplies the row class and localized
 * header and quick-search titles.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.WCLoadDetailResult;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;

public abstract class WCLoadDetailResultListUI extends AbstractListUI {
	protected Class getVOClass() {
		return WCLoadDetailResult.class;
	}

	public String getHeaderTitle() {
		return ManufacturingUtil.getString("WorkCenterLoadListUI.WorkCenterLoad"); //$NON-NLS-1$
	}

	public String getQuickSearchTitle(String searchText) {
		// The title is the localized prefix, one space, then the search text as typed, e.g. the
		// prefix followed by " W10".
		return new StringBuilder(String.valueOf(ManufacturingUtil.getString("WorkCenterLoadListUI.WorkCenterLoadwhoseWCnumbersstartwith"))).append(" ").append(searchText).toString(); //$NON-NLS-1$
	}
}
