/*
 * Abstract list of RTV approval records, typed to RTVApprovalVO. Subclasses supply the paged
 * server query and total count, as the home page search pane does. The table makes column 0 a link
 * to the detail action and column 1 a link to the employee action. Both links go through the
 * action manager returned by getActionManager, which createActionManager builds for this list.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.RTVApprovalVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class RTVReviewListUI extends AbstractListUI {
    /**
     * The hyperlink handlers below do not use this field; they fetch the manager through
     * getActionManager instead.
     */
    RTVReviewActionManager actionManager = new RTVReviewActionManager(RTVReviewListUI.this);

    public RTVReviewListUI() {
        super();
    }

    protected AbstractActionManager createActionManager() {
        return new RTVReviewActionManager(RTVReviewListUI.this);
    }

    public String getHeaderTitle() {
        return PurchasingUtil.getString("RTVReviewListUI.RTVApproval");
    }

    protected Class getVOClass() {
        return RTVApprovalVO.class;
    }

    @Override
    public TTable createTable() {
        BaseListTable result = (BaseListTable)super.createTable();
        // The clicked row, column and value are not passed on; the detail action is run with a
        // null event.
        result.setHyperAction(0, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int col, Object value) {
            	RTVReviewActionManager actionManager = (RTVReviewActionManager)RTVReviewListUI.this.getActionManager();
                actionManager.getDetailAction().actionPerformed(null);
            }
        });
        // Column 1 links to the employee action in the same way, also with a null event.
        result.setHyperAction(1, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int col, Object value) {
            	RTVReviewActionManager actionManager = (RTVReviewActionManager)RTVReviewListUI.this.getActionManager();
                actionManager.getEmployeeAction().actionPerformed(null);
            }
        });
        return result;
    }
}
