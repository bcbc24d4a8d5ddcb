package com.obriren.bb2.gui.base;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/**
 * GL month picker with an empty first item, selected at first, that stands for no month.
 */
@SuppressWarnings("serial")
public class GLMonthWithEmptyComboBox extends GLMonthComboBox {

	public GLMonthWithEmptyComboBox() {
		// No month is passed, so nothing is selected while the months are loaded.
		super(null, false);
		Vector<String> items = new Vector<String>();
		// The empty entry goes first, and the loaded months follow it in server order.
		items.add("");
		DefaultComboBoxModel model = (DefaultComboBoxModel) getModel();
		for (int i = 0; i < model.getSize(); i++) {
			items.add((String) model.getElementAt(i));
		}
		setModel(new DefaultComboBoxModel(items));
		// "" is now listed, so the overridden setSelectedItem accepts it.
		setSelectedItem("");
	}
}
