/*
 * Renders a collection of bill item replacements. The label shows only the first replacement, and
 * the tooltip lists all of them as HTML lines.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BillItemReplacementVO;
import com.obriren.bb2.gui.ClientUtil;

import java.awt.Component;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 *
 * BillItemReplacementRenderer Renderer
 *
 */
@SuppressWarnings({"serial","unchecked"})
public class BillItemReplacementRenderer extends DefaultTableCellRenderer {
	
	/**
	 * Shows the first replacement as text and all replacements in the tooltip.
	 */
	public Component getTableCellRendererComponent(final JTable table,
			final Object value, final boolean isSelected,
			final boolean hasFocus, final int row, final int column) {
		// The superclass sets up the label's colours and selection state first, and this method
		// then replaces the text and tooltip.
		final JLabel lb = (JLabel) super.getTableCellRendererComponent(table,
				value, isSelected, hasFocus, row, column);
		
		if (value == null) {
			lb.setText("");
			lb.setToolTipText(null);
		} else if(value instanceof Collection) {	
			String toolTip = "";
			Iterator it = ((Collection)value).iterator();
			// Each element is cast to BillItemReplacementVO, so the collection must hold only that
			// type. An empty collection gives blank text.
			if(it.hasNext()) {
				BillItemReplacementVO vo = (BillItemReplacementVO) it.next();
				// The text uses "number.type:ratio" with a dot, unlike the comma used by
				// BillItemReplaceCollectionRenderer.
				lb.setText(vo.getReplacePartNumber()+"."+vo.getReplacePartType()+":"+ClientUtil.getNumberStringWithoutEndZero(vo.getRatio()));
			} else {
				lb.setText("");
			}
				
			// A fresh iterator is needed because the first one has already consumed the first
			// element.
			it = ((Collection)value).iterator();
			while(it.hasNext()) {
				BillItemReplacementVO vo = (BillItemReplacementVO) it.next();
				// The first entry opens the HTML and later entries are prefixed with a line break;
				// two entries give "<html>P1.A:2<br>P2.B:3". An empty collection leaves the
				// tooltip as an empty string.
				if("".equals(toolTip)) {
					toolTip = "<html>"+vo.getReplacePartNumber()+"."+vo.getReplacePartType()+":"+ClientUtil.getNumberStringWithoutEndZero(vo.getRatio());
				} else {
					toolTip += "<br>"+vo.getReplacePartNumber()+"."+vo.getReplacePartType()+":"+ClientUtil.getNumberStringWithoutEndZero(vo.getRatio());
				}
			}
			lb.setToolTipText(toolTip);
		} 
			
		return lb;
	}
}
