/*
 * Searches RFQs by an entered RFQ number and shows the matches in a paged RfqListUI. The text
 * field is prefilled from ClientUtil.getSearchPrefixWithYear. getSearchResultUI binds the
 * submitted input into both the count query and the page query.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Search the rfq by an input string
 *  
 */
public class RfqHomePageByRfqSearchPane extends HomePageSingleTextFieldSearchPane {

  public RfqHomePageByRfqSearchPane() {
    super(PurchasingUtil.getString("RfqHomePageByRfqSearchPane.Super"), true);
    this.getTextField().setText(ClientUtil.getSearchPrefixWithYear("RFQ"));
  }

  /*
   * (non-Javadoc)
   * @see com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane#getSearchResultUI(java.lang.String)
   */
  protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
    // input is final and captured by the anonymous list, so every page request and count uses the
    // string submitted at search time.
    RfqListUI ui = new RfqListUI(false) {
      public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
        return PurchasingServerActionManager.getInstance().findRequestForQuoteListResultsByRfqNumber(
                                                                                                           input, firstIndex, length);
      }

      public int getTotalCount() throws ServerActionException {
        return PurchasingServerActionManager.getInstance().getRequestForQuoteListResultsCountByRfqNumber(
                                                                                                        input);
      }
    };
    ui.setTitle(PurchasingUtil.getString("RfqHomePageByRfqSearchPane.Title"));
    // The submitted string is passed as the argument of the header message, so the header shows
    // the term that was searched.
    ui.setHeaderTitle(PurchasingUtil.getString("RfqHomePageByRfqSearchPane.HeaderTitle", input));
    return ui;
  }
}
