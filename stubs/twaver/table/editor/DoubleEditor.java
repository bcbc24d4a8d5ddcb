// Stand-in for the twaver widget kit (twaver.table.editor.DoubleEditor), written from this project's callers.
package twaver.table.editor;

/**
 * Edits a Double cell in a text field.
 */
public class DoubleEditor extends TextFieldEditor {

	public DoubleEditor() {
		this("right");
	}

	public DoubleEditor(String alignment) {
		super(alignment);
	}

	protected Object parse(String text) {
		return Double.valueOf(text.replace(",", ""));
	}
}
