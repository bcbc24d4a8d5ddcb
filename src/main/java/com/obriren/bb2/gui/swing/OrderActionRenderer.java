/*
 * Renders table cells as centered text, swapping each value for its translation when one exists
 * and falling back to the raw value otherwise.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class OrderActionRenderer extends DefaultTableCellRenderer{
  
  public OrderActionRenderer(){
    setHorizontalAlignment(SwingConstants.CENTER);
  }
  
  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    // A null cell value is checked before it is dereferenced and is shown as empty text.
    if(value != null && !ClientUtil.isNullObject(value.toString())){
      // The lookup key drops every space and slash from the value, so "Ship / Receive" becomes key
      // "OrderActionRenderer.ShipReceive".
      String temp = BB2Translator.getString("OrderActionRenderer."+value.toString().replaceAll(" ", "").replaceAll("/", ""));
      // The translator handing back the key unchanged is taken to mean no translation exists, and
      // the raw value is shown.
      if(temp.equals("OrderActionRenderer."+value.toString().replaceAll(" ", "").replaceAll("/", ""))){
        setText(value.toString());
      }else{
        setText(BB2Translator.getString("OrderActionRenderer."+value.toString().replaceAll(" ", "").replaceAll("/", "")));
      }
    }else{
      setText("");
    }
    return this;
  }
  
  
}
