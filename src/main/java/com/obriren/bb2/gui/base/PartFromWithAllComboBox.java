/*
 * Offers the part sources "INVENTORY" and "TOOL ROOM" after an empty item, which is selected at
 * first and labelled with the translated "All". The model holds the codes, so getSelectedItem
 * returns the code or "", and only the displayed text is translated. cloneComponent builds a new
 * box that keeps the current selection.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.CloneableComonent;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;

import twaver.swing.TComboBox;

/**
 * Part from combo box (inventory or tool room) with "All" on top; "All" is the empty string.
 */
public class PartFromWithAllComboBox extends TComboBox implements CloneableComonent {

	public PartFromWithAllComboBox() {
		super();
		DefaultComboBoxModel model = new DefaultComboBoxModel(new String[] { "", "INVENTORY", "TOOL ROOM" });
		setModel(model);
		setSelectedItem("");
		setRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index,
					boolean isSelected, boolean cellHasFocus) {
				JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected,
						cellHasFocus);
				// For a null value the text stays as the default renderer set it.
				if (value != null) {
					if ("".equals(value)) {
						label.setText(BB2Translator.getString("PartTypeWithAllComboBox.All"));
					} else {
						// same keys as PartFromComboBox, e.g. "DrawingTypeComboBox.TOOL_ROOM"
						String key = ClientUtil.replaceStringNew(value.toString(), " ", "_");
						label.setText(BB2Translator.getString("DrawingTypeComboBox." + key));
					}
				}
				return label;
			}
		});
	}

	public JComponent cloneComponent() throws Exception {
		PartFromWithAllComboBox box = new PartFromWithAllComboBox();
		// A new box starts at "", so the selection is copied after it is built.
		box.setSelectedItem(this.getSelectedItem());
		return box;
	}
}
