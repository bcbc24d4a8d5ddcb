/*
 * Paged list of CatalogVO rows with two columns: the catalog ID as a link that opens the catalog,
 * and the description. The count and page queries here are stubs that return 0 and null, so
 * callers such as the search pane subclass it to supply server queries. Row actions come from a
 * CatalogActionManager bound to this list.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.CatalogVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class CatalogListUI extends AbstractListUI {

	protected AbstractActionManager createActionManager() {
		return new CatalogActionManager(this);
	}

	public int getTotalCount() throws ServerActionException {
		return 0;
	}

	public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
		return null;
	}

	protected Class getVOClass() {
		return CatalogVO.class;
	}

	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// The ID column uses CatalogRenderer, so clicking a cell opens that catalog through
		// CatalogActionManager.
		attributes.add(HyperElementTable.createClientProperty("bb2.catalogID", SalesUtil.getString("CatalogListUI.CatalogID"), false, String.class, new CatalogRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.description", SalesUtil.getString("CatalogListUI.Description"), true, true));
		// The columns apply to BB2Node elements in the table.
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		return table;
	}

}
