/*
 * Home page entry for adding a payable without a purchase order receiver. It opens APAddPane and
 * uses the same localized text for the window title and the button.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class APHomePageAddAPPane extends HomePageAddPane
{
  public APHomePageAddAPPane()
  {
    super();
  }
  @Override
  public AddActionPane getAddActionPane()
  {
    return new APAddPane();
  }

  @Override
  public String getAddUiTitle()
  {
    return AccountingUtil.getString("APDetailUI.AddPayableWithoutPurchaseOrderReceiver");
  }

  @Override
  public String getButtonText()
  {
    // The text is wrapped in HTML so the Swing button label renders in blue.
    return new StringBuilder("<html><font color=blue>").append(AccountingUtil.getString("APDetailUI.AddPayableWithoutPurchaseOrderReceiver")).append("</font></html>").toString();
  }

}
