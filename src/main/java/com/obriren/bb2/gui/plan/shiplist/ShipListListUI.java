/*
 * Abstract base for paged ship-list tables. Rows are ShipListInfoVO objects, actions come from a
 * ShipListActionManager bound to this list, and quick search by default matches ship-list numbers.
 * Subclasses supply the first-load count and page queries. Clicking the link in column 0 opens the
 * selected ship list's detail view, and clicking the link in column 2 opens its owner.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.obriren.bb2.common.ShipListInfoVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.server.PlanningServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Collection;

import twaver.table.TTable;

public abstract class ShipListListUI extends AbstractListUI {

    protected AbstractActionManager createActionManager() {
        // Each list gets its own manager, bound to this list so its actions read this table's
        // selection.
        return new ShipListActionManager(this);
    }

    public String getHeaderTitle() {
        return PlanningUtil.getString("ShipListListUI.ReturnText");
    }

    protected Class getVOClass() {
        return ShipListInfoVO.class;
    }
    
    public TTable createTable() {
        BaseListTable table = (BaseListTable) super.createTable();
        // The links ignore the row and value passed to them; the detail and owner actions read the
        // table's current selection instead, and the owner action does nothing unless exactly one
        // row is selected.
        table.setHyperAction(0, new HyperLinkAction() {
			public void hyperLinkClicked(int row, int col, Object value) {
				// The cast holds because createActionManager returns a ShipListActionManager.
				ShipListActionManager actionManager = (ShipListActionManager) getActionManager();
				actionManager.getDetailAction().actionPerformed(null);
			}
		});
        
        table.setHyperAction(2, new HyperLinkAction() {
			public void hyperLinkClicked(int row, int col, Object value) {
				ShipListActionManager actionManager = (ShipListActionManager) getActionManager();
				actionManager.getOwnerAction().actionPerformed(null);
			}
		});
        
        return table;
    }
    
    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
        // Default quick search by ship-list number; the home-page owner search overrides this and
        // the count below as a pair.
        return PlanningServerActionManager.getInstance().findShipListsById(searchText, firstIndex, length);
	}

	public int getCountOnQuickSearch(String searchText) throws ServerActionException {
        return PlanningServerActionManager.getInstance().getShipListsCountById(searchText);
	}
    
    public String getQuickSearchTitle(String searchText) {
        // Builds the quick-search title; for input "AB" it reads "ShipLists starting with AB.".
        return "ShipLists starting with " + searchText + ".";
    }
}
