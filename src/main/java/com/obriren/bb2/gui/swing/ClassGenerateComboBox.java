package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.base.ReflectUtil;

import java.util.Iterator;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box whose items are the values of the public static fields of a constants class, in
 * declaration order; subclasses name the class.
 */
@SuppressWarnings("serial")
public abstract class ClassGenerateComboBox extends JComboBox {

	public ClassGenerateComboBox() {
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		// getClazz is called from this constructor before the subclass's fields are set, so it
		// must not depend on instance fields.
		Map<String, Object> values = ReflectUtil.getAllStaticFieldValueMap(getClazz());
		for (Iterator<Object> it = values.values().iterator(); it.hasNext();) {
			Object value = it.next();
			// Null field values are skipped. The others are shown as strings.
			if (value != null) {
				model.addElement(value.toString());
			}
		}
		setModel(model);
	}

	protected abstract Class getClazz();
}
