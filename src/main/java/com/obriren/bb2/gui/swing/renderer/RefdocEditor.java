package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.swing.editor.PanelEditor;

/**
 * Edits a reference document cell with the buttons of RefdocRenderer, so a click on a reference
 * opens its order.
 */
public class RefdocEditor extends PanelEditor {

	public RefdocEditor() {
		super();
	}

	/**
	 * Gives the editor RefdocRenderer's buttons; a new instance is made on every call.
	 */
	@Override
	protected PanelRenderer createPanelRenderer() {
		return new RefdocRenderer();
	}
}
