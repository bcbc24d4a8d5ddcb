/*
 * Editable combo box filled with the configured organizations in the collection's iteration order;
 * users may also type a value.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.Configure;

import java.util.Iterator;

import javax.swing.JComboBox;

public class SystemComboBox extends JComboBox {
	
	public SystemComboBox() {
		super();		
		for (Iterator it = Configure.Organization.organizations.iterator(); it.hasNext();) {
			addItem(it.next());
		}
		this.setEditable(true);
	}
}
