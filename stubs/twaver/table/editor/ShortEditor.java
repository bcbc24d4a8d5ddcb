// Stand-in for the twaver widget kit (twaver.table.editor.ShortEditor), written from this project's callers.
package twaver.table.editor;

/**
 * Edits a Short cell in a text field.
 */
public class ShortEditor extends TextFieldEditor {

	public ShortEditor() {
		this("right");
	}

	public ShortEditor(String alignment) {
		super(alignment);
	}

	protected Object parse(String text) {
		return Short.valueOf(text.replace(",", ""));
	}
}
