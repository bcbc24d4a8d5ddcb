package com.obriren.bb2.gui.man.oi.ir;

import com.obriren.bb2.gui.man.ManufacturingUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Picks the operating environment of an operating instruction or inspection report as a boolean;
 * the two choices show the texts "OperatingEnvironmentComboBox.true" and ".false".
 */
@SuppressWarnings("serial")
public class OperatingEnvironmentComboBox extends JComboBox {

	public OperatingEnvironmentComboBox() {
		// Only these two items exist. TRUE is first, so a new box starts on TRUE.
		super(new Boolean[] { Boolean.TRUE, Boolean.FALSE });
		this.setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value != null) {
					// The key suffix is "true" or "false", taken from the Boolean's text.
					setText(ManufacturingUtil.getString("OperatingEnvironmentComboBox." + value));
				}
				return this;
			}
		});
	}

	public boolean getValue() {
		// When nothing is selected, this returns false.
		return Boolean.TRUE.equals(getSelectedItem());
	}

	public void setValue(boolean value) {
		setSelectedItem(Boolean.valueOf(value));
	}
}
