// Stand-in for the twaver widget kit (twaver.table.editor.LongEditor), written from this project's callers.
package twaver.table.editor;

/**
 * Edits a Long cell in a text field.
 */
public class LongEditor extends TextFieldEditor {

	public LongEditor() {
		this("right");
	}

	public LongEditor(String alignment) {
		super(alignment);
	}

	protected Object parse(String text) {
		return Long.valueOf(text.replace(",", ""));
	}
}
