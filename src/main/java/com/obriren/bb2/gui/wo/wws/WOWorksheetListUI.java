/*
 * Abstract list of worksheets, where subclasses supply the count and page queries. It creates its
 * action manager and makes the first two table columns hyperlinks to the detail view and the
 * employee card.
 */
package com.obriren.bb2.gui.wo.wws;

import com.obriren.bb2.common.WorkOrderWorkSheetVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class WOWorksheetListUI
        extends AbstractListUI {

    protected AbstractActionManager createActionManager() {
        return new WOWorksheetActionManager(this);
    }

    public String getHeaderTitle() {
        return "";
    }

    protected Class getVOClass() {
        return WorkOrderWorkSheetVO.class;
    }

    protected TTable createTable() {
        BaseListTable table = (BaseListTable) super.createTable() ;
        // Row, column and value are ignored and a null event is passed. The employee action in
        // column 1 finds its worksheet through the table's selection.
        table.setHyperAction(0, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int column, Object value) {
                // The cast holds because createActionManager returns a WOWorksheetActionManager.
                WOWorksheetActionManager m = (WOWorksheetActionManager) getActionManager();
                m.getDetailAction().actionPerformed(null);
            }
        });

        table.setHyperAction(1, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int column, Object value) {
                WOWorksheetActionManager m = (WOWorksheetActionManager) getActionManager();
                m.getEmployeeAction().actionPerformed(null);
            }
        });

        return table ;
    }
}
