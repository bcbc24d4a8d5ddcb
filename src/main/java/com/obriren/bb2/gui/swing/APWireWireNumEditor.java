/*
 * Edits a wire number in an APSetupWirePaymentTree and refuses to commit a value already in the
 * tree's list of old wire numbers.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.apcashier.APSetupWirePaymentTree;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;

import twaver.table.editor.StringEditor;

public class APWireWireNumEditor extends StringEditor{
  private APSetupWirePaymentTree table;
  
  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    // The cast limits this editor to APSetupWirePaymentTree tables, and stopCellEditing relies on
    // the table stored here.
    this.table=(APSetupWirePaymentTree)table;
    return super.getTableCellEditorComponent(table, value, isSelected, row, column);
  }

  /**
   * check wireNum is exist
   * return false if cancel editor,else return true
   */
  public boolean stopCellEditing() {
    String s = (String) super.getCellEditorValue();
    Vector old=table.getOldWireNum();
    // A duplicate shows a message, cancels the edit and returns false, so nothing is committed.
    if(old.contains(s)){
      CommonUI.showMessage(table, s+" is exist");
      cancelCellEditing();
      return false;
    }else{
      return super.stopCellEditing();
    }
  }
}
