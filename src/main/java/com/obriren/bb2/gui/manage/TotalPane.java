/*
 * Panel showing one labelled total: the label sits at the west with a 30-pixel indent, and a
 * display field fills the rest. setData formats the value through ClientUtil.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;

import java.awt.BorderLayout;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public
class TotalPane
    extends JPanel {

   final DisplayTextField    displayTextField    = new DisplayTextField();
   final JLabel            label            = new JLabel();

   public TotalPane() {
       setBorder(new EmptyBorder(0,    0,    10,    0));
       setLayout(new BorderLayout());
       add(label,    BorderLayout.WEST);
       label.setBorder(new EmptyBorder(0,   30,   0,   0));
       add(displayTextField);
   }

   /**
    * txt must be a BigDecimal, or the cast throws ClassCastException.
    */
   public void setData(String labelTxt, Object txt) {
      displayTextField.setText(ClientUtil.getNumberString((BigDecimal)txt));
      label.setText(labelTxt);
   }

}
