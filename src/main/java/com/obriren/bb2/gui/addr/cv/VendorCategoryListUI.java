/*
 * Lists every vendor category in a paged table that VendorCategoryActionManager drives. The base
 * list asks getTotalCount for the row total and queryFromServer for each page. Both pass the same
 * empty filter to AddressServerActionManager, so the total matches the rows that come back.
 * createTable builds a two-column table whose columns read the "bb2.vendorCategory" and
 * "bb2.description" properties of BB2Node elements.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.VendorCategoriesVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.VendorCategoryRenderer;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class VendorCategoryListUI extends AbstractListUI {

	public VendorCategoryListUI() {
		// The quick-search box is removed because neither server query below takes typed text;
		// both always send an empty filter.
		getOperationPane().deleteQuickSearchPane();
	}

	@Override
	protected AbstractActionManager createActionManager() {
		return new VendorCategoryActionManager(this);
	}

	@Override
	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// The category column draws its cells with VendorCategoryRenderer.
		attributes.add(HyperElementTable.createClientProperty("bb2.vendorCategory",
				AddressUtil.getString("VendorCategoryListUI.Category"), false, new VendorCategoryRenderer(),
				new Integer(8)));
		attributes.add(HyperElementTable.createClientProperty("bb2.description",
				AddressUtil.getString("VendorCategoryListUI.Description"), false, true, new Integer(200)));
		// The column list applies to elements of class BB2Node, so each row element must be a
		// BB2Node for these columns to show values.
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		return table;
	}

	@Override
	public int getTotalCount() throws ServerActionException {
		// The filter here must stay the same as in queryFromServer, or the page count would not
		// match the rows returned.
		return AddressServerActionManager.getInstance().getVendorCategoriesCount("");
	}

	@Override
	public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
		return AddressServerActionManager.getInstance().findVendorCategories("", firstIndex, maxLength);
	}

	@Override
	public String getHeaderTitle() {
		return AddressUtil.getString("VendorCategoryListUI.AllCategory");
	}

	@Override
	protected Class getVOClass() {
		return VendorCategoriesVO.class;
	}

}
