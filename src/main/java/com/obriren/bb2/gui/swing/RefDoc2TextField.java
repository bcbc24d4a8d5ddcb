/*
 * Text field for a reference document whose isCanLeave check rejects non-empty text with no dot
 * after its first character, refocusing the field and showing a format message.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.CommonUI;

import javax.swing.JTextField;

public class RefDoc2TextField extends JTextField {

   public String getRefdoc() {
      String refdoc = getText();
      return refdoc;
   }

   public boolean isCanLeave() {
      if (!this.getText().equalsIgnoreCase("") && this.getText().indexOf('.') <= 0) {
         requestFocus();
         CommonUI.showMessage(this, "RefDoc must format like orderNumber.itemNumber");
         return false;
      }
      return true;
   }

}
