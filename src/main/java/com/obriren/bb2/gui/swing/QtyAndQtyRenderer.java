/*
 * Right-aligned table renderer. A QtyAndQty whose two quantities are equal is shown as one number,
 * formatted by ClientUtil with the configured decimal count. Unequal pairs and other values render
 * through their own text.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.QtyAndQty;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class QtyAndQtyRenderer extends DefaultTableCellRenderer {

	private int decimal = 4;
	private String text = "";

	public QtyAndQtyRenderer() {
		super();
		this.setHorizontalAlignment(SwingConstants.RIGHT);
	}

	/**
	 * Only a single digit is accepted. For example, "2" sets 2 decimals, while "10" or null keeps
	 * the default 4.
	 */
	public QtyAndQtyRenderer(String decimal) {
		super();
		if (decimal != null && decimal.matches("[0-9]{1}"))
			this.decimal = Integer.valueOf(decimal);
		this.setHorizontalAlignment(SwingConstants.RIGHT);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		
		Object v = value;
		if(v instanceof QtyAndQty){
			QtyAndQty q = (QtyAndQty)v;
			// Unequal pairs are left as the QtyAndQty object, so the default renderer shows its
			// toString().
			if (q.getQty().equals(q.getQty2())){
				v = ClientUtil.getNumberString(q.getQty(),decimal);			
			}
		}
		
		super.getTableCellRendererComponent(table, v, isSelected, hasFocus, row, column);
		
		this.setToolTipText(v == null ? "" : v.toString());

		return this;
	}
}
