package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.security.role.RoleActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;

import java.awt.Component;

/**
 * A renderer used to handle Role click.
 * When the role is clicked, the user roleVO will be created
 * and shown to the UI
 * 
 * 
 */

public class RoleRenderer extends DefaultHyperRenderer implements ActionRenderer{	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.renderer.ActionRenderer#actionPerformed(java.awt.Component, java.lang.Object)
	 */
	@Override
	public void actionPerformed(Component parent, Object value) {	
		// Opens the role named by the cell text.
		RoleActionManager.showRoleUI(parent,value.toString());		
	}
}
