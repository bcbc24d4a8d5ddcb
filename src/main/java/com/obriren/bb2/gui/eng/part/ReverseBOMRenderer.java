/*
 * Renders a BOM cell whose content depends on the row's data rather than the cell value. When the
 * row's user object is a PartToAuditFlagResult with a blank flag string, the base renderer gets
 * "BOM". In every other case it gets null.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.PartToAuditFlagResult;
import com.obriren.bb2.gui.swing.renderer.BOMRenderer;

import java.awt.Component;

import javax.swing.JTable;

import twaver.Element;
import twaver.table.TElementTable;

public class ReverseBOMRenderer extends BOMRenderer
{
	public ReverseBOMRenderer()
	{
		super();
	}

	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
			final boolean hasFocus, final int row, final int column)
	{
		if (table instanceof TElementTable)
		{
			// Assumes every rendered row has an element.
			final Element element = ((TElementTable)table).getElementByRowIndex(row);
			Object userObject = element.getUserObject();
			if (userObject instanceof PartToAuditFlagResult)
			{
				PartToAuditFlagResult vo = (PartToAuditFlagResult)userObject;
				String flagString = vo.getFlagString();
				// Whitespace counts as blank, so a flag of "  " shows "BOM" and a flag of "X"
				// falls through to null.
				if (flagString == null || flagString.trim().equals(""))
				{
					return super.getTableCellRendererComponent(table, "BOM", isSelected, hasFocus, row, column);
				}
			}
		}
		return super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
	}
}
