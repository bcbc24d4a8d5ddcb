/*
 * Editable combo box listing each configured server as a ServerNameAndAddress under its
 * upper-cased name. A String passed to setSelectedItem picks the first item whose toString equals
 * it.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.Configure;

import javax.swing.JComboBox;

public class ServerComboBox extends JComboBox {
	
	public ServerComboBox() {
		super();
		for (String server : Configure.Organization.servers.keySet()) {
			addItem(new ServerNameAndAddress(server.toUpperCase(),
					Configure.Organization.servers.get(server)));
		}
		setEditable(true);
		setMaximumRowCount(Configure.Organization.servers.size() + 1);
	}

    public void setSelectedItem(Object anObject) {
    	if (anObject instanceof String) {
    		for (int i = 0; i < this.getItemCount(); i++){
	    		if (this.getItemAt(i).toString().equals(anObject)) {
	    			this.setSelectedIndex(i);
	    			return;
	    		}
    		}
    	}
    	// A non-String, or a String with no matching item, gets the default JComboBox selection.
    	super.setSelectedItem(anObject);
    }
}
