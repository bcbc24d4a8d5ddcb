/*
 * A home-page search entry whose result is an approval list. The list fetches all work order
 * approvals from the server one page at a time and uses the server's total count for paging.
 */
package com.obriren.bb2.gui.wo.approval;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;

public class WOApprovalHomePageSearchAllPane extends HomePageBaseSearchPane {
  public WOApprovalHomePageSearchAllPane() {
    super(WorkOrderUtil.getString("WOWorksheetHomepage.2SearchAllApprovals"));
  }

  public ClientUI getSearchResultUI() throws ServerActionException {
    WOApprovalListUI ui = new WOApprovalListUI() {
      // Returns one page of at most maxLength approvals, starting at the zero-or-more offset
      // firstIndex.
      public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return WorkOrderServerActionManager.getInstance().findAllWorkOrderApprovals(firstIndex, maxLength);
      }

      // Counts every approval on the server, no matter which page is shown.
      public int getTotalCount() throws ServerActionException {
        return WorkOrderServerActionManager.getInstance().getAllWorkOrderApprovalsCount();
      }
    };
    ui.setTitle(WorkOrderUtil.getString("WOWorksheetHomepage.AllApprovals"));
    ui.setHeaderTitle(WorkOrderUtil.getString("WOWorksheetHomepage.AllWOApprovals"));
    return ui;
  }
}
