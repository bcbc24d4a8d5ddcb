// Stand-in for the twaver widget kit (a text field cell editor base of twaver.table.editor), written from this project's callers.
package twaver.table.editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import twaver.TUIManager;

/**
 * Edits a cell in a text field. The text is shown from getDisplayValue and read back by parse;
 * an entry failing validInputValue keeps the editor open with a red border.
 */
public abstract class TextFieldEditor extends AbstractCellEditor {

	protected final JTextField textField = new JTextField();
	private final Border normalBorder = BorderFactory.createLineBorder(Color.black);
	private final Border errorBorder = BorderFactory.createLineBorder(Color.red);

	/**
	 * The alignment is "left", "center" or "right", or a TUIManager key holding one (such as
	 * "table.alignment.number").
	 */
	protected TextFieldEditor(String alignment) {
		textField.setBorder(normalBorder);
		textField.setHorizontalAlignment(toAlignment(alignment));
		textField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				stopCellEditing();
			}
		});
	}

	static int toAlignment(String alignment) {
		String a = alignment;
		if (a != null && TUIManager.getString(a) != null) {
			a = TUIManager.getString(a);
		}
		if ("right".equalsIgnoreCase(a)) {
			return SwingConstants.RIGHT;
		}
		if ("center".equalsIgnoreCase(a) || "centre".equalsIgnoreCase(a)) {
			return SwingConstants.CENTER;
		}
		return SwingConstants.LEFT;
	}

	public JTextField getComponent() {
		return textField;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		super.getTableCellEditorComponent(table, value, isSelected, row, column);
		textField.setBorder(normalBorder);
		Object display = getDisplayValue(value);
		textField.setText(display == null ? "" : display.toString());
		textField.setFont(table.getFont());
		return textField;
	}

	/** The text shown for the cell value. */
	protected Object getDisplayValue(Object value) {
		return value;
	}

	/** The value of the text: null when blank, the parsed value, or the text itself if it does not parse. */
	public Object getCellEditorValue() {
		String text = textField.getText();
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		try {
			return parse(text.trim());
		} catch (RuntimeException e) {
			return text;
		}
	}

	/** Turns the text into a value of the edited type; throws if it cannot. */
	protected abstract Object parse(String text);

	/** Whether the entered value may be stored; by default a blank or parsed value. */
	public boolean validInputValue(Object inputValue) {
		if (inputValue == null) {
			return true;
		}
		try {
			return !(inputValue instanceof String) || parse((String) inputValue) != null;
		} catch (RuntimeException e) {
			return false;
		}
	}

	public boolean stopCellEditing() {
		if (!validInputValue(getCellEditorValue())) {
			textField.setBorder(errorBorder);
			return false;
		}
		return super.stopCellEditing();
	}
}
