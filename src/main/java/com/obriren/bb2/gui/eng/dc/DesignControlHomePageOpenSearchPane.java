/*
 * Supplies a home-page search pane with no input field that opens a paged list of open design
 * controls. Its result UI is an anonymous list subclass that sends page fetches and the total
 * count to the engineering server action manager with no filter argument. Each call queries the
 * server again.
 */
package com.obriren.bb2.gui.eng.dc;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class DesignControlHomePageOpenSearchPane extends HomePageBaseSearchPane {

  public DesignControlHomePageOpenSearchPane() {
    super(EngineeringUtil.getString("DesignControlHomePageOpenSearchPane.SearchButton"));
  }

  public ClientUI getSearchResultUI() throws ServerActionException {
    // The two overrides must describe the same set of records so that the total matches the rows
    // that can be paged in.
    DesignControlListUI ui = new DesignControlListUI() {
      public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
        return ((EngServerActionManager) EngServerActionManager.getInstance()).
            findOpenDCs(firstIndex, length);
      }

      public int getTotalCount() throws ServerActionException {
        return (((EngServerActionManager) EngServerActionManager.getInstance()).
            getOpenDCCount());
      }
    };
    ui.setTitle(EngineeringUtil.getString("DesignControlHomePageOpenSearchPane.ResultUI.Title"));
    ui.setHeaderTitle(EngineeringUtil.getString("DesignControlHomePageOpenSearchPane.ResultUI.HeaderTitle"));
    return (ui);
  }
}
