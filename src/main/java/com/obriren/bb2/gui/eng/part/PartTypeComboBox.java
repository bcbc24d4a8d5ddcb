package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.eng.EngineeringConst;
import com.obriren.bb2.gui.swing.CloneableComonent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;

import twaver.swing.TComboBox;

/*
 * Part type Combo box: the company's part types, the first one selected.
 */
public class PartTypeComboBox extends TComboBox implements CloneableComonent {

	public PartTypeComboBox() {
		// DefaultComboBoxModel selects the first part type when the list has any, and nothing when
		// it is empty.
		setModel(new DefaultComboBoxModel(EngineeringConst.getPartTypes()));
	}

	/**
	 * A fresh box with the same selection and none of this box's listeners.
	 */
	public JComponent cloneComponent() throws Exception {
		PartTypeComboBox box = new PartTypeComboBox();
		box.setSelectedItem(this.getSelectedItem());
		return box;
	}
}
