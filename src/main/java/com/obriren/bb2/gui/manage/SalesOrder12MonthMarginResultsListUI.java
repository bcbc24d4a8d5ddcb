/*
 * Base for list views whose rows are SalesOrder12MonthMarginResult objects, headed by a localized
 * sales-by-margin title; subclasses supply the remaining list behaviour.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.SalesOrder12MonthMarginResult;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class SalesOrder12MonthMarginResultsListUI extends AbstractListUI {

   	protected Class getVOClass() {
   		return SalesOrder12MonthMarginResult.class;
   	}

      public String getHeaderTitle(){
         return ManagementUtil.getString("SalesOrder12MonthMarginResultsListUI.SalesbyMargin12MonthAvg");
      }
   	
}
