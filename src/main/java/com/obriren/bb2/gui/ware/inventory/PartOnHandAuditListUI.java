/*
 * Builds an abstract on-hand audit list: its rows are AuditOnDemandResult values shown in a
 * PartOnHandAuditTable, and an info pane below the table holds the audit button.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.AuditOnDemandResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;

import twaver.table.TTable;

public abstract class PartOnHandAuditListUI extends AbstractListUI {
    public PartOnHandAuditListUI() {
        super(false);
    }
    
    protected Class getVOClass() {
    	return AuditOnDemandResult.class;
    }

    protected boolean hasInfoPane() {
        return true;
    }

    /**
     * Builds a new pane on each call and gives it this list, so its audit action can press this
     * list's refresh button.
     */
    public ListUIInfoPane getInfoPane() {
        return new PartOnHandAuditUIInfoPane(this);
    }
    
    /**
     * Returns a throwaway object because PartOnHandAuditUIInfoPane.setData has an empty body and
     * never reads it.
     */
    public Object getInfoPaneData() throws ServerActionException {
    	// doesn't need main data
        return new Object();
    }

    protected TTable createTable() {
        return new PartOnHandAuditTable();
    }

}
