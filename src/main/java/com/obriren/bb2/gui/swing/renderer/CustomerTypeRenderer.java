/*
 * On click, opens the customer-type view named in a part discount's key; any value that is not a
 * PartDiscountVO is ignored.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.PartDiscountVO;
import com.obriren.bb2.gui.addr.cv.CustomerVendorTypeActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class CustomerTypeRenderer extends CenteredHyperRenderer implements CustomRenderer {
    public void actionPerformed(Component comp, Object value) {
        if(value instanceof PartDiscountVO) {
            CustomerVendorTypeActionManager.showCustomerTypeUI(comp, ((PartDiscountVO)value).getPk().getCustomerType());
        }
    }
}
