package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.sales.project.ProjectActioinManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;

import java.awt.Component;

/**
 * This is used to display project number and perform
 * corresponding click action. When click, the project
 * detail ui will be shown.
 * 
 */

public class ProjectRenderer extends DefaultHyperRenderer implements ActionRenderer{

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.renderer.ActionRenderer#actionPerformed(java.awt.Component, java.lang.Object)
	 */
	@Override
	public void actionPerformed(Component parent, Object value) {
		// Null or empty values are ignored so no detail screen opens for a blank cell.
		if(value!=null && !value.toString().isEmpty())
			ProjectActioinManager.showDetailUI(parent, value.toString());
	}

}
