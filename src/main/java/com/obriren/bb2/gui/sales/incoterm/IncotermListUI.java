/*
 * Base table view for incoterm lists. Subclasses supply queryFromServer and getTotalCount, as the
 * home page search does. It removes the quick search pane, uses IncotermActionManager for its
 * actions, and turns column 0 into a hyperlink that opens the detail view.
 */
package com.obriren.bb2.gui.sales.incoterm;

import com.obriren.bb2.common.IncotermVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class IncotermListUI extends AbstractListUI {
    IncotermActionManager actionManager = new IncotermActionManager(this);

    public IncotermListUI() {
        // Runs in the constructor, so every list built from this class has no quick search.
        this.getOperationPane().deleteQuickSearchPane();
    }

    protected AbstractActionManager createActionManager() {
        return new IncotermActionManager(this);
    }
    
    public String getHeaderTitle() {
        return SalesUtil.getString("IncotermListUI.ReturnText");
    }

    protected Class getVOClass() {
        return IncotermVO.class;
    }

    public TTable createTable(){
        BaseListTable table = (BaseListTable)super.createTable();
        // The click handler uses neither the row, the column nor the value; it calls the action
        // manager's detail action with a null event.
        table.setHyperAction(0,new HyperLinkAction(){
            public void hyperLinkClicked(int row, int col, Object value) {
                IncotermActionManager actionManager = (IncotermActionManager)getActionManager();
                actionManager.getDetailAction().actionPerformed(null);
            }
        });
        return table;
    }
}
