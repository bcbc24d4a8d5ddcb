/*
 * Links work order cells to the work order view and marks cancelled orders. actionPerformed
 * reduces the clicked value to a work order number and opens that order.
 * getTableCellRendererComponent shows item keys as "order.item" text in blue. For other values it
 * finds the row's backing object through the table type, then strikes through and reddens
 * cancelled work orders or items.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderListResult;
import com.obriren.bb2.gui.base.OrderAndStatus;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.wo.workorder.WorkOrderActionManager;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;

import twaver.table.TTable;

public class WORenderer extends CenteredHyperRenderer implements ActionRenderer {

   @Override
   public void actionPerformed(final Component parent, final Object value) {
      // The order number comes from an OrderAndStatus or a WorkOrderItemPK. Any other value is
      // split on dots and the part before the first dot is kept, so "1234.2" opens order "1234",
      // and a value without a dot is used whole.
      String woNumber = "";
      if (value instanceof OrderAndStatus) {
         woNumber = ((OrderAndStatus) value).getOrderNumber();
      } else if (value instanceof WorkOrderItemPK) {
         woNumber = ((WorkOrderItemPK) value).getWorkOrderNumber();
      } else {
         String[] woNumbers = value.toString().split("\\.");
         woNumber = woNumbers[0];
      }
      WorkOrderActionManager.showWorkOrder(parent, woNumber);
   }

   /**
    * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
    */
   @Override
   public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus,
         final int row, final int column) {

      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

      // OrderAndStatus values keep the rendering from the super call unchanged.
      if (value instanceof OrderAndStatus) {
         return this;
      }else if(value instanceof WorkOrderItemPK){
         // Item keys are joined as order number, dot, item number, so order "1234" with item "2"
         // renders from "1234.2". The tooltip reuses the rendered text.
         setText(getRendererHtmlText(new StringBuilder()
            .append(((WorkOrderItemPK) value).getWorkOrderNumber())
            .append(".")
            .append(((WorkOrderItemPK) value).getWorkOrderItemNumber()).toString(), true));
         setToolTipText(getText());
         setForeground(Color.blue);
         return this;
      }
      // For HyperElementTable and HyperTTreeTable, the row's backing object is the element's user
      // object. Any other table must be a TTable whose last row-data column holds that object.
      Object o = null;
      if (table instanceof HyperElementTable) {
         o = ((HyperElementTable) table).getElementByRowIndex(row).getUserObject();    
      }else if (table instanceof HyperTTreeTable) {
         HyperTTreeTable tempTable = (HyperTTreeTable) table;
         o = tempTable.getElementByRowIndex(row).getUserObject();
      }else{
         Vector rowData=((TTable) table).getRowDataByRowIndex(row);
         o = rowData.lastElement();
      }
      if(o instanceof WorkOrderListResult){
         WorkOrderListResult result = (WorkOrderListResult)o;
         // Only a status exactly equal to "CANCELLED" strikes the text through and turns it red;
         // other statuses keep the super call's rendering.
         if(result.getStatus().equals("CANCELLED") ){
            setText( new StringBuilder("<html><s>").append(value.toString()).append("</s></html>").toString());
            setForeground(Color.red);
         }
      }else if(o instanceof WorkOrderItemListResult){
         WorkOrderItemListResult vo = (WorkOrderItemListResult)o;
         if(vo.getStatus().equals("CANCELLED")){
            setText(new StringBuilder("<html><s>").append(value.toString()).append("</s></html>").toString());
            setForeground(Color.red);
         }
      }     
      return this;

   }

}
