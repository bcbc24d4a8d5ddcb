/*
 * Home page showing the network named Accounting Box Work Flow, titled from the AccountingAccess
 * bundle.
 */
package com.obriren.bb2.gui.acc;

import com.obriren.bb2.gui.base.NetWorkHomePage;

public class AccountBoxHomePage extends NetWorkHomePage {

   @Override
   protected String getNetWorkName() {
      return "Accounting Box Work Flow";
   }

   @Override
   public String getTitle() {
      return AccountingUtil.getString("AccountBoxHomePage.AccountBoxGraphic");
   }
}
