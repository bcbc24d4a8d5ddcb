/*
 * Combo box of catalogs whose items read as an ID plus the first ten characters of the
 * description. The list is loaded from the sales server once and kept in a static cache shared by
 * all instances. clearData empties that cache, and any box that then gains focus reloads it.
 * getCatalogID and setSelectedItem convert between the displayed text and the bare ID.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.SalesServerActionManager;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class CatalogIDComboBox extends JComboBox {
	private DefaultComboBoxModel model = null;
	/**
	 * Static, so one load serves every box; null means that the next init or focus gain asks the
	 * server again.
	 */
	public static Collection DATA = null;
	Vector vData = new Vector();
	Collection data = null;
	/**
	 * Maps each catalog ID to its display text, so setSelectedItem can accept a bare ID.
	 */
	HashMap map = new HashMap();

	public CatalogIDComboBox() {
		super();
		init();
		this.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				// Reloads only while the shared cache is empty, which is after clearData or after
				// a failed load.
				if (DATA == null)
					init();
			}

			public void focusLost(FocusEvent e) {
			}
		});
	}

	private void init() {
		if (DATA != null) {
			data = DATA;
		} else {
			try {
				data = SalesServerActionManager.getInstance().getAllCatalogsId();
				DATA = data;
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
		}
		if (data != null && !data.isEmpty()) {
			Iterator it = data.iterator();
			while (it.hasNext()) {
				BB2DoubleString doubleString = (BB2DoubleString) it.next();
				// The description is cut to 10 characters: ID "C01" with "Industrial fasteners"
				// becomes "C01:Industrial", and "Bolts" stays "C01:Bolts".
				int len = doubleString.getDescription().length();
				map.put(doubleString.getIdentifier(), doubleString.getIdentifier() + ":" + doubleString.getDescription().substring(0, len > 10 ? 10 : len));
				vData.add(doubleString.getIdentifier() + ":" + doubleString.getDescription().substring(0, len > 10 ? 10 : len));
			}
			model = new DefaultComboBoxModel(vData);
		}
		// A failed or empty load leaves an empty model instead of none.
		if(model == null)
			model = new DefaultComboBoxModel();
		setModel(model);
	}
	
	public String getCatalogID() {
		Object selected = this.getSelectedItem();
		String temp = selected == null ? null : selected.toString();
		if (temp != null) {
			// Returns the text before the first colon, so "C01:Industrial" gives "C01".
			return temp.substring(0, temp.indexOf(':'));
		} else {
			return null;
		}
	}
	
	public void setSelectedItem(Object anObject) {
		String s = (String) anObject;
		// Accepts either "C01" or "C01:Industrial" and reduces both to the ID; an ID missing from
		// map gives null, which is passed on as the selection.
		String catalog = (s.indexOf(':') == -1 ? s : s.substring(0, s.indexOf(':')));
		super.setSelectedItem(map.get(catalog));
	}
	

	public static void clearData(){
		DATA = null;
	}
}
