/*
 * DateRenderer formats the cell first. Then, for a TElementTable, the row's element is looked up,
 * and the text turns red when its user object is an EquipmentListResult reporting a warning.
 */
package com.obriren.bb2.gui.man.equipment;

import com.obriren.bb2.common.EquipmentListResult;
import com.obriren.bb2.gui.swing.DateRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import twaver.Element;
import twaver.table.TElementTable;

/**
 * Date cell of an equipment list that turns red when the row's equipment needs maintenance within
 * a day (EquipmentListResult.isWarning).
 */
@SuppressWarnings("serial")
public class EquipmentWarningRenderer extends DateRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		boolean warning = false;
		if (table instanceof TElementTable) {
			Element element = ((TElementTable) table).getElementByRowIndex(row);
			if (element != null && element.getUserObject() instanceof EquipmentListResult) {
				warning = ((EquipmentListResult) element.getUserObject()).isWarning();
			}
		}
		if (warning) {
			setForeground(Color.red);
		} else {
			// The renderer component is reused for every cell, so the colour must be reset here,
			// or the red of a warning row would carry over to the next cells.
			setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		}
		return this;
	}
}
