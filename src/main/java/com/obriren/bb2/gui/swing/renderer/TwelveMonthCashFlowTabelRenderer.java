/*
 * Renders numeric table cells right-aligned with two decimals, shows negative numbers in red
 * inside parentheses, and uses the plain two-decimal text as the tooltip. The constructor sets the
 * alignment once. Each render call reformats the cell after the default renderer has filled it in.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.ClientUtil;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class TwelveMonthCashFlowTabelRenderer extends DefaultTableCellRenderer {

   public TwelveMonthCashFlowTabelRenderer() {
      super();
      setHorizontalAlignment(SwingConstants.RIGHT);
   }


   private static final String LEFT = "<html><font color=red>(";
   private static final String RIGHT = ")</font></html>";

   public Component getTableCellRendererComponent(final JTable table, final Object value, 
                                                  final boolean isSelected, final boolean hasFocus, final int row, final int column) {
      // The default renderer sets the colors and the value's text first. Numbers then get their
      // text replaced, and any other value keeps the default text.
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      if (value instanceof Number) {
         Number data = (Number) value;
         setText(getHtmlFromNumber(data));
         setToolTipText(ClientUtil.getNumberStringWithTwoDigits(data));
      }
      return this;
   }

   private static  String getHtmlFromNumber(Number number) {
      // The sign is tested through floatValue. For a negative value the first character of the
      // formatted text is dropped, so a formatted "-12.50" is shown as red "(12.50)".
      if (number.floatValue() < 0){
         return new StringBuilder(LEFT).append(ClientUtil.getNumberStringWithTwoDigits(number).substring(1)).append(RIGHT).toString();
      }
      return ClientUtil.getNumberStringWithTwoDigits(number);
   }

}
