package com.obriren.bb2.gui.man.oi.file;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class OperatingOutputFileTypeRenderer extends CenteredHyperRenderer implements ActionRenderer{

	public OperatingOutputFileTypeRenderer() {
	}

	public void actionPerformed(Component parent, Object value) {
		// The cell value must be an Integer ii. If the lookup fails, createDetailUI shows the
		// error and returns null, and that null is what gets passed to showTab.
		MainUI.getInstance().showTab(OperatingOutputFileTypeActionManager.createDetailUI(parent, (Integer)value));

	}

}
