package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;

import javax.swing.JComponent;

/**
 * Tool type combo box with "All" (the empty item) on top; tools have the part types.
 */
@SuppressWarnings("serial")
public class ToolTypeWithAllComboBox extends PartTypeWithAllComboBox {

	/**
	 * A new box of this class with the same selection, so the clone can be cast as the original.
	 */
	public JComponent cloneComponent() throws Exception {
		// The box must be this class, so the clone can be cast the same way as the original.
		ToolTypeWithAllComboBox box = new ToolTypeWithAllComboBox();
		// On a non-editable box, an item that is not in the new box's list is not selected.
		box.setSelectedItem(this.getSelectedItem());
		return box;
	}
}
