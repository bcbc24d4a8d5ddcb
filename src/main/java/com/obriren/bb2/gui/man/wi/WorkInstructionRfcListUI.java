package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.WorkInstructionRequestForChangeVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Collection;

import twaver.table.TTable;

/**
 * Subclasses supply getTotalCount and queryFromServer to choose which RFCs are listed; quick
 * search always searches by RFC text.
 */
public abstract class WorkInstructionRfcListUI extends AbstractListUI {


    protected AbstractActionManager createActionManager() {
        return new WorkInstructionRfcActionManager(this);
    }

    /**
     * Quick search count and data both use the RFC text search, so totals match the rows that are
     * paged in.
     */
    public int getCountOnQuickSearch(String searchText) throws ServerActionException {
        return ManServerActionManager.getInstance().getRFCCountByRFC(searchText);
    }

    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length)
            throws ServerActionException {
        return ManServerActionManager.getInstance().findRFCsByRFC(searchText, firstIndex, length);
    }

    /**
     * Gets the header title of the list table displaying the work instruction request for changes.
     */
    public String getHeaderTitle() {
        return ManufacturingUtil.getString("WorkInstructionRfcListUI.ReturnText");
    }


    /**
     * Gets the class type of the work instruction RFC.
     * @return WorkInstructionRequestForChangeVO.class
     */
    protected Class getVOClass() {
        return WorkInstructionRequestForChangeVO.class;
    }


    /**
     * Creates a new TTable with hyperlink action on the first column indicating the work instruction RFC details.
     */
    public TTable createTable() {
        // The cast needs the base createTable to return a BaseListTable for setHyperAction to be
        // available.
        final BaseListTable table =  (BaseListTable) super.createTable();
        table.setHyperAction(0, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int col, Object value) {
                WorkInstructionRfcActionManager am = (WorkInstructionRfcActionManager) getActionManager();
                // The clicked row, column and value are ignored; the detail action works from the
                // action manager's own state, so it must follow the current row selection.
                am.getDetailAction().actionPerformed(null);
            }
        });
        return table;
    }
}
