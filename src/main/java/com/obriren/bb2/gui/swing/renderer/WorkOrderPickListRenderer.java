package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Button cell that offers the pick list of the row's work order item; WorkOrderPickListEditor
 * opens it.
 */
public class WorkOrderPickListRenderer extends ButtonRenderer {
	/**
	 * Looked up once for each renderer instance.
	 */
	private final String BUTTON_TEXT = WorkOrderUtil.getString("WorkOrderItemsTable.PickListBlue");

	public WorkOrderPickListRenderer() {
		setText(BUTTON_TEXT);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// The cell value is ignored, so every row shows this same text rather than
		// ButtonRenderer's value text.
		setText(BUTTON_TEXT);
		return this;
	}
}
