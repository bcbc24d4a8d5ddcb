/*
 * Callback receiving the row, column and value of a clicked hyperlink cell.
 */
package com.obriren.bb2.gui.swing;

public interface HyperLinkAction
{
	void hyperLinkClicked(int row, int column, Object value);
}
