/*
 * A panel cell editor whose content comes from a PartTimeDetailRenderer, which it supplies to
 * PanelEditor through the createPanelRenderer factory method.
 */
package com.obriren.bb2.gui.swing.editor;

import com.obriren.bb2.gui.swing.renderer.PanelRenderer;
import com.obriren.bb2.gui.swing.renderer.PartTimeDetailRenderer;

public class PartTimeDetailEditor extends PanelEditor {

	public PartTimeDetailEditor() {
		super();
	}

	@Override
	protected PanelRenderer createPanelRenderer() {
		return new PartTimeDetailRenderer();
	}
	
}
