/*
 * Opens the work order issue view when a work order item row is clicked, passing the row's item
 * key with the false flag.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.wo.workorder.WorkOrderItemActionManager;

import java.awt.Component;

/**
 * This class is work order to issue renderer
 * 
 * 
 */
public class WordOrderToIssueRenderer extends CenteredHyperRenderer implements CustomRenderer {

   /**
    * Will show the work order issue ui
    * 
    */
   @Override
   public void actionPerformed(final Component parent, final Object value) {
      // Values other than WorkOrderItemListResult, and rows without an item key, do nothing.
      if (value instanceof WorkOrderItemListResult) {
         WorkOrderItemListResult vo = (WorkOrderItemListResult) value;
         if (vo != null && vo.getWoItemPk() != null) {
            WorkOrderItemActionManager.showWorkOrderIssueUI(parent, vo.getWoItemPk(), false);
         }
      }

   }

}
