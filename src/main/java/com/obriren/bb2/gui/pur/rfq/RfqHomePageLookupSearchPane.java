/*
 * Opens a single RFQ directly by its number instead of listing matches. getSearchResultUI fetches
 * the RFQ through PurchasingServerActionManager and, when it is found, returns an RfqUI loaded
 * with it. A missing RFQ or a server error is reported to the user, and null is returned.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Open the rfq by an input string 
 *  
 */
public class RfqHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

  public RfqHomePageLookupSearchPane() {
    super(PurchasingUtil.getString("RfqHomePageLookupSearchPane.Super"), false);
    // The field starts with the literal RFQ prefix; unlike the RFQ-number search pane, no year is
    // added.
    this.getTextField().setText("RFQ");
  }

  /*
   * (non-Javadoc)
   * @see com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane#getSearchResultUI(java.lang.String)
   */
  protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
    try {
      RequestForQuoteVO vo = PurchasingServerActionManager.getInstance().getRequestForQuoteByRfqNumber(input);

      if (vo == null) {
        CommonUI.showMessage(this, PurchasingUtil.getString(
                                                              "RfqHomePageLookupSearchPane.NoRFQwithnumber0found", input));
        return null;
      }
      RfqUI ui = new RfqUI();
      ui.setVO(vo);
      return ui;
    } catch (ServerActionException ex) {
      ClientUtil.showException(ex);
      return null;
    }
  }
}
