/*
 * Base list for purchase order approval rows: it fixes the value class, the default header and the
 * action manager, and makes the first two table columns hyperlinks. Subclasses supply how rows are
 * fetched, as the search-all pane does with its anonymous subclass.
 */
package com.obriren.bb2.gui.pur.control;

import com.obriren.bb2.common.PurchaseOrderApprovalVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class POReviewListUI extends AbstractListUI {

    POReviewActionManager actionManager = new POReviewActionManager(this);

    /**
     * The link handlers below cast getActionManager() to POReviewActionManager, so this factory
     * has to keep returning that type.
     */
    protected AbstractActionManager createActionManager() {
        return new POReviewActionManager(this);
    }

    public String getHeaderTitle() {
        return PurchasingUtil.getString("POReviewListUI.ReturnText");
    }

    protected Class getVOClass() {
        return PurchaseOrderApprovalVO.class;
    }

    public TTable createTable() {
        BaseListTable table = (BaseListTable) super.createTable();
        // Neither link handler passes the clicked row, column or value on; each fires its action
        // with a null event, so what the action opens comes from the manager rather than from the
        // click.
        table.setHyperAction(0, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int col, Object value) {
                POReviewActionManager actionManager = (POReviewActionManager) getActionManager();
                actionManager.getDetailAction().actionPerformed(null);
            }

        });
        table.setHyperAction(1, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int col, Object value) {
                POReviewActionManager actionManager = (POReviewActionManager) getActionManager();
                actionManager.getEmployeeAction().actionPerformed(null);
            }

        });
        return table;
    }
}
