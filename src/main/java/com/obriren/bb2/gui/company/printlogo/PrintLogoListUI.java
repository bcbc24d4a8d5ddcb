/*
 * Abstract table of print logos: subclasses supply the rows and the total count, while this class
 * ties the list to PrintLogoActionManager for its actions and reads its column definitions from an
 * XML resource.
 */
package com.obriren.bb2.gui.company.printlogo;

import com.obriren.bb2.common.PrintLogoVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.swing.HyperElementTable;

import twaver.table.TTable;

public abstract class PrintLogoListUI extends AbstractListUI {

	public PrintLogoListUI() {
		super(false);
	}

	@Override
	protected AbstractActionManager createActionManager() {
		return new PrintLogoActionManager(this);
	}
	
	@Override
	protected Class getVOClass() {
		return PrintLogoVO.class;
	}

	@Override
	public TTable createTable() {
		HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/PrintLogoVO.xml"); //$NON-NLS-1$
		return table;
	}
}
