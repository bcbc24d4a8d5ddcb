package com.obriren.bb2.gui.swing;

/**
 * The items step of an update screen (a table of the order's items with their add, edit and
 * remove actions); item edit windows are opened from it (see DefaultItemUPdatePane).
 */
@SuppressWarnings("serial")
public class DefaultUIUpdateItemPane extends UpdateStepPane {

	/**
	 * This adds nothing to UpdateStepPane; DefaultItemUPdatePane takes this type as its parent.
	 */
	public DefaultUIUpdateItemPane() {
		super();
	}
}
