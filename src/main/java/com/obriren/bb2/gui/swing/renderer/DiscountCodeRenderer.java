/*
 * On click, opens the sales-order part-discount view for a part discount's primary key; values of
 * any other type are ignored.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.PartDiscountVO;
import com.obriren.bb2.gui.sales.so.discount.SalesOrderDiscountActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class DiscountCodeRenderer extends CenteredHyperRenderer implements CustomRenderer {
    public void actionPerformed(Component comp, Object value) {
        if(value instanceof PartDiscountVO) {
            PartDiscountVO vo = (PartDiscountVO)value;
            SalesOrderDiscountActionManager.showSalesOrderPartDiscountUI(comp, vo.getPk());
        }
    }
   
}
