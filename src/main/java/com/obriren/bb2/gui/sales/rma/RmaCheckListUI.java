/*
 * Abstract list of RMAs to review, using RMAListResult rows, the RmaCheckListConf.xml column setup
 * and an RmaActionManager. Its table turns column 11 into a link that sends the selected RMA to
 * the server for review and then reloads the list through the action manager's refresh action.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.RMAListResult;
import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Vector;

import twaver.table.TTable;

/**
 * <p>Title: class RmaCheckListUI </p>
 * <p>Description: List of RMAs to review</p>
 */

public abstract class RmaCheckListUI extends AbstractListUI {

    protected AbstractActionManager createActionManager() {
        return new RmaActionManager(this);
    }    

    public String getHeaderTitle() {
        return SalesUtil.getString("RmaListUI.ReturnText");
    }

     public String getConfFileName() {
            return "RmaCheckListConf.xml";
    }

    protected Class getVOClass() {
        return RMAListResult.class;
    }

    /**
     * Builds the default table and then attaches the review link; the cast expects the superclass
     * to return a BaseListTable.
     */
    public TTable createTable()
    {
        final BaseListTable table = (BaseListTable)super.createTable();
        // clicking the review column marks the selected RMA as reviewed
        table.setHyperAction(11,new HyperLinkAction()
            {
                public void hyperLinkClicked(int row,int col,Object value){
                    try {
                        // Uses the model's first selected row rather than the row argument, and
                        // takes the RMAListResult stored as that row's last element, so a row must
                        // be selected when the link is clicked.
                        Vector currentRow = (Vector)((Vector)getTable().getTableModel().getSelectedRows().get(0));
                        Object o = currentRow.get(currentRow.size()-1);
                        RMAListResult result = (RMAListResult)o;
                        // The full RMA record is fetched by its number, and that record is what
                        // reviewRma receives.
                        ReturnMaterialAuthorizationVO vo = SalesServerActionManager.getInstance().findRmaById(result.getRmaNumber());
                        SalesServerActionManager.getInstance().reviewRma(vo);
                        RmaActionManager actionManager = (RmaActionManager)getActionManager();
                        // The refresh reloads the list so it shows the reviewed RMA; a
                        // ServerActionException skips the refresh and is shown to the user
                        // instead.
                        actionManager.getRefreshAction().actionPerformed(null);
                    } catch (ServerActionException ex) {
                        ClientUtil.showException(RmaCheckListUI.this,ex);
                    }
                }
            }
        );
        return table;
    }
}
