package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.eng.part.PartTypeComboBox;

import javax.swing.DefaultCellEditor;

/**
 * Default editor to create a combo box of Part Types
 *
 * 
 */
public class PartTypeEditor extends DefaultCellEditor
{  

  public PartTypeEditor()
  {
    // Each editor owns a new combo box.
    super(new PartTypeComboBox());
  }
}
