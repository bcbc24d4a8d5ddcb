package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Picks the type of a work center (machine, labor or outsourcing). The items are the type keys;
 * the list shows their localized names.
 */
@SuppressWarnings("serial")
public class WorkCenterTypeComboBox extends JComboBox {

	public WorkCenterTypeComboBox() {
		// The items are the type keys themselves, so the selected item is a key, never the
		// localized text.
		super(new String[] { Constant.WorkCenterType.MACHINE, Constant.WorkCenterType.LABOR,
				Constant.WorkCenterType.OUTSOURCING });
		this.setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				// The default renderer sets colors and border for selection and focus; only the
				// text is replaced after it.
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				// A value the check takes as null keeps the text the default renderer gave it.
				if (!ClientUtil.isNullObject(value)) {
					setText(getI18nString(value.toString()));
				}
				return this;
			}
		});
	}

	/**
	 * The localized name of the work center type; a type without a name is shown as it is.
	 */
	public static String getI18nString(String type) {
		if (type == null || type.trim().length() == 0)
			return "";
		String key = "WorkCenterTypeComboBox." + type.trim();
		String text = ManufacturingUtil.getString(key);
		// A lookup that gives back its own key has no name for the type; the type is then returned
		// untrimmed.
		return key.equals(text) ? type : text;
	}
}
