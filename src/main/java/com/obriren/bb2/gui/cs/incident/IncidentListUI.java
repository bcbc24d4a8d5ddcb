/*
 * Abstract list screen for incidents: it supplies an IncidentActionManager, names
 * CustomerServiceIncidentListResult as the value class and takes the base table, adding link
 * actions to columns 0, 2 and 3. A click on those columns runs the manager's detail, customer or
 * part action with a null event; the clicked row, column and value are not passed on. Quick search
 * goes through CSServerActionManager by CSI number, with a paged query and a matching count.
 */
package com.obriren.bb2.gui.cs.incident;

import com.obriren.bb2.common.CustomerServiceIncidentListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Collection;

import twaver.table.TTable;

public abstract class IncidentListUI extends AbstractListUI {

    @Override
    public AbstractActionManager createActionManager() {
        return new IncidentActionManager(this);
    }

    @Override
    public Class getVOClass() {
        return CustomerServiceIncidentListResult.class;
    }

    @Override
    public String getHeaderTitle() {
        return CustomerServiceUtil.getString("IncidentListUI.HeaderTitle");
    }

    @Override
    public TTable createTable() {
        // The cast assumes the base class builds a BaseListTable; any other table type fails here.
        BaseListTable table = (BaseListTable) super.createTable();
        table.setHyperAction(0, new HyperLinkAction() {

            public void hyperLinkClicked(int rowIndex, int columnId, Object value) {
                IncidentActionManager manager = (IncidentActionManager) getActionManager();
                manager.getDetailAction().actionPerformed(null);
            }
        });

        table.setHyperAction(2, new HyperLinkAction() {

            public void hyperLinkClicked(int rowIndex, int columnId, Object value) {
                IncidentActionManager manager = (IncidentActionManager) getActionManager();
                manager.getCustomerAction().actionPerformed(null);
            }
        });

        table.setHyperAction(3, new HyperLinkAction() {

            public void hyperLinkClicked(int rowIndex, int columnId, Object value) {
                IncidentActionManager manager = (IncidentActionManager) getActionManager();
                manager.getPartAction().actionPerformed(null);
            }
        });
        return table;
    }

    @Override
    public Collection getDataOnQuickSearch(String searchValue, int beginIndex, int pageSize) throws ServerActionException {
        // Returns one page, starting at beginIndex and holding up to pageSize incidents, whose CSI
        // number matches the search value.
        return CSServerActionManager.getInstance().findIncidentsByCsiNumber(searchValue, beginIndex, pageSize);
    }

    @Override
    public int getCountOnQuickSearch(String searchValue) throws ServerActionException {
        // Counts with the same search value as the paged query, so page numbers agree with the
        // rows returned.
        return CSServerActionManager.getInstance().getIncidentCountByCsiNumber(searchValue);
    }

    @Override
    public String getQuickSearchTitle(String searchText) {
        // Builds the same title format as IncidentItemListUI, for example prefix + " CSI-100.".
        return CustomerServiceUtil.getString("IncidentListUI.getQuickSearchTitle") + " " + searchText + ".";
    }
}
