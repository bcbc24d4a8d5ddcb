/*
 * Static factories that return a new money renderer and money editor on each call, so table
 * columns do not share an instance.
 */
package com.obriren.bb2.gui.swing;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * <p>Title: VoucherHelper</p>
 * <p>Description: </p>
 */

public class VoucherHelper {
   public static TableCellRenderer createMoneyRenderer() {
      return new MoneyRenderer ( );
   }

   public static DefaultCellEditor createMoneyEditor() {
      return new MoneyEditor ( );
   }
}
