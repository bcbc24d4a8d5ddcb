/*
 * Pages through work-instruction approvals for the list screen, filtered by employee ID text. The
 * full list and the quick search use the same server count and find calls; the full list passes an
 * empty text and the quick search passes the user's text. Actions on rows go through the approval
 * action manager.
 */
package com.obriren.bb2.gui.man.wi.wiapproval;

import com.obriren.bb2.common.WorkInstructionApprovalVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;

import java.util.Collection;

public class WorkInstructionApprovalListUI extends AbstractListUI {

    protected Class getVOClass() {
        return WorkInstructionApprovalVO.class;
    }

    protected AbstractActionManager createActionManager() {
        return new WorkInstructionApprovalActionManager(this);
    }

    public int getTotalCount() throws ServerActionException {
        // queryFromServer passes the same empty text, so the total and the fetched rows come from
        // the same query.
        return ManServerActionManager.getInstance().getWorkInstructionApprovalByEmployeeIDCount(""); //$NON-NLS-1$
    }

    public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
        // firstIndex and length select one page of rows.
        return ManServerActionManager.getInstance().findWorkInstructionApprovalByEmployeeID("", firstIndex, length); //$NON-NLS-1$
    }

    public int getCountOnQuickSearch(String searchText) throws ServerActionException {
        // Count and data for a quick search use the same searchText so the pager's total matches
        // the rows shown.
        return ManServerActionManager.getInstance().getWorkInstructionApprovalByEmployeeIDCount(searchText);
    }

    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
        return ManServerActionManager.getInstance().findWorkInstructionApprovalByEmployeeID(searchText, firstIndex, length);
    }

    public String getHeaderTitle() {
        return ManufacturingUtil.getString("WorkInstructionApprovalListUI.AllWorkInstructionApprovals"); //$NON-NLS-1$
    }

    public String getQuickSearchTitle(String searchText) {
        // The search text is appended after the localized prefix and closed with a double quote.
        return ManufacturingUtil.getString("WorkInstructionApprovalListUI.WorkInstructionApprovalsstartingwith") + searchText + "\""; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
