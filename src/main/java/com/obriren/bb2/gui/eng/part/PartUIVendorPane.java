/*
 * Permission panel keyed on VIEW_PART_VENDOR that shows a scrolling PartVendorTable built with all
 * four constructor flags false.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.swing.PermissionPanel;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

public class PartUIVendorPane extends PermissionPanel{
	 PartVendorTable table = new PartVendorTable(false, false, false, false);

	    /**
	     * Constructor
	     */
	    public PartUIVendorPane() {
	    	// This is the same permission key the inventory pane uses for last purchase cost and
	    	// last PO.
	    	super("VIEW_PART_VENDOR");
	        init();
	    }
	    
	    /**
	     * Initialize the component.
	     */
	    private void init() {

	        this.setLayout(new BorderLayout());
	        this.add(new JScrollPane(table), BorderLayout.CENTER);
	    }

}
