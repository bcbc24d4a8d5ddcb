// Stand-in for the twaver widget kit (twaver.table.editor.ButtonEditor), written from this project's callers.
package twaver.table.editor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

/**
 * Edits a cell with this button, which shows the value: pressing it calls editPerformed, which
 * sets the value (usually from a modal dialog); the value is then stored. okPerformed and
 * cancelPerformed are for the subclass's dialog to call when it is closed.
 */
public abstract class ButtonEditor extends JButton implements TableCellEditor {

	/** This button. */
	protected JButton button = this;
	protected JTable table;
	protected int row = -1;
	protected int column = -1;
	protected Object value;

	public ButtonEditor() {
		setHorizontalAlignment(JButton.LEFT);
		addActionListener(new ActionListener() {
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
		setEditingCell(table, value, row, column);
		setText(value == null ? "" : value.toString());
		setFont(table.getFont());
		return this;
	}

	public Object getCellEditorValue() {
		return value;
	}

	public boolean isCellEditable(EventObject e) {
		return true;
	}

	public boolean shouldSelectCell(EventObject e) {
		return true;
	}

	public boolean stopCellEditing() {
		fireEditingStopped();
		return true;
	}

	public void cancelCellEditing() {
		fireEditingCanceled();
	}

	public void addCellEditorListener(CellEditorListener l) {
		listenerList.add(CellEditorListener.class, l);
	}

	public void removeCellEditorListener(CellEditorListener l) {
		listenerList.remove(CellEditorListener.class, l);
	}

	/** Tells the table to store the value and end editing. */
	protected void fireEditingStopped() {
		fireEditing(true);
	}

	protected void fireEditingCanceled() {
		fireEditing(false);
	}

	private void fireEditing(boolean stopped) {
		CellEditorListener[] listeners = listenerList.getListeners(CellEditorListener.class);
		ChangeEvent e = new ChangeEvent(this);
		for (int i = listeners.length - 1; i >= 0; i--) {
			if (stopped) {
				listeners[i].editingStopped(e);
			} else {
				listeners[i].editingCanceled(e);
			}
		}
	}

	public abstract void editPerformed();

	public abstract void okPerformed();

	public abstract void cancelPerformed();
}
