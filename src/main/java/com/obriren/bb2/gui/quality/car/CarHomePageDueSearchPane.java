/*
 * Builds a home-page pane with no inputs that opens a paged list of past-due CARs. The anonymous
 * CarListUI removes its quick-search pane and names its own column configuration file. It pages
 * through findCarsByPastDue, and getCarsCountByPastDue supplies the total.
 */
package com.obriren.bb2.gui.quality.car;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class CarHomePageDueSearchPane extends HomePageBaseSearchPane {
  public CarHomePageDueSearchPane() {
    super(QualityUtil.getString("CarHomePageDueSearchPane.Super"));
  }

  @Override
  public ClientUI getSearchResultUI() throws ServerActionException {
    CarListUI carListUI = new CarListUI() {
      {
        // This instance initializer runs after the CarListUI constructor, so the operation pane
        // already exists when its quick-search part is removed.
        getOperationPane().deleteQuickSearchPane();
      }

      @Override
      protected String getConfFileName() {
        // The open-status pane uses the same configuration file, so both lists show the same
        // columns.
        return "CorrectiveActionRequestVOOpenDue.xml";
      }

      public Collection queryFromServer(int first, int total) throws ServerActionException {
        return QualityServerActionManager.getInstance().findCarsByPastDue(first, total);
      }

      public int getTotalCount() throws ServerActionException {
        return QualityServerActionManager.getInstance().getCarsCountByPastDue();
      }
    };

    carListUI.setHeaderTitle(QualityUtil.getString("CarHomePageDueSearchPane.HeaderTitle"));
    carListUI.setTitle(QualityUtil.getString("CarHomePageDueSearchPane.Title"));

    return carListUI;
  }
}
