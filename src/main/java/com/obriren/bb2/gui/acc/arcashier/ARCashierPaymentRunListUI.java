/*
 * Abstract payment-run list whose rows are ARPaymentRunListResult objects, with
 * ARCashierPaymentRunActionManager handling its actions. Its table turns column 0 into a hyperlink
 * that opens the detail view.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.common.ARPaymentRunListResult;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class ARCashierPaymentRunListUI extends AbstractListUI {

    @Override
    protected AbstractActionManager createActionManager() {
        return new ARCashierPaymentRunActionManager(this);
    }

    @Override
    protected Class getVOClass() {
        return ARPaymentRunListResult.class;
    }

    @Override
    public String getHeaderTitle() {
        return AccountingUtil.getString("ARCashierPaymentRunListUI.SearchPaymentRun");
    }

    @Override
    public TTable createTable() {
        BaseListTable table = (BaseListTable) super.createTable();
        // The handler runs the manager's detail action with a null event, so the run opened is the
        // one the table's selection holds. The cast holds because createActionManager returns this
        // manager type.
        table.setHyperAction(0, new HyperLinkAction() {

            @Override
            public void hyperLinkClicked(int row, int col, Object value) {
                ARCashierPaymentRunActionManager actionManager = (ARCashierPaymentRunActionManager) getActionManager();
                actionManager.getDetailAction().actionPerformed(null);
            }
        });
        return table;
    }
}
