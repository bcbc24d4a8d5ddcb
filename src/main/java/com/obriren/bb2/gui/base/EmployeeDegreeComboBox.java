/*
 * Combo box filled with every employee education degree the HR server returns, skipping empty
 * strings.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.HRServerActionManager;

import java.util.Collection;

import javax.swing.JComboBox;

/**
 * 显示、修改雇员的degree
 * 
 *
 */
public class EmployeeDegreeComboBox extends JComboBox {
	@SuppressWarnings("unchecked")
	public EmployeeDegreeComboBox() {
		this(false);
	}
	
	@SuppressWarnings("unchecked")
	public EmployeeDegreeComboBox(boolean editable) {
		this.setEditable(editable);
		if(!editable) {
			// Non-editable boxes get a selected blank first entry, so no degree is chosen by
			// default.
			this.addItem("");
			this.setSelectedItem("");
		}
		try {
			Collection<String> result = HRServerActionManager.getInstance().findEmployeeEducationsAllDegree(false, 0, Integer.MAX_VALUE);
			if(!ClientUtil.isNullObject(result)) {
				for(Object o : result) {
					if(!((String) o).equals("")) {
						this.addItem((String) o);
					}
				}
			}
		} catch (ServerActionException e) {
			// On server failure the error is shown, and the box keeps only the entries added
			// before the call.
			ClientUtil.showException(e);
		}
	}
	
}
