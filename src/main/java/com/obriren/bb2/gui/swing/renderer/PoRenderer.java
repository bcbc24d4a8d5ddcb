/*
 * Hyperlink renderer for order-number cells. A click opens an RTV, RMA or purchase order depending
 * on the number's prefix. While drawing, it strikes through the number in red when the row's
 * purchase order or purchase order item has status CANCELLED, finding that row object in a
 * different way for each table type.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.PurchaseOrderItemListResult;
import com.obriren.bb2.common.PurchaseOrderListResult;
import com.obriren.bb2.gui.base.OrderAndStatus;
import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;
import com.obriren.bb2.gui.pur.rtv.RTVActionManager;
import com.obriren.bb2.gui.sales.rma.RmaActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.LeftHyperRenderer;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;

import twaver.table.TTable;

public class PoRenderer extends LeftHyperRenderer implements ActionRenderer {

    public void actionPerformed(Component parent, Object value) {
		String id = "";
		if (value instanceof OrderAndStatus) {
			id = ((OrderAndStatus) value).getOrderNumber();
		} else {
			// Keeps only the text before the first dot, upper-cased: "rma123.2" splits into
			// "rma123" and "2", giving "RMA123", which opens the RMA screen. A value without a dot
			// is used whole.
			String[] number = value.toString().split("\\.");
			id = number[0].toUpperCase();

		}
        // Prefix checks are case-sensitive, and an OrderAndStatus number is used exactly as
        // returned, without upper-casing.
        if ( id.startsWith("RTV")) {
            RTVActionManager.showRtv( parent, id);
        } else if ( id.startsWith("RMA")) {
            RmaActionManager.showRma( parent, id);
        } else {
            // Any id without an RTV or RMA prefix is treated as a purchase order number.
            PurchaseOrderActionManager.showPurchaseOrder( parent, id);
        }
    }

    @Override
    public boolean isHyperLinkable(JTable table, int row, int column) {
        Object value = table.getValueAt(row, column);
        // Empty text is excluded here before the inherited linkability rule is applied.
        if ( value == null || "".equals( value.toString()) ) {
            return false ;
        } else {
            return super.isHyperLinkable( table, row, column ) ;
        }
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column) ;
		// OrderAndStatus values return right after the standard rendering and never get the
		// cancelled styling.
		if (value instanceof OrderAndStatus) {
			return this;
		}
        Object o = null;
        if ( table instanceof HyperElementTable ) {
            HyperElementTable tempTable = ( HyperElementTable) table;
            o = tempTable.getElementByRowIndex(row).getUserObject();
        } else if ( table instanceof HyperTTreeTable ) {
            HyperTTreeTable tempTable = ( HyperTTreeTable) table;
            o = tempTable.getElementByRowIndex(row).getUserObject();
        } else {
             // Any table that is not one of the two hyper tables is cast to TTable, so this
             // renderer assumes such tables are TTables whose last row-data element is the row
             // object.
             Vector rowData =((TTable) table).getRowDataByRowIndex(row);
             o = rowData.lastElement();
        }

		if (o instanceof PurchaseOrderListResult) {
			PurchaseOrderListResult result = (PurchaseOrderListResult) o;
			if (value != null && result.getPoStatus().equals("CANCELLED")) {
				// HTML s tags draw the number struck through; the value check keeps "null" from
				// being rendered.
				setText("<html><s>" + value.toString() + "</s></html>");
				setForeground(Color.red);
			}

		} else if (o instanceof PurchaseOrderItemListResult) {
			PurchaseOrderItemListResult vo = (PurchaseOrderItemListResult) o;
			if (value != null && vo.getPoItemStatus().equals("CANCELLED")) {
				setText("<html><s>" + value.toString() + "</s></html>");
				setForeground(Color.red);
			}

		}

        return this ;
    }


}
