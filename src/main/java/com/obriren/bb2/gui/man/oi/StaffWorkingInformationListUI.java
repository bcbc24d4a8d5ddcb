/*
 * Declares a list view over StaffWorkingInformationResult rows for the AbstractListUI framework,
 * supplying the value-object class, the paging count and query methods, and a HyperElementTable.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.common.StaffWorkingInformationResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class StaffWorkingInformationListUI extends AbstractListUI{

	public StaffWorkingInformationListUI() {
		super();
	}
	
	@Override
	public int getTotalCount() throws ServerActionException {
		return 0;
	}

	@Override
	protected Class getVOClass() {
		return StaffWorkingInformationResult.class;
	}
	
	@Override
	public Collection queryFromServer(int firstIndex, int maxLength)
			throws ServerActionException {
		return null;
	}

	@Override
	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();

		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

		// The attribute list is empty, so no attribute columns are registered for this table.
		table.registerElementClassAttributes(attributes);

		table.initExtendColumn();

		return table;
	}

}
