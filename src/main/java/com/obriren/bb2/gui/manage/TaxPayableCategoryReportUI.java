/*
 * Balance sheet category report opened on the "TAX" category.
 */
package com.obriren.bb2.gui.manage;

public class TaxPayableCategoryReportUI extends BalanceSheetCategoryReportUI {

   public TaxPayableCategoryReportUI() {
      super("TAX");
   }

}
