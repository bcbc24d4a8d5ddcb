package com.obriren.bb2.gui.swing.editor;

import com.obriren.bb2.gui.swing.renderer.PanelRenderer;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Editor of a cell drawn by a PanelRenderer: while the cell is edited the same panel of buttons is
 * shown live, so its buttons can be clicked. The value itself is not changed. Subclasses supply the
 * renderer.
 */
@SuppressWarnings("serial")
public abstract class PanelEditor extends AbstractCellEditor implements TableCellEditor {

	/**
	 * Made on the first edit and reused for every later cell.
	 */
	private PanelRenderer renderer = null;
	private Object value = null;

	public PanelEditor() {
		super();
	}

	protected abstract PanelRenderer createPanelRenderer();

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		this.value = value;
		if (renderer == null) {
			renderer = createPanelRenderer();
		}
		// Drawn as selected and without focus, whatever the table's state.
		return renderer.getTableCellRendererComponent(table, value, true, false, row, column);
	}

	/**
	 * Returns the value given to the last getTableCellEditorComponent call, unchanged.
	 */
	public Object getCellEditorValue() {
		return value;
	}

	/** A single click starts editing, so it reaches the buttons. */
	public boolean isCellEditable(EventObject e) {
		return true;
	}
}
