/*
 * Opens the customer/vendor address view for the clicked cell as a VENDOR address type, using the
 * value's string form and the false flag.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class VendorRenderer extends CenteredHyperRenderer implements ActionRenderer {

   @Override
   public void actionPerformed(final Component parent, final Object value) {
      CVAddressActionManager.showCustomerVendorAddress(parent, value.toString(),false, Constant.CVAddressType.VENDOR);
   }

}
