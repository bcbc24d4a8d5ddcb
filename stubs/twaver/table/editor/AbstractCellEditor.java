// Stand-in for the twaver widget kit (twaver.table.editor.AbstractCellEditor), written from this project's callers.
package twaver.table.editor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Base of the kit's cell editors. Made with a list of choices it edits by a combo box of them;
 * subclasses supply their own component and value.
 */
public class AbstractCellEditor extends javax.swing.AbstractCellEditor implements TableCellEditor {

	protected JTable table;
	protected int row = -1;
	protected int column = -1;
	protected Object value;
	private JComboBox comboBox;

	public AbstractCellEditor() {
	}

	/** An editor choosing one of the items. */
	public AbstractCellEditor(Object[] items) {
		comboBox = new JComboBox(items);
		comboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (comboBox.isPopupVisible() || "comboBoxEdited".equals(e.getActionCommand())) {
					return;
				}
				stopCellEditing();
			}
		});
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		this.table = table;
		this.value = value;
		this.row = row;
		this.column = column;
		if (comboBox != null) {
			comboBox.setSelectedItem(value);
			return comboBox;
		}
		return null;
	}

	public Object getCellEditorValue() {
		return comboBox != null ? comboBox.getSelectedItem() : value;
	}

	/** Mouse edits start on a double click. */
	public boolean isCellEditable(EventObject e) {
		if (e instanceof MouseEvent && comboBox == null) {
			return ((MouseEvent) e).getClickCount() >= 2;
		}
		return true;
	}

	/** The window that holds the edited table. */
	public Component getWindow() {
		return table == null ? null : javax.swing.SwingUtilities.getWindowAncestor(table);
	}
}
