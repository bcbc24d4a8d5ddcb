/*
 * Provides the shared list of on-loan records for the review workflow: rows come from a paged
 * server query, and the quick search matches loan numbers by prefix. Two hyperlink columns act on
 * the selected row, one opening its detail view through the action manager and one sending a
 * review for the loan and then refreshing the list. Subclasses supply the main query; this class
 * fixes the row type, the column setup file and the link behaviour.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.OnLoanListResult;
import com.obriren.bb2.common.OnLoanVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;
import java.util.Vector;

import twaver.table.TTable;

/**
 * Base list for loans awaiting review; column 0 opens the loan, column 9 reviews it.
 */
public abstract class OnLoanCheckListUI extends AbstractListUI {
    OnLoanActionManager actionManager = new OnLoanActionManager(this);

    /**
     * The hyperlink handlers below reach the manager through getActionManager(), which must
     * therefore return an OnLoanActionManager for their casts to hold.
     */
    protected AbstractActionManager createActionManager() {
        return new OnLoanActionManager(this);
    }

    public String getConfFileName() {
        return "OnLoanCheckListConf.xml";
    }

    public String getHeaderTitle() {
        return "";
    }

    protected Class getVOClass() {
        return OnLoanListResult.class;
    }

    public TTable createTable() {
        BaseListTable table = (BaseListTable)super.createTable();
        // The clicked row and value are ignored; the detail action works from the table's current
        // selection.
        table.setHyperAction(0, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int col, Object value) {
                OnLoanActionManager actionManager = (OnLoanActionManager)getActionManager();
                actionManager.getDetailAction().actionPerformed(null);
            }
        });
        // clicking column 9 marks the selected loan as reviewed
        table.setHyperAction(9, new HyperLinkAction() {
            public void hyperLinkClicked(final int row, int col, Object value) {
                try {
                    // Reads the first selected row from the model rather than the clicked row
                    // index. The last cell of each row vector holds the OnLoanListResult behind
                    // it.
                    Vector currentRow = (Vector)getTable().getTableModel().getSelectedRows().get(0);
                    Object o = currentRow.get(currentRow.size() - 1);
                    OnLoanListResult result = (OnLoanListResult)o;
                    // The review call takes a full OnLoanVO, so the loan is fetched again by
                    // number first; the list is then refreshed so the row shows the new state.
                    OnLoanVO vo = WarehouseServerActionManager.getInstance().getOnLoanByLoanNumber(result.getLoanNumber());
                    WarehouseServerActionManager.getInstance().reviewOnLoan(vo);
                    OnLoanActionManager actionManager = (OnLoanActionManager)getActionManager();
                    actionManager.getRefreshAction().actionPerformed(null);
                } catch (ServerActionException e) {
                    // On failure the error is shown over this list and no refresh happens.
                    ClientUtil.showException(OnLoanCheckListUI.this, e);
                }
            }
        });
        return table;
    }

    /**
     * The quick search pages by loan number from firstIndex for up to length rows;
     * getCountOnQuickSearch must use the same text so paging totals agree.
     */
    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
        return WarehouseServerActionManager.getInstance().findOnLoansByLoanNumber(searchText, firstIndex, length);
    }

    public int getCountOnQuickSearch(String searchText) throws ServerActionException {
        return WarehouseServerActionManager.getInstance().getOnLoansByLoanNumberCount(searchText);
    }

    public String getQuickSearchTitle(String searchText) {
        return WareHouseUtil.getString("OnLoanCheckListUI.OnLoansofloanNumberstart") + " " + searchText + ".";
    }
}
