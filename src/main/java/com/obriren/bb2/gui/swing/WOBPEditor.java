/*
 * Table cell editor backed by a combo box filled with all boilerplates, fetched once when the
 * editor is built.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.wo.boilerplate.WOBoilerPlateActionManager;

import javax.swing.DefaultCellEditor;

/**
 * <p>Title: WOBPEditor</p>
 * <p>Description: </p>
 */

public class WOBPEditor
      extends DefaultCellEditor {
   public WOBPEditor() {
      super (new BPComboBox (WOBoilerPlateActionManager.getAllBP ( )));
   }

}
