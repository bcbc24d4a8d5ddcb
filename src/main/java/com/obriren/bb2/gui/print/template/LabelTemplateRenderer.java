/*
 * Opens the detail tab for a label template when a centered hyperlink cell is activated, using the
 * cell value as the template's integer id.
 */
package com.obriren.bb2.gui.print.template;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class LabelTemplateRenderer extends CenteredHyperRenderer implements ActionRenderer {

	public LabelTemplateRenderer() {
		super(false);
	}

	public void actionPerformed(Component component, Object value) {
		MainUI.getInstance().showTab(LabelTemplateActionManager.createDetailUI(component, (Integer) value));
	}

}
