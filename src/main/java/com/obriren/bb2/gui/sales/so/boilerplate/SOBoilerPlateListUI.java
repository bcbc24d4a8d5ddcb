/*
 * Base list screen for sales-order boilerplates, where subclasses supply the paged server query
 * and the total count. Quick search pages through matches by boilerplate ID. Row actions go
 * through a SOBoilerPlateActionManager bound to this list, and clicking the first column runs that
 * manager's detail action.
 */
package com.obriren.bb2.gui.sales.so.boilerplate;

import com.obriren.bb2.common.SalesOrderBoilerplateVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Collection;
import java.util.Vector;

import twaver.table.TTable;

/**
 * <P>SO Boiler Plate List UI</P>
 */

public abstract class SOBoilerPlateListUI extends AbstractListUI {

    public SOBoilerPlateListUI() {
    }

    public SOBoilerPlateListUI(Vector dataArray) {
        super(dataArray);
    }

    protected Class getVOClass() {
        return SalesOrderBoilerplateVO.class;
    }

    public String getHeaderTitle() {
        return SalesUtil.getString("SOBoilerPlateListUI.SOBoilerPlatesList");
    }

    public String getQuickSearchTitle(String searchText) {
        return new StringBuilder(String.valueOf(SalesUtil.getString("SOBoilerPlateListUI.SO"))).append(" ").append(searchText).toString();
    }

    protected AbstractActionManager createActionManager() {
        return new SOBoilerPlateActionManager(this);
    }

    /**
     * Column 0 becomes a hyperlink, and the click handler ignores the row, column and value it
     * receives, firing the detail action with a null event.
     */
    protected TTable createTable() {
        BaseListTable table = (BaseListTable) super.createTable();
        table.setHyperAction(0, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int col, Object value) {
                // The cast relies on createActionManager above returning this manager type.
                SOBoilerPlateActionManager actionManager = (SOBoilerPlateActionManager) getActionManager();
                actionManager.getDetailAction().actionPerformed(null);
            }
        });
        return table;
    }

    public abstract Collection queryFromServer(int startRow, int rowCount) throws ServerActionException;

    public abstract int getTotalCount() throws ServerActionException;

    /**
     * Pages through boilerplates whose ID matches searchText, starting at firstIndex and returning
     * up to length rows. getCountOnQuickSearch reports the total for the same match so the list
     * can size its pages.
     */
    public Collection getDataOnQuickSearch(String searchText, int firstIndex,
                                           int length)
            throws ServerActionException {
        return SalesServerActionManager.getInstance().findSalesOrderBPByBPId(searchText, firstIndex, length);
    }

    public int getCountOnQuickSearch(String searchText) throws ServerActionException {
        return SalesServerActionManager.getInstance().getSalesOrderBPCountByBPId(searchText);
    }
}
