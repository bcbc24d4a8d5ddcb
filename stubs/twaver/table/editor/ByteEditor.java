// Stand-in for the twaver widget kit (twaver.table.editor.ByteEditor), written from this project's callers.
package twaver.table.editor;

/**
 * Edits a Byte cell in a text field.
 */
public class ByteEditor extends TextFieldEditor {

	public ByteEditor() {
		this("right");
	}

	public ByteEditor(String alignment) {
		super(alignment);
	}

	protected Object parse(String text) {
		return Byte.valueOf(text.replace(",", ""));
	}
}
