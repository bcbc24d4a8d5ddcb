/*
 * Combo box listing every part type from EngineeringConst under a leading empty-string item. The
 * renderer shows that item as a translated "All" label, and it starts out selected. cloneComponent
 * builds a new box the same way and copies only the current selection.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.eng.EngineeringConst;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.CloneableComonent;

import java.awt.Component;
import java.util.Arrays;
import java.util.Collection;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;

import twaver.swing.TComboBox;

/*
 * Part type Combo box, have selection "All" on top
 * 
 */
public class PartTypeWithAllComboBox extends TComboBox implements CloneableComonent {

	public PartTypeWithAllComboBox() {
		// Setup ComboData
		Vector<String> data = new Vector<String>();
		// add "All" on top
		data.add("");
		// add other items
		data.addAll((Collection) Arrays.asList(EngineeringConst.getPartTypes()));
		DefaultComboBoxModel model = new DefaultComboBoxModel(data);
		setModel(model);
		
		setSelectedItem("");
		
		// Render "" as All
		this.setRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList list,
					Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				JLabel label = (JLabel)super.getListCellRendererComponent(list,
						value, index, isSelected, cellHasFocus);
				// Only the empty string is relabelled; the model still holds "", so
				// getSelectedItem returns "" when All is chosen.
				if (value.equals(""))
					label.setText(BB2Translator.getString("PartTypeWithAllComboBox.All"));
				return label;
			}
			
		});
	}

	public JComponent cloneComponent() throws Exception {
		PartTypeWithAllComboBox box = new PartTypeWithAllComboBox();
		box.setSelectedItem(this.getSelectedItem());
		return box;
	}
}
