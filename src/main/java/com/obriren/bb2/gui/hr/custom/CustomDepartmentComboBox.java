/*
 * Combo box of every custom department, loaded once from the server when it is constructed. The
 * model's items are department ids, while map keeps the matching records, so the renderer can show
 * id plus name and getCustomDepartment can turn the selected id back into its record.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomDepartmentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.HRServerActionManager;

import java.awt.Component;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import twaver.swing.TComboBox;

/**
 *  all CustomDepartment Combobox
 *
 */
@SuppressWarnings("serial")
public class CustomDepartmentComboBox extends TComboBox {
	/**
	 * Department id to record; filled only by getDateModel, which the constructor calls once.
	 */
	private HashMap<String, CustomDepartmentVO> map = new HashMap<String, CustomDepartmentVO>();
	
	public CustomDepartmentComboBox() {
		// If loading fails, getDateModel returns null. An empty model is then built in its
		// place.
		Object[] items = getDateModel();
		DefaultComboBoxModel model = (items == null) ? new DefaultComboBoxModel()
				: new DefaultComboBoxModel(items);
		setModel(model);
		this.setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list,
					Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index,
						isSelected, cellHasFocus);
				// An id found in map shows as the id immediately followed by the name with no
				// separator, so "D01" and "Sales" show as "D01Sales"; an empty string shows a
				// fixed label, and any other value keeps the default text.
				if (value instanceof String) {
					String key = (String) value;
					CustomDepartmentVO customDepartment = (CustomDepartmentVO)map.get(key);
					if (customDepartment != null) {
						setText(customDepartment.getId()
						+ customDepartment.getName());
					} else if ("".equals(key)) {
						setText("\u5168\u90e8");
					} 
				}
				return this;
			}
		});
	}

	private Object[] getDateModel() {
		try {
			Collection<CustomDepartmentVO> depColl = HRServerActionManager
					.getInstance().findAllCustomDepartment(0,
							Integer.MAX_VALUE);
			Iterator<CustomDepartmentVO> iter = depColl.iterator();
			
			while(iter.hasNext()){
				CustomDepartmentVO depVO = iter.next();
				// A repeated id replaces the earlier record, so each id appears only once in the
				// box.
				map.put(depVO.getId(), depVO);
			}
			// Items come out in HashMap key order, so the box is not sorted by id.
			return map.keySet().toArray();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return null;
		}
	}
	
	public CustomDepartmentVO getCustomDepartment() {
		// No selection is treated as the empty key, which yields null unless a department with an
		// empty id was loaded.
		String key = ( (getSelectedItem() == null) ? "" : getSelectedItem().toString());
		return map.get(key);
	}

}
