/*
 * Fills a cell with the description of the row's non-conformance code. The code is not read from
 * the cell value: it comes from the NCQRejectResult user object of the row's element in a
 * HyperElementTable. Every other case leaves the cell empty.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.NCQRejectResult;
import com.obriren.bb2.gui.quality.nc.NcCodeActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import twaver.Element;

/**
 * Shows the description of the non-conformance code of the row (an NCQRejectResult).
 */
public class NCRCodeDescriptionRenderer extends DefaultTableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Stays empty unless a description is found below, so any failed step gives a blank cell.
		String description = "";
		// Other table types have no element per row, so they always render empty.
		if (table instanceof HyperElementTable) {
			Element element = ((HyperElementTable) table).getElementByRowIndex(row);
			Object o = element == null ? null : element.getUserObject();
			if (o instanceof NCQRejectResult) {
				String code = ((NCQRejectResult) o).getNonConformanceCode();
				// A null or blank code skips the lookup, and a found code is trimmed before the
				// lookup.
				if (code != null && code.trim().length() > 0) {
					String des = NcCodeActionManager.getNCCodeDescriptionByNCCode(code.trim());
					if (des != null)
						description = des;
				}
			}
		}
		// This replaces the text the parent set from the cell value, so the value itself is never
		// shown.
		setText(description);
		return this;
	}
}
