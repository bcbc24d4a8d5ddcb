/*
 * Defines the shared list screen for purchase worksheets. It pages through all worksheets on the
 * server and pairs the list with PurchaseWorksheetActionManager for its actions. Its first column
 * is a link that opens the worksheet's details. Subclasses can replace the queries to show a
 * narrower set.
 */
package com.obriren.bb2.gui.pur.ws;

import com.obriren.bb2.common.PurchaseWorkSheetVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Collection;

import twaver.table.TTable;

public abstract class PurchaseWorksheetListUI extends AbstractListUI {
    protected AbstractActionManager createActionManager() {
        return new PurchaseWorksheetActionManager(this);
    }

    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return PurchasingServerActionManager.getInstance().findAllPurchaseWorkSheet(firstIndex, maxLength);
    }

    public int getTotalCount() throws ServerActionException {
        return PurchasingServerActionManager.getInstance().getAllPurchaseWorkSheetCount();
    }

    public String getHeaderTitle() {
        return PurchasingUtil.getString("WorksheetListUI.ReturnText");
    }

    protected Class getVOClass() {
        return PurchaseWorkSheetVO.class;
    }

    protected TTable createTable(){
        BaseListTable table = (BaseListTable) super.createTable();
        // The click handler ignores row, column and value and fires the detail action with a null
        // event.
        table.setHyperAction(0,new HyperLinkAction(){
            public void hyperLinkClicked(int row, int column, Object value) {
                // The cast holds because createActionManager builds a
                // PurchaseWorksheetActionManager, unless a subclass overrides it.
                PurchaseWorksheetActionManager m = (PurchaseWorksheetActionManager) PurchaseWorksheetListUI.this.getActionManager();
                m.getDetailAction().actionPerformed(null);
            }
        });
        return table;
    }
}
