/*
 * Offers a home-page search with no inputs that lists every BOM approval. On search it returns a
 * BomApprovalListUI whose overrides fetch one page of approvals from the server by first index and
 * maximum length, and the total count for paging. Its header reuses the same title text as the
 * pane.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class BomHomePageSearchAllBomApprovalPane extends HomePageBaseSearchPane {
  public BomHomePageSearchAllBomApprovalPane() {
    super(EngineeringUtil.getString("BomHomePageSearchAllBomApprovalPane.title")); //$NON-NLS-1$
  }

  @Override
  public ClientUI getSearchResultUI() throws ServerActionException {
    // Nothing is fetched here; the server is queried only through these overrides of the list UI.
    BomApprovalListUI ui = new BomApprovalListUI() {
      @Override
      public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return EngServerActionManager.getInstance().findAllBomApprovals(firstIndex, maxLength);
      }

      @Override
      public int getTotalCount() throws ServerActionException {
        return EngServerActionManager.getInstance().getAllBomApprovalsCount();
      }

      @Override
      public String getHeaderTitle() {
        return EngineeringUtil.getString("BomHomePageSearchAllBomApprovalPane.title"); //$NON-NLS-1$
      }
    };
    return ui;
  }

}
