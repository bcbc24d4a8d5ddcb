// Stand-in for the twaver widget kit (twaver.table.editor.TextActionTableCellEditor), written from this project's callers.
package twaver.table.editor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Edits a cell in a text field with an action button beside it (and optionally a clear button);
 * subclasses act on the button in actionPerformed.
 */
public abstract class TextActionTableCellEditor extends AbstractCellEditor implements ActionListener {

	protected final JTextField textField = new JTextField();
	protected final JButton actionButton = new JButton("...");
	protected final JButton clearButton = new JButton("x");
	protected boolean isClear = false;
	private final JPanel panel = new JPanel(new BorderLayout(0, 0));

	/**
	 * @param textEditable whether the text can be typed in
	 * @param showClearButton whether a button clears the value
	 * @param showActionButton whether the action button shows
	 * @param stopOnEnter whether Enter in the text field stores the value
	 */
	public TextActionTableCellEditor(boolean textEditable, boolean showClearButton, boolean showActionButton,
			final boolean stopOnEnter) {
		textField.setEditable(textEditable);
		actionButton.setMargin(new Insets(0, 2, 0, 2));
		clearButton.setMargin(new Insets(0, 2, 0, 2));
		JPanel buttons = new JPanel(new BorderLayout(0, 0));
		if (showClearButton) {
			buttons.add(clearButton, BorderLayout.WEST);
		}
		if (showActionButton) {
			buttons.add(actionButton, BorderLayout.EAST);
		}
		panel.add(textField, BorderLayout.CENTER);
		panel.add(buttons, BorderLayout.EAST);
		actionButton.addActionListener(this);
		clearButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				isClear = true;
				textField.setText("");
				stopCellEditing();
			}
		});
		textField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (stopOnEnter) {
					stopCellEditing();
				}
			}
		});
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		super.getTableCellEditorComponent(table, value, isSelected, row, column);
		isClear = false;
		textField.setFont(table.getFont());
		setComponentValue();
		return panel;
	}

	/** Shows the value in the text field. */
	public void setComponentValue() {
		textField.setText(value == null ? "" : value.toString());
	}

	public Object getCellEditorValue() {
		if (isClear) {
			return null;
		}
		return textField.getText();
	}
}
