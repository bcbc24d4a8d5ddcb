// Stand-in for the twaver widget kit (twaver.table.editor.BigDecimalEditor), written from this project's callers.
package twaver.table.editor;

/**
 * Edits a BigDecimal cell in a text field.
 */
public class BigDecimalEditor extends TextFieldEditor {

	public BigDecimalEditor() {
		this("right");
	}

	public BigDecimalEditor(String alignment) {
		super(alignment);
	}

	protected Object parse(String text) {
		return new java.math.BigDecimal(text.replace(",", ""));
	}
}
