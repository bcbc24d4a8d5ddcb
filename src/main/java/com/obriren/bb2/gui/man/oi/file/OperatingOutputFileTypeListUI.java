/*
 * Pages output file types from the server into a table with two columns, ii and description, and
 * hands row actions to OperatingOutputFileTypeActionManager. The framework asks getTotalCount for
 * the row count and queryFromServer for each page, and both are passed straight to the server. For
 * example, firstIndex 20 and maxLength 10 request the page of ten types that starts at index 20.
 */
package com.obriren.bb2.gui.man.oi.file;

import com.obriren.bb2.common.OperatingOutputFileTypeVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class OperatingOutputFileTypeListUI extends AbstractListUI{
	
	public OperatingOutputFileTypeListUI() {
		super(false);
	}
	
	@Override
	protected Class getVOClass() {
		return OperatingOutputFileTypeVO.class;
	}
	
	@Override
	public String getHeaderTitle() {
		return ManufacturingUtil.getString("OperatingOutputFileTypeListUI.Title");
	}
	
	@Override
	protected AbstractActionManager createActionManager() {
		return new OperatingOutputFileTypeActionManager(this);
	}
	
	@Override
	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();

		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

		// The ii column uses OperatingOutputFileTypeRenderer, so clicking an id opens that type's
		// detail tab; the values come from the bb2.ii and bb2.description properties of each row.
		attributes.add(HyperElementTable.createClientProperty("bb2.ii",ManufacturingUtil.getString("OperatingOutputFileTypeListUI.Id"), false, new OperatingOutputFileTypeRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.description",ManufacturingUtil.getString("OperatingOutputFileTypeListUI.Description"), false, true));

		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();

		return table;
	}
	@Override
	public int getTotalCount() throws ServerActionException {
		return ManServerActionManager.getInstance().getAllOperatingOutputFileTypeCount();
	}

	@Override
	public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
		return ManServerActionManager.getInstance().findAllOperatingOutputFileType(firstIndex, maxLength);
	}
	
}
