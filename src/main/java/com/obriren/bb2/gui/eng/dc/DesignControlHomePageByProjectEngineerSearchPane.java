/*
 * Builds a home-page search pane with one text field that lists the design controls whose engineer
 * name matches the typed text. The search method returns an anonymous list UI. Its page fetch and
 * its total count both call the engineering server action manager with the same captured input, so
 * the rows paged in and the total shown use one filter.
 */
package com.obriren.bb2.gui.eng.dc;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class DesignControlHomePageByProjectEngineerSearchPane extends HomePageSingleTextFieldSearchPane {

  public DesignControlHomePageByProjectEngineerSearchPane() {
    super(EngineeringUtil.getString("DesignControlHomePageByProjectEngineerSearchPane.SearchButton"), true);
  }

  protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
    // The input is final so that this anonymous subclass can capture it, and every later page or
    // count request reuses that same text.
    DesignControlListUI ui = new DesignControlListUI() {
      public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
        return ((EngServerActionManager) EngServerActionManager.getInstance()).
            findDCsByEngineerNameLike(input, firstIndex, length);
      }

      public int getTotalCount() throws ServerActionException {
        return (((EngServerActionManager) EngServerActionManager.getInstance()).
            getDCCountByEngineerNameLike(input));
      }
    };
    // The search text is passed as the message argument, so both the window title and the header
    // name the searched engineer text.
    ui.setTitle(EngineeringUtil.getString("DesignControlHomePageByProjectEngineerSearchPane.ResultUI.Title", input));
    ui.setHeaderTitle(EngineeringUtil.getString("DesignControlHomePageByProjectEngineerSearchPane.ResultUI.HeaderTitle", input));
    return (ui);
  }
}
