/*
 * Abstract base list of ECN review records whose subclasses supply the server query and count.
 * Rows map to ECNReviewVO. The table built here links column 0 to the manager's detail action and
 * column 1 to its employee action, which opens the selected row's employee card.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.common.ECNReviewVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class ECNApprovalListUI extends AbstractListUI {

    /**
     * ECNApprovalEditUI calls this instance directly to refresh the list, while the table's
     * hyperlinks use the manager returned by getActionManager.
     */
    ECNApproveActionManager actionManager = new ECNApproveActionManager(this);
    
    protected AbstractActionManager createActionManager() {
        return new ECNApproveActionManager(this);
	}
    
    public String getHeaderTitle() {
        return EngineeringUtil.getString("ECNApprovalListUI.ReturnText");
    }
    
    protected Class getVOClass() {
        return ECNReviewVO.class;
    }
    
    public TTable createTable() {
        BaseListTable table = (BaseListTable)super.createTable();
        //  column 0 links to the detail UI, column 1 to the employee card
        table.setHyperAction(0, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int col, Object value) {
                ECNApproveActionManager actionManager = (ECNApproveActionManager)getActionManager();
                // The clicked row, column and value are not passed on; the action is invoked with
                // a null event.
                actionManager.getDetailAction().actionPerformed(null);
            }
        });
        table.setHyperAction(1, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int col, Object value) {
                ECNApproveActionManager actionManager = (ECNApproveActionManager)getActionManager();
                actionManager.getEmployeeAction().actionPerformed(null);
            }
        });
        return table;
    }
}
