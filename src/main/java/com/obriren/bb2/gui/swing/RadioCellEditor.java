/*
 * Column-wide radio editor for Boolean or String cells. Releasing the mouse on the button stops
 * editing. That step flips the edited row's table value and clears every other set row in the
 * column, so at most one row stays set, and none if the set row is clicked again. String cells are
 * written as "Y" or "".
 */
package com.obriren.bb2.gui.swing;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

public class RadioCellEditor extends AbstractCellEditor implements TableCellEditor, MouseListener {

	private JRadioButton radioButton = new JRadioButton();
	private int row, col;
	private JTable table;
	private boolean isString = false;

	public RadioCellEditor() {
		radioButton.setHorizontalAlignment(SwingConstants.CENTER);
		radioButton.addMouseListener(this);
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		this.table = table;
		this.row = row;
		this.col = column;
		boolean select = false;
		if (value instanceof Boolean) {
			select = (Boolean) value;			
		} else if (value instanceof String) {
			// A String cell counts as selected when it is non-empty.
			select = !"".equals(value.toString());
			isString = true;
		}
		radioButton.setSelected(select);
		return radioButton;
	}

	public Object getCellEditorValue() {
		if (isString) {
			return radioButton.isSelected() ? "Y" : "";
		}
		return radioButton.isSelected();
	}

	/**
	 * Needs getTableCellEditorComponent to have run first, since it uses table, row and col. For
	 * example, String rows ["Y", "", ""] with row 2 edited become ["", "", "Y"].
	 */
	public boolean stopCellEditing() {
		for (int r = 0; r < table.getRowCount(); r++) {
			if (r == row) {
				if (getValueAt(row, col)) {
					setValueAt(false, row, col);
					radioButton.setSelected(false);
				} else {
					setValueAt(true, row, col);
					radioButton.setSelected(true);
				}
			} else {
				if (getValueAt(r, col)) {
					setValueAt(false, r, col);
				}
			}
		}
		fireEditingStopped();
		return true;
	}

	/**
	 * In String mode "" and "false" read as off and any other text as on; in Boolean mode only
	 * Boolean.TRUE is on.
	 */
	private boolean getValueAt(int row, int col) {
		Object value = table.getValueAt(row, col);
		if (value == null)
			return false;
		if (isString) {
			if ("".equals(value) || "false".equals(value))
				return false;
			else
				return true;
		} else {
			return Boolean.TRUE.equals(value);
		}
	}

	private void setValueAt(boolean value, int row, int col) {
		if (isString) {
			table.setValueAt(value ? "Y" : "", row, col);
		} else {
			table.setValueAt(value, row, col);
		}
	}

	public void mouseClicked(MouseEvent e) {
		
	}

	public void mouseEntered(MouseEvent e) {
		
	}

	public void mouseExited(MouseEvent e) {
		
	}

	public void mousePressed(MouseEvent e) {
		
	}

	/**
	 * The only mouse event acted on; releasing commits the toggle.
	 */
	public void mouseReleased(MouseEvent e) {
		this.stopCellEditing();
	}
}
