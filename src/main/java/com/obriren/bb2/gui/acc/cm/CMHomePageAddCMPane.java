package com.obriren.bb2.gui.acc.cm;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * CM Home PageAddCMPane
 */
public class CMHomePageAddCMPane extends HomePageAddPane {

  /**
   * getAddActionPane
   * 
   * @return AddActionPane
   * @see com.obriren.bb2.gui.swing.homepage.HomePageAddPane#getAddActionPane()
   */
  public AddActionPane getAddActionPane() {
    // A new pane is created on each call, so every add starts with empty fields.
    return new AddCMPane();
  }

  /**
   * getAdd UITitle
   * 
   * @return String
   * @see com.obriren.bb2.gui.swing.homepage.HomePageAddPane#getAddUiTitle()
   */
  public String getAddUiTitle() {
    return AccountingUtil.getString("CMHomePage.2AddCreditMemo");
  }

  /**
   * Button Text
   * 
   * @return String
   */
  public String getButtonText() {

    // The label is wrapped in HTML so the Swing button shows it in blue.
    return "<html><font color=blue>"
        + AccountingUtil.getString("CMHomePage.2AddCreditMemocolor")
        + "</font></html>";
  
}
}
