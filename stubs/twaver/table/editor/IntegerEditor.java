// Stand-in for the twaver widget kit (twaver.table.editor.IntegerEditor), written from this project's callers.
package twaver.table.editor;

/**
 * Edits a Integer cell in a text field.
 */
public class IntegerEditor extends TextFieldEditor {

	public IntegerEditor() {
		this("right");
	}

	public IntegerEditor(String alignment) {
		super(alignment);
	}

	protected Object parse(String text) {
		return Integer.valueOf(text.replace(",", ""));
	}
}
