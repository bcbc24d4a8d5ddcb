/*
 * Home page search entry that lists every ECR approval record. getSearchResultUI() builds an
 * anonymous list window that pages through all records on the server by firstIndex and maxLength.
 * It uses the server's total count for paging and removes the quick search pane, so the list is
 * not narrowed.
 */
package com.obriren.bb2.gui.eng.ecr;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class ECRApprovalHomePageAllSearchPane
    extends HomePageBaseSearchPane
{

  public ECRApprovalHomePageAllSearchPane()
  {
    super(EngineeringUtil.getString("ECRApprovalHomePageAllSearchPane.Super"));
  }

  public ClientUI getSearchResultUI() throws ServerActionException
  {
    ECRApprovalListUI ui = new ECRApprovalListUI()
    {
      {
        // Runs as an instance initializer, after the list window's constructor, so the quick
        // search pane is removed only once the window has been built.
        this.getOperationPane().deleteQuickSearchPane();
      }

      public Collection queryFromServer(int firstIndex, int maxLength) throws
          ServerActionException
      {
        return EngServerActionManager.getInstance().findAllECRControl(
            firstIndex, maxLength);
      }

      public int getTotalCount() throws ServerActionException
      {
        return EngServerActionManager.getInstance().getAllECRControlCount();
      }

      public String getHeaderTitle()
      {
        return EngineeringUtil.getString("ECRApprovalHomePageAllSearchPane.HeaderTitle");
      }

    };
    ui.setTitle(EngineeringUtil.getString(
        "ECRApprovalHomePageAllSearchPane.Title"));
    ui.setHeaderTitle(EngineeringUtil.getString("ECRApprovalHomePageAllSearchPane.HeaderTitle"));
    return ui;
  }
}
