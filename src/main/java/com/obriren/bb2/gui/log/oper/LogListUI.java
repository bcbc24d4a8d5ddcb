/*
 * Defines the shared, abstract list view for operation log records, which each search pane extends
 * with its own queryFromServer and getTotalCount. It plugs in a LogActionManager and declares
 * OperationLogVO as its row type. It turns the first two table columns into links that fire that
 * manager's detail and user actions. Quick search defaults to the user-name lookups on
 * LogServerActionManager.
 */
package com.obriren.bb2.gui.log.oper;

import com.obriren.bb2.common.OperationLogVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.server.LogServerActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Collection;

import twaver.table.TTable;

public abstract class LogListUI extends AbstractListUI {
    protected AbstractActionManager createActionManager() {
        return new LogActionManager(this);
    }

    public String getHeaderTitle() {
        return LogUtil.getString("LogListUI.HeaderTitle");
    }

    protected Class getVOClass() {
        return OperationLogVO.class;
    }

    public TTable createTable() {
        // The cast assumes the base createTable returns a BaseListTable.
        BaseListTable table = (BaseListTable) super.createTable();
        table.getColumnByIndex(0).setRenderer(new CenteredHyperRenderer(false));
        table.setHyperAction(0, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int col, Object value) {
                // This cast holds only while createActionManager returns a LogActionManager; a
                // subclass returning another manager type would fail with a ClassCastException on
                // click. The clicked row, column and value are not passed on, and the action gets
                // a null event.
                LogActionManager actionManager = (LogActionManager) getActionManager();
                actionManager.getDetailAction().actionPerformed(null);
            }
        });
        table.setHyperAction(1, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int col, Object value) {
                LogActionManager actionManager = (LogActionManager) getActionManager();
                actionManager.getUserAction().actionPerformed(null);
            }
        });
        return table;
    }

    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
        return LogServerActionManager.getInstance().findLogsByUserName(searchText, firstIndex, length);
    }

    public int getCountOnQuickSearch(String searchText) throws ServerActionException {
        return LogServerActionManager.getInstance().getLogsCountByUserName(searchText);
    }

    public String getQuickSearchTitle(String searchText) {
        // Fixed English text rather than a LogUtil message, e.g. searchText ab gives System Logs
        // whose userName start ab.
        return "System Logs whose userName start " + searchText + ".";
    }
}
