/*
 * A combo box filled with EngineeringConst's part types, starting with "P/A" selected.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.gui.eng.EngineeringConst;

import javax.swing.JComboBox;

public class ToolTypeComboBox extends JComboBox{
  public ToolTypeComboBox() {
    super(EngineeringConst.getPartTypes());
    this.setSelectedItem("P/A");
  }
}
