package com.obriren.bb2.gui.conf;

/**
 * One column of a configured list table (see ConfigurationBuilder): its i18n key, how its value
 * is read from the row object, how it is shown, edited, sorted and printed.
 */
public class ConfigurationItem {
	/**
	 * Each item attribute in the file sets the property of the same name by reflection, so
	 * renaming a property changes the attribute name the files must use.
	 */
	private String key;
	private String readMethod;
	private String rendererClass;
	private String editorClass;
	private String alignment;
	private String sortBy;
	/**
	 * 0 when the file gives no printedWidth.
	 */
	private int printedWidth = 0;
	private boolean printNewLine = false;
	/**
	 * Columns are shown unless the file sets visible to false; hidden columns are left out of
	 * element tables.
	 */
	private boolean visible = true;
	private boolean extend = false;
	/**
	 * Printed unless the file sets print to false.
	 */
	private boolean print = true;
	private boolean rowPackParticipable = false;

	/**
	 * The i18n key of the column name, e.g. "sales:SalesOrderListUI.SONumber".
	 */
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * The translated column name.
	 */
	public String getName() {
		// Translated on each call. A key without a colon is returned as the name, and a null key
		// gives an empty name.
		return ConfigurationBuilder.getI18NValue(key);
	}

	/**
	 * How the value is read: getters separated by dots ("getPk.getPartNumber"),
	 * "Object:Class:p1+p2", "PropetyConstruct:Class", or an i18n key with a colon.
	 */
	public String getReadMethod() {
		return readMethod;
	}

	public void setReadMethod(String readMethod) {
		this.readMethod = readMethod;
	}

	/**
	 * "ClassName[@arg1+arg2]".
	 */
	public String getRendererClass() {
		return rendererClass;
	}

	public void setRendererClass(String rendererClass) {
		this.rendererClass = rendererClass;
	}

	public String getEditorClass() {
		return editorClass;
	}

	public void setEditorClass(String editorClass) {
		this.editorClass = editorClass;
	}

	/**
	 * "left", "center" or "right" in prints.
	 */
	public String getAlignment() {
		return alignment;
	}

	public void setAlignment(String alignment) {
		this.alignment = alignment;
	}

	/**
	 * The server's sort key of the column; null when it cannot be sorted.
	 */
	public String getSortBy() {
		return sortBy;
	}

	public void setSortBy(String sortBy) {
		this.sortBy = sortBy;
	}

	public int getPrintedWidth() {
		return printedWidth;
	}

	public void setPrintedWidth(int printedWidth) {
		this.printedWidth = printedWidth;
	}

	/**
	 * Whether prints put the value on a line of its own under the row.
	 */
	public boolean isPrintNewLine() {
		return printNewLine;
	}

	public void setPrintNewLine(boolean printNewLine) {
		this.printNewLine = printNewLine;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Whether the column takes the spare width of the table.
	 */
	public boolean isExtend() {
		return extend;
	}

	public void setExtend(boolean extend) {
		this.extend = extend;
	}

	public boolean isPrint() {
		return print;
	}

	public void setPrint(boolean print) {
		this.print = print;
	}

	/**
	 * Whether the row height follows the height of this column's content.
	 */
	public boolean isRowPackParticipable() {
		return rowPackParticipable;
	}

	public void setRowPackParticipable(boolean rowPackParticipable) {
		this.rowPackParticipable = rowPackParticipable;
	}
}
