// Stand-in for the twaver widget kit (twaver.table.editor.ButtonEditor), written from this project's callers.
package twaver.table.editor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.JButton;
import javax.swing.JTable;

/**
 * Edits a cell through a button showing the value: pressing it calls editPerformed, which sets
 * the value (usually from a dialog); the value is then stored. okPerformed and cancelPerformed are
 * called when editing is stopped or cancelled.
 */
public abstract class ButtonEditor extends AbstractCellEditor {

	protected JButton button = new JButton();

	public ButtonEditor() {
		button.setHorizontalAlignment(JButton.LEFT);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editPerformed();
				stopCellEditing();
			}
		});
	}

	/** Takes the cell to edit; called by the table before it asks whether the cell may be edited. */
	public void setEditingCell(JTable table, Object value, int row, int column) {
		this.table = table;
		this.value = value;
		this.row = row;
		this.column = column;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		super.getTableCellEditorComponent(table, value, isSelected, row, column);
		button.setText(value == null ? "" : value.toString());
		button.setFont(table.getFont());
		return button;
	}

	public Object getCellEditorValue() {
		return value;
	}

	public boolean isCellEditable(EventObject e) {
		return true;
	}

	public boolean stopCellEditing() {
		okPerformed();
		return super.stopCellEditing();
	}

	public void cancelCellEditing() {
		cancelPerformed();
		super.cancelCellEditing();
	}

	public abstract void editPerformed();

	public abstract void okPerformed();

	public abstract void cancelPerformed();
}
