/*
 * Interface with one method, which returns a part number as a String.
 */
package com.obriren.bb2.gui.swing;

public abstract interface SearchPart {

	public abstract String getPartNumber();

}
