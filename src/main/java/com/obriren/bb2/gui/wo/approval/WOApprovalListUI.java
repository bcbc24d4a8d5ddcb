/*
 * Abstract list of work order approvals; subclasses say how pages and totals are fetched. The
 * quick-search pane is removed. A click on the first column opens the detail view, and a click on
 * the second column opens the employee card of the selected row.
 */
package com.obriren.bb2.gui.wo.approval;

import com.obriren.bb2.common.WorkOrderApprovalVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class WOApprovalListUI extends AbstractListUI {
    WOApprovalActionManager actionManager = new WOApprovalActionManager(this);

    public WOApprovalListUI() {
        this.getOperationPane().deleteQuickSearchPane();
    }

    protected AbstractActionManager createActionManager() {
        return new WOApprovalActionManager(this);
    }

    protected Class getVOClass() {
        return WorkOrderApprovalVO.class;
    }

    public TTable createTable() {
        BaseListTable table = (BaseListTable) super.createTable();
        table.setHyperAction(0, new HyperLinkAction() {
          public void hyperLinkClicked(int row, int col, Object value) {
          	// The cast depends on createActionManager returning a WOApprovalActionManager; the
          	// handler uses getActionManager, not the actionManager field.
          	WOApprovalActionManager actionManager = (WOApprovalActionManager) getActionManager();
            actionManager.getDetailAction().actionPerformed(null);
          }
        });
        table.setHyperAction(1, new HyperLinkAction() {
          public void hyperLinkClicked(int row, int col, Object value) {
          	WOApprovalActionManager actionManager = (WOApprovalActionManager) getActionManager();
            // The row, column and value arguments are ignored; the employee action reads the
            // table's current selection instead.
            actionManager.getEmployeeAction().actionPerformed(null);
          }
        });
        return table;
    }

}
