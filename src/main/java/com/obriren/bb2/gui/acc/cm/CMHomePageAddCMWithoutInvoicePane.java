/*
 * Provides the home page entry that opens AddCMWithoutInvoicePane, supplying its dialog title and
 * button text.
 */
package com.obriren.bb2.gui.acc.cm;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class CMHomePageAddCMWithoutInvoicePane extends HomePageAddPane {

  /**
   * getAddActionPane
   * 
   * @return AddActionPane
   * @see com.obriren.bb2.gui.swing.homepage.HomePageAddPane#getAddActionPane()
   */
  public AddActionPane getAddActionPane() {
    // A new pane is made on every call, so each opening starts with a fresh form apart from the
    // defaulted credit account.
    return new AddCMWithoutInvoicePane();
  }

  /**
   * getAdd UITitle
   * 
   * @return String
   * @see com.obriren.bb2.gui.swing.homepage.HomePageAddPane#getAddUiTitle()
   */
  public String getAddUiTitle() {
    return AccountingUtil
        .getString("CMHomePage.2AddCreditMemoWithoutInvoice");
  }

  /**
   * Button Text
   * 
   * @return String
   */
  public String getButtonText() {

    // Swing renders the HTML wrapper, so the button text shows in blue.
    return "<html><font color=blue>"
        + AccountingUtil.getString("CMHomePage.2AddCreditMemoWithoutInvoicecolor")
        + "</font></html>";

  }
}
