package com.obriren.bb2.gui.swing.editor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

/**
 * A cell editor that is a button: the subclass adds the action of a press and may change the
 * text and state of the button for the edited row. After each press the editing stops and the
 * cell keeps its value.
 */
public class ButtonEditor extends JButton implements TableCellEditor {

	private EventListenerList editorListeners = new EventListenerList();

	private Object value = null;

	public ButtonEditor() {
		setHorizontalAlignment(JButton.LEFT);
		setFocusable(false);
		// added first, so it runs after the subclass's listeners
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				stopCellEditing();
			}
		});
	}

	/**
	 * The button, showing the cell's value; the subclass sets its own text after calling this.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// The value is kept unchanged and handed back by getCellEditorValue, so a press never
		// alters the cell.
		this.value = value;
		setText(value == null ? "" : value.toString());
		return this;
	}

	public Object getCellEditorValue() {
		return value;
	}

	/**
	 * Any event, a single click included, starts editing.
	 */
	public boolean isCellEditable(EventObject anEvent) {
		return true;
	}

	public boolean shouldSelectCell(EventObject anEvent) {
		return true;
	}

	/**
	 * Editing can never be refused. The list holds class and listener in pairs and is walked from
	 * the end, so the last added listener is notified first. A listener that removes itself while
	 * being notified does not disturb the walk, because EventListenerList puts a new array in
	 * place on removal.
	 */
	public boolean stopCellEditing() {
		ChangeEvent event = new ChangeEvent(this);
		Object[] listeners = editorListeners.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			((CellEditorListener) listeners[i + 1]).editingStopped(event);
		}
		return true;
	}

	/**
	 * Notifies the listeners as stopCellEditing does, in the same order.
	 */
	public void cancelCellEditing() {
		ChangeEvent event = new ChangeEvent(this);
		Object[] listeners = editorListeners.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			((CellEditorListener) listeners[i + 1]).editingCanceled(event);
		}
	}

	public void addCellEditorListener(CellEditorListener l) {
		editorListeners.add(CellEditorListener.class, l);
	}

	public void removeCellEditorListener(CellEditorListener l) {
		editorListeners.remove(CellEditorListener.class, l);
	}
}
