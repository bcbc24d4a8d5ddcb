/*
 * Formats a wire-payment amount cell through the parent renderer, then, inside an
 * APSetupWirePaymentTree, tints it pink when the row's amount to be paid is greater than its due
 * amount.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.acc.apcashier.APSetupWirePaymentTree;
import com.obriren.bb2.gui.acc.apcashier.AccountPayableCheckRunItemVOAddNode;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

public class APWireCheckTotalRenderer extends NumberwithTwoRenderer {
  APSetupWirePaymentTree tree;
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      if(table instanceof APSetupWirePaymentTree){
        if(tree==null){
          tree=(APSetupWirePaymentTree)table;
        }
        AccountPayableCheckRunItemVOAddNode item =(AccountPayableCheckRunItemVOAddNode) tree.getElementByRowIndex(row);
        // Both amounts must be non-null; e.g. to be paid 150.00 against due 100.00 turns pink,
        // while equal amounts stay white.
        if(item.getToBePaid()!=null&&item.getDue()!=null&&item.getToBePaid().compareTo(item.getDue())>0){
          this.setBackground(Color.PINK);
        }else{
          // Set on every call because one component paints many cells, so a pink row would
          // otherwise leak into later cells.
          this.setBackground(Color.WHITE);
        }
      }
      return this;
    }
}
