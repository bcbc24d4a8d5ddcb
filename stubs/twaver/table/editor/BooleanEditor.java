// Stand-in for the twaver widget kit (twaver.table.editor.BooleanEditor), written from this project's callers.
package twaver.table.editor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Edits a Boolean cell with a check box; a click toggles it and stores the value at once.
 */
public class BooleanEditor extends AbstractCellEditor {

	private final JCheckBox checkBox = new JCheckBox();

	public BooleanEditor() {
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		checkBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				stopCellEditing();
			}
		});
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		super.getTableCellEditorComponent(table, value, isSelected, row, column);
		checkBox.setSelected(Boolean.TRUE.equals(value) || "true".equalsIgnoreCase(String.valueOf(value)));
		checkBox.setBackground(table.getSelectionBackground());
		checkBox.setOpaque(true);
		return checkBox;
	}

	public Object getCellEditorValue() {
		return Boolean.valueOf(checkBox.isSelected());
	}

	public boolean isCellEditable(EventObject e) {
		return true;
	}
}
