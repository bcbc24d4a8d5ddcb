/*
 * Gives a list UI for A.R. print searches that has no operation buttons, takes its table layout
 * from an XML resource and uses A.R. info rows as its value type; subclasses supply the count and
 * page queries.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountsReceivableInfoVO;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.swing.HyperElementTable;

import twaver.table.TTable;

public abstract class ARHomePagePrintARListUI extends AbstractListUI {
	public ARHomePagePrintARListUI() {
		// remove all operation buttons
		getOperationPane().removeAllButton();
	}

	@Override
	protected TTable createTable() {
		HyperElementTable table=new HyperElementTable("/com/obriren/bb2/gui/conf/resource/PrintARByID.xml");
		return table;
	}

	@Override
	protected Class getVOClass() {
		return AccountsReceivableInfoVO.class;
	}
}
