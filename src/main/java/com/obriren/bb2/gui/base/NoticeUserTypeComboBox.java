/*
 * Offers the fixed module types, led by a single-space blank entry that is removed when withEmpty
 * is false.
 */
package com.obriren.bb2.gui.base;

import javax.swing.JComboBox;

public class NoticeUserTypeComboBox extends JComboBox {

  public NoticeUserTypeComboBox() {
    this(true);
  }

  public NoticeUserTypeComboBox(boolean withEmpty) {
    super(new String[] {" ", "SO", "PO", "ECN", "NCR"});
    if (withEmpty == false) {
      this.removeItem(" ");
    }
  }

}
