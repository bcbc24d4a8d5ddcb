/*
 * Edits cells with a BPComboBox filled once by BPActionManager.getAllBP(true).
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.pur.bp.BPActionManager;

import javax.swing.DefaultCellEditor;

public class POBPEditor extends DefaultCellEditor {
  
  public POBPEditor(){
    super(new BPComboBox(BPActionManager.getAllBP(true)));
  }
}
