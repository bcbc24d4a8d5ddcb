/*
 * Supplies the data and labels for a chart of booked sales orders for the current fiscal year,
 * fetched from the manage server action manager; the labels come from sales localized strings.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.InfoByMonthChartResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.ManageServerActionManager;

public class SalesInfoFiscalYearUI extends InfoByMonthChartUI{

   public SalesInfoFiscalYearUI(){
      super(false);
   }

   @Override
    public InfoByMonthChartResult getInfoByMonthChartResult(int mountCount) throws ServerActionException{
      return ManageServerActionManager.getInstance().getSalesInfoByFiscalYear();
   }

   @Override
   public String getLegandName(String currency) {
      return SalesUtil.getString("SalesInfoFiscalYearUI.FiscalYearSalesin",currency);
   }

   @Override
   public String getTitle(int mountCount) {
      return SalesUtil.getString("SalesInfoFiscalYearUI.BookedSalesOrdersforthisFiscalYear");
   }

}
