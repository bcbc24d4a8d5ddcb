/*
 * Shows a centered make/buy code as its localized label, using a lookup built on every render
 * call.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;

public class MakeBuyRenderer extends CenteredRenderer
{
   public Component getTableCellRendererComponent(JTable table, Object value,
                                                  boolean isSelected, boolean hasFocus, int row, int column)
   {
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      // Labels are looked up on each call, so they follow the current language bundle.
      String make=GeneralUtil.getString("MakeBuyComboBox.MAKE");
      String buy=GeneralUtil.getString("MakeBuyComboBox.BUY");
      String other=GeneralUtil.getString("MakeBuyComboBox.X");
      Map<String,String> map = new HashMap<String,String>();

      map.put("MAKE", make);
      map.put("BUY", buy);
      map.put("X", other);
      // A value other than MAKE, BUY or X gets null from the map, which leaves the cell without
      // text.
      setText(map.get(value));
      return this;
   }

}
