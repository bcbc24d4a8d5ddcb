/*
 * Looks up one design control by the number typed into a text field and opens its detail UI, or
 * shows a message when no control matches. Unlike the list panes, the server is queried once and
 * directly, and the value object it returns goes into a new detail UI.
 */
package com.obriren.bb2.gui.eng.dc;

import com.obriren.bb2.common.DesignControlVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class DesignControlHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {
  public DesignControlHomePageLookupSearchPane() {
    super(EngineeringUtil.getString("DesignControlHomePageLookupSearchPane.SearchButton"), false);
    // The field starts filled with EDC, so the user edits from that text.
    getTextField().setText("EDC");
  }

  protected ClientUI getSearchResultUI(String input) throws ServerActionException {
    DesignControlVO vo = ((EngServerActionManager) EngServerActionManager.getInstance()).getDCByDcNumber(input);
    // When no match exists the user gets a message naming the input, and null is returned in place
    // of a UI.
    if (vo == null) {
      CommonUI.showMessage(this, EngineeringUtil.getString("DesignControlHomePageLookupSearchPane.NoRecords", input));
      return null;
    } else {
      DesignControlUI ui = new DesignControlUI();
      ui.setVO(vo);
      return ui;
    }
  }
}
