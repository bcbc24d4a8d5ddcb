/*
 * Lets a table report which cells act as hyperlinks, and supplies the hover color HyperLabel uses.
 */
package com.obriren.bb2.gui.swing;

import java.awt.Color;

import javax.swing.JTable;

public interface HyperLinkable
{
	Color FOCUS_COLOR = Color.green.darker();

	boolean isHyperLinkable(JTable table, int row, int column);
}
