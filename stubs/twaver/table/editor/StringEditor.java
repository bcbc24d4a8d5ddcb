// Stand-in for the twaver widget kit (twaver.table.editor.StringEditor), written from this project's callers.
package twaver.table.editor;

/**
 * Edits a String cell in a text field.
 */
public class StringEditor extends TextFieldEditor {

	public StringEditor() {
		this("left");
	}

	public StringEditor(String alignment) {
		super(alignment);
	}

	protected Object parse(String text) {
		return text;
	}

	/** The text as typed. */
	public Object getCellEditorValue() {
		return textField.getText();
	}
}
