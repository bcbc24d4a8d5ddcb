/*
 * Opens the vendor category view when a category cell is clicked, reading the category from either
 * a VendorCategoriesVO or a CustomerVendorAddressInfoVO value.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.VendorCategoriesVO;
import com.obriren.bb2.gui.addr.cv.VendorCategoryActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class VendorCategoryRenderer extends CenteredHyperRenderer implements CustomRenderer {
   
   public void actionPerformed(final Component parent, final Object value) {
      // Any other value type, null included, is ignored and no view opens.
      if(value instanceof VendorCategoriesVO){
         VendorCategoryActionManager.showVendorCategoryUI(parent, ((VendorCategoriesVO) value).getVendorCategory());
      }else if(value instanceof CustomerVendorAddressInfoVO) {
         VendorCategoryActionManager.showVendorCategoryUI(parent, ((CustomerVendorAddressInfoVO) value).getVendorCategory());
      }
   }

}
