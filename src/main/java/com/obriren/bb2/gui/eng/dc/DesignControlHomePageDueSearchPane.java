/*
 * Supplies a home-page search pane with no input field that opens a paged list of past-due design
 * controls. The result UI is an anonymous list subclass. Its page fetch and its total count both
 * call the engineering server action manager, so the list can page through rows by firstIndex and
 * length while showing the overall total.
 */
package com.obriren.bb2.gui.eng.dc;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class DesignControlHomePageDueSearchPane extends HomePageBaseSearchPane {

  public DesignControlHomePageDueSearchPane() {
    super(EngineeringUtil.getString("DesignControlHomePageDueSearchPane.SearchButton"));
  }

  public ClientUI getSearchResultUI() throws ServerActionException {
    DesignControlListUI ui = new DesignControlListUI() {
      // firstIndex and length select a window of rows: firstIndex 40 with length 20 asks for
      // twenty rows starting at position 40.
      public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
        return ((EngServerActionManager) EngServerActionManager.getInstance()).
            findPastDueDCs(firstIndex, length);
      }

      public int getTotalCount() throws ServerActionException {
        return (((EngServerActionManager) EngServerActionManager.getInstance()).
            getPastDueDCCount());
      }
    };
    ui.setTitle(EngineeringUtil.getString("DesignControlHomePageDueSearchPane.ResultUI.Title"));
    ui.setHeaderTitle(EngineeringUtil.getString("DesignControlHomePageDueSearchPane.ResultUI.HeaderTitle"));
    return (ui);
  }
}
