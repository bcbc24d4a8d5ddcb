/*
 * Sales code combo box on LazyLoaderComboBox: getComboBoxData fetches the sales codes from
 * SalesServerActionManager, returns their ids after a leading empty item, and fills the names map
 * read by the renderer and getSelectedSalesCode. Until getComboBoxData has run, names is empty, so
 * getSelectedSalesCode returns "" for any item.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.SalesCodeVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.LazyLoaderComboBox;
import com.obriren.bb2.gui.server.SalesServerActionManager;

import java.awt.Component;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Picks a sales code. The items are the sales code ids, an empty first item standing for no code;
 * each is shown with its name.
 */
@SuppressWarnings("serial")
public class SalesCodeComboBox extends LazyLoaderComboBox {

	private final Map<String, String> names = new HashMap<String, String>();

	public SalesCodeComboBox() {
		super();
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value != null) {
					String name = names.get(value.toString());
					// A missing name still leaves a trailing space, so the empty first item
					// renders as a single space.
					setText(name == null || name.length() == 0 ? value.toString() + " " : value + " " + name);
				}
				return this;
			}
		});
	}

	protected Object getComboBoxData() throws ServerActionException {
		Vector<String> items = new Vector<String>();
		items.add("");
		// All codes are fetched at once: start 0 and a count of Integer.MAX_VALUE.
		Collection codes = SalesServerActionManager.getInstance().findAllSalesCode(0, Integer.MAX_VALUE);
		if (codes != null) {
			for (Iterator it = codes.iterator(); it.hasNext();) {
				SalesCodeVO vo = (SalesCodeVO) it.next();
				items.add(vo.getSalesCodeId());
				names.put(vo.getSalesCodeId(), vo.getSalesCodeName());
			}
		}
		return items;
	}

	/** The id of the selected sales code; "" for none. */
	public String getSelectedSalesCode() {
		Object item = getSelectedItem();
		// The empty item is never a key in names, so it yields "", as does any id that no loaded
		// code has.
		if (item == null || !names.containsKey(item.toString()))
			return "";
		return item.toString();
	}

	public void setSelectedSalesCode(String salesCodeId) {
		setSelectedItem(salesCodeId == null ? "" : salesCodeId);
	}
}
