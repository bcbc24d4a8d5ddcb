/*
 * Renders a centered hyperlink cell; clicking a PartDiscountVO value opens the sales order part
 * discount UI for that discount's key.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.PartDiscountVO;
import com.obriren.bb2.gui.sales.so.discount.SalesOrderDiscountActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class PartDiscountRenderer extends CenteredHyperRenderer implements CustomRenderer {

    public void actionPerformed(Component parent, Object value) {
        // Other value types, and null, are ignored.
        if (value instanceof PartDiscountVO) {
            PartDiscountVO vo = (PartDiscountVO) value;
            SalesOrderDiscountActionManager.showSalesOrderPartDiscountUI(parent, vo.getPk());
        }
    }


}
