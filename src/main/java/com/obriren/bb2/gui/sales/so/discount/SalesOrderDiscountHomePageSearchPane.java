/*
 * Home page entry whose search opens the list of all part discount codes, labelled from the sales
 * resource bundle.
 */
package com.obriren.bb2.gui.sales.so.discount;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class SalesOrderDiscountHomePageSearchPane extends HomePageBaseSearchPane {

  public SalesOrderDiscountHomePageSearchPane() {
    super(SalesUtil
        .getString("SalesOrderDiscountHomePageSearchPane.2SearchAllDiscountCode"));
  }

  /**
   * No search criteria are used; each call creates a new list screen showing every record.
   */
  public ClientUI getSearchResultUI() throws ServerActionException {
    ClientUI ui = new SalesOrderDiscountListUI();
    return ui;
  }
}
