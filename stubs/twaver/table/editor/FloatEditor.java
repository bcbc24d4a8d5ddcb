// Stand-in for the twaver widget kit (twaver.table.editor.FloatEditor), written from this project's callers.
package twaver.table.editor;

/**
 * Edits a Float cell in a text field.
 */
public class FloatEditor extends TextFieldEditor {

	public FloatEditor() {
		this("right");
	}

	public FloatEditor(String alignment) {
		super(alignment);
	}

	protected Object parse(String text) {
		return Float.valueOf(text.replace(",", ""));
	}
}
