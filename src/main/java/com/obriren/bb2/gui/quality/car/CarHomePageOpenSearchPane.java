/*
 * Builds a home-page pane with no inputs that opens a paged list of CARs whose status is "OPEN".
 * The anonymous CarListUI removes its quick-search pane and reads the same column configuration
 * file as the past-due list. findCarsByStatus supplies the pages and getCarsCountByStatus the
 * total, both with the same status literal.
 */
package com.obriren.bb2.gui.quality.car;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class CarHomePageOpenSearchPane extends HomePageBaseSearchPane {
  public CarHomePageOpenSearchPane() {
    super(QualityUtil.getString("CarHomePageOpenSearchPane.Super"));
  }

  @Override
  public ClientUI getSearchResultUI() throws ServerActionException {
    CarListUI carListUI = new CarListUI() {
      {
        // This runs after the superclass constructor, so the operation pane exists when its
        // quick-search part is removed.
        getOperationPane().deleteQuickSearchPane();
      }

      @Override
      protected String getConfFileName() {
        return "CorrectiveActionRequestVOOpenDue.xml";
      }

      public Collection queryFromServer(int first, int total) throws ServerActionException {
        // The count below uses the same "OPEN" literal, so the pager's total matches the rows it
        // fetches.
        return QualityServerActionManager.getInstance().findCarsByStatus("OPEN", first, total);
      }

      public int getTotalCount() throws ServerActionException {
        return QualityServerActionManager.getInstance().getCarsCountByStatus("OPEN");
      }
    };
    carListUI.setHeaderTitle(QualityUtil.getString("CarHomePageOpenSearchPane.HeaderTitle"));
    carListUI.setTitle(QualityUtil.getString("CarHomePageOpenSearchPane.Title"));

    return carListUI;
  }
}
