/*
 * Supplies the network name and localized title for a network home page showing the work order box
 * graphic.
 */
package com.obriren.bb2.gui.wo;

import com.obriren.bb2.gui.base.NetWorkHomePage;

public class WorkOrderBoxHomePage extends NetWorkHomePage {
   protected String getNetWorkName() {
      return "Work Order Box";
   }

   public String getTitle() {
      return WorkOrderUtil.getString("WorkOrderBoxHomePage.WorkOrderBoxGraphic");
   }
}
