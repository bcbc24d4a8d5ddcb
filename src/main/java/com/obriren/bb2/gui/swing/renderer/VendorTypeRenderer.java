/*
 * Opens the vendor category view on click, acting only when the cell value is a PartDiscountVO and
 * doing nothing for any other value.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.PartDiscountVO;
import com.obriren.bb2.common.VendorCategoriesVO;
import com.obriren.bb2.gui.addr.cv.VendorCategoryActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class VendorTypeRenderer extends CenteredHyperRenderer implements CustomRenderer{

   public void actionPerformed(final Component parent, final Object value) {
      if(value instanceof PartDiscountVO){
         VendorCategoryActionManager.showVendorCategoryUI(parent, ((VendorCategoriesVO) value).getVendorCategory());
      }
   }
}
