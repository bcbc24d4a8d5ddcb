package com.obriren.bb2.gui.swing;

/**
 * Edit button of a detail screen that stays open while the item is edited; the update screen is
 * opened by the listeners of the owner.
 */
@SuppressWarnings("serial")
public class EditWithoutCloseButton extends EditButton {

	public EditWithoutCloseButton() {
		// It has the same text, icon and tool tip as EditButton. Only the class tells them apart.
		super();
	}
}
