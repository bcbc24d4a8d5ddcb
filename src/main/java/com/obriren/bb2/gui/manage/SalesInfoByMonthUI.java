/*
 * Supplies the data and labels for a sales-by-month chart: the data comes from the manage server
 * action manager for monthCount months, and the title and legend text come from localized strings.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.InfoByMonthChartResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.ManageServerActionManager;

public class SalesInfoByMonthUI extends InfoByMonthChartUI{

    @Override
   public InfoByMonthChartResult getInfoByMonthChartResult(int mountCount) throws ServerActionException {
      return ManageServerActionManager.getInstance().getSalesInfoByMonth(monthCount);
    }

   @Override
   public String getTitle(int mountCount) {
      return ManagementUtil.getString("SalesInfoByMonthUI.VO_Title",monthCount+"");
   }

   /**
    * Each legend entry is the localized text with the currency code filled in.
    */
   @Override
   public String getLegandName(String currecy) {
      return ManagementUtil.getString("SalesInfoByMonthUI.Currency",currecy);
   }

}
