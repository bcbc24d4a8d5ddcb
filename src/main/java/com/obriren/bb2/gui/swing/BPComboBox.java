/*
 * Lists a map's keys as combo box items, and labels each item with its key followed by the result
 * of calling getDescription on the mapped value. The model and renderer are installed only once,
 * in the constructor, and only when the map is non-null. The model holds a copy of the key set, so
 * later changes to the map are not shown.
 */
package com.obriren.bb2.gui.swing;

import java.awt.Component;
import java.lang.reflect.Method;
import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import twaver.swing.TComboBox;

public class BPComboBox extends TComboBox {
	HashMap bpMap = null;

	public BPComboBox(HashMap bp) {
		this.bpMap 	   = bp;
		init();
	}

	private void init() {
		if(bpMap != null) {
			setModel(new DefaultComboBoxModel(bpMap.keySet().toArray()));
			setRenderer(new DefaultListCellRenderer () {
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
					super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
					// Null or blank items keep the default rendering; any other item is relabelled
					// through getLabelText.
					if (value != null && !"".equalsIgnoreCase(value.toString()))
						setText(getLabelText(value));
					return this;
				}
			});
		}
	}

	private String getLabelText(Object value) {
		String text = "";
		try {
			if(value == null) return text;
			text = value.toString();
			Object o = bpMap.get(text);
			if(o == null) return text;
			// Reflection lets any value class with a public getDescription supply the label, so
			// key "A1" with description "Steel" shows "A1 Steel". Any exception is printed, and
			// the key is returned as far as it was built.
			Method m = o.getClass().getMethod("getDescription");
			if(m == null) return text;
			Object oo = m.invoke(o);
			if(oo != null)
				text = text + " " + oo.toString();				
		} catch (Exception e) {
			e.printStackTrace();			
		}

		return text;
	}
}
