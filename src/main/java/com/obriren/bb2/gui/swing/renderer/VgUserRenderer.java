/*
 * Opens the vendor group user view on click, passing the whole VendorGroupUserVO; values of any
 * other type, null included, are ignored.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.VendorGroupUserVO;
import com.obriren.bb2.gui.pur.vg.VgUserActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class VgUserRenderer extends CenteredHyperRenderer implements CustomRenderer{

   public void actionPerformed(final Component parent, final Object value) {
      if(value instanceof VendorGroupUserVO){
         VgUserActionManager.showVgUserUI(parent, (VendorGroupUserVO) value);
      }
   }
}
