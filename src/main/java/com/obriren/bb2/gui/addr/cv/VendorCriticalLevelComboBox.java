/*
 * Lists the cached vendor critical levels, with an empty entry placed first. The custom renderer
 * shows each VendorCriticalLevelVO as "level, description" and shows a blank for the empty entry.
 * setSelectedVendorCriticalLevel selects the first VO whose level code matches the given text,
 * ignoring case.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.VendorCriticalLevelVO;
import com.obriren.bb2.gui.company.CriticalLevelActionmanager;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import twaver.swing.TComboBox;

/**
 * This is a JComboxbBox with all Vendor CriticalLevel
 */
public class VendorCriticalLevelComboBox extends TComboBox {

	public VendorCriticalLevelComboBox() {
		// The item list is built by a static helper because the call to super must come before any
		// other statement.
		super(getVendorCriticalLevels());
		this.setPreferredSize(new Dimension(100, 25));

		this.setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

				if (value instanceof VendorCriticalLevelVO) {
					VendorCriticalLevelVO vo = (VendorCriticalLevelVO) value;
					setText(vo.getCriticalLevel() + ", " + vo.getDescription());
				} else {
					// A single space instead of empty text keeps the blank row at normal list-cell
					// height.
					setText(" ");
				}
				return this;
			}
		});
	}

	@Override
	public Dimension getSize() {
		Dimension dim = super.getSize();
		int count = this.getItemCount();
		JLabel lbText = new JLabel();
		int maxWidth = 0;
		for (int i = 0; i < count; i++) {
			String text = this.getItemAt(i).toString();
			lbText.setText(text);
			maxWidth = Math.max(maxWidth, (int) lbText.getPreferredSize().getWidth());
		}
		return dim;
	}

	private static Vector getVendorCriticalLevels() {
		Vector levels = new Vector();

		ArrayList result = CriticalLevelActionmanager.getVendorCriticalLevelCache();
		// If the cache is null, the box holds only the empty entry.
		if (result != null)
			levels.addAll(result);

		// Add Empty Row
		levels.add(0, "");
		return levels;
	}

	/**
	 * Given "high", it selects a VO whose level is "HIGH". If nothing matches, or the argument is
	 * null, the current selection is left as it is.
	 */
	public void setSelectedVendorCriticalLevel(String criticalLevel) {
		for (int i = 0; i < this.getItemCount(); i++) {
			Object item = this.getItemAt(i);
			if (item instanceof VendorCriticalLevelVO
					&& ((VendorCriticalLevelVO) item).getCriticalLevel().equalsIgnoreCase(criticalLevel)) {
				this.setSelectedIndex(i);
				return;
			}
		}
	}

}
