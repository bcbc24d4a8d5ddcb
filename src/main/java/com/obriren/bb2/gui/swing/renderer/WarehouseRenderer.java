/*
 * Opens the warehouse detail view as a main tab for the clicked cell; the value must be a String,
 * since it is cast directly.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.ware.warehouse.brwhs.WarehouseActionManager;

import java.awt.Component;

public class WarehouseRenderer extends CenteredHyperRenderer implements ActionRenderer{

   @Override
   public void actionPerformed(final Component parent, final Object value) {
            MainUI.getInstance().showTab(WarehouseActionManager.createDetailUI(parent, (String) value));        
   }
}
