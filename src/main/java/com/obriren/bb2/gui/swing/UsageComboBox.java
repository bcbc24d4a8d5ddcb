/*
 * Combo box for choosing a usage period. Its model holds the fixed keys NoUsage, QtrUsage and
 * YrUsage, while the renderer shows localized labels loaded from purchasing resource strings, so
 * getSelectedItem yields a key, not the displayed text.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.pur.PurchasingUtil;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

public class UsageComboBox extends JComboBox {

   /**
    * Field initializers run before the constructor body, so these labels are loaded before init
    * puts them into the map.
    */
   String NOUSAGE = PurchasingUtil.getString ("MrpHomePage.NoUsage");
   String QTR = PurchasingUtil.getString ("MrpHomePage.QtrUsage");
   String YR = PurchasingUtil.getString ("MrpHomePage.YrUsage");

   Map<String, String> map = new HashMap<String, String> ( );

   public UsageComboBox() {
      init ( );
   }

   private void init() {
      DefaultComboBoxModel model = new DefaultComboBoxModel ( );

      model.addElement ("NoUsage");
      model.addElement ("QtrUsage");
      model.addElement ("YrUsage");

      map.put ("NoUsage", NOUSAGE);
      map.put ("QtrUsage", QTR);
      map.put ("YrUsage", YR);

      this.setModel (model);

      this.setRenderer (new DefaultListCellRenderer ( ) {
         public Component getListCellRendererComponent(
               JList list, Object value, int index, boolean isSelected,
               boolean cellHasFocus) {
            JLabel lb = (JLabel) super.getListCellRendererComponent (
                  list, value, index, isSelected, cellHasFocus);

            if (value != null) {
               // A value with no map entry gets null text, so any key added to the model must also
               // be mapped.
               lb.setText (map.get (value.toString ( )));
            }
            return lb;
         }
      });
   }

}
