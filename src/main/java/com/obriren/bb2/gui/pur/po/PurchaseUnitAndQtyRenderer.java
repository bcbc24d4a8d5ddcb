/*
 * Renders a table cell as a purchase unit quantity followed by its unit, for rows holding a
 * purchase order item or a return-to-vendor item. The base renderer prepares the cell first, and
 * this class then replaces only its text.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.ReturnToVendorItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;

import java.awt.Component;

import javax.swing.JTable;

public class PurchaseUnitAndQtyRenderer extends RightRenderer {

	@Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        // The superclass call runs first to set up the label from the raw value, so later setText
        // calls change only the displayed text.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
                row, column);
        // In other table types, or for rows whose user object is neither VO type, the text set by
        // the superclass is kept.
        if (table instanceof HyperElementTable) {
            HyperElementTable itemTable = (HyperElementTable) table;
           Object object = itemTable.getElementByRowIndex(row).getUserObject();
            if (object instanceof PurchaseOrderItemVO) {
            	PurchaseOrderItemVO vo = (PurchaseOrderItemVO)object;
            	// The quantity is formatted by getNumberString with 4 as its second argument, and
            	// the unit is appended with no separator between them.
            	setText(ClientUtil.getNumberString(vo.getPoUnitQty(),4) + vo.getPoUnit());
            }
            if (object instanceof ReturnToVendorItemVO) {
            	ReturnToVendorItemVO vo = (ReturnToVendorItemVO)object;
            	setText(ClientUtil.getNumberString(vo.getPoUnitQty(),4) + vo.getPoUnit());
            } 
        }
        return this;
    }
}
