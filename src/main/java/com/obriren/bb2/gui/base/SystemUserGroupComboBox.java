/*
 * Combo box of system user group values, whose entries come from the parent class through
 * getClazz. Its renderer shows each non-blank value by the label from getLabelString while the
 * model keeps the raw values.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.ClassGenerateComboBox;

import java.awt.Component;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class SystemUserGroupComboBox extends ClassGenerateComboBox {

	public SystemUserGroupComboBox(){
		super();
		setRenderer(new DefaultListCellRenderer(){

			@Override
			public Component getListCellRendererComponent(JList list,
					Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected,
						cellHasFocus);
				if(value != null && !"".equals(value.toString())){
					setText(SystemUserGroupComboBox.getLabelString(value.toString()));
				}
				return this;
			}
			
		});
	}

	@Override
	protected Class getClazz() {
		return Constant.SystemUserGroup.class;
	}

	/**
	 * A value not among the reflected static-field map's keys is returned unchanged. A reflection
	 * failure is shown to the user, and the translation lookup below still runs.
	 */
	public static String getLabelString(String value) {
		try{
			Map<String,Object> map = ReflectUtil.getAllStaticFieldValueMap(Constant.SystemUserGroup.class);
			if(!map.keySet().contains(value)) return value;
		}catch(Exception e){
			ClientUtil.showException(e);
		}
		if (value == null) {
			return "";
		}
		// Underscores are dropped for the key, so SALES_ADMIN looks up
		// "SystemUserGroupComboBox.SALESADMIN". If the lookup returns the key itself, the raw
		// value is shown instead.
		String text = value.toString().replaceAll("_", "");
		text = new StringBuilder("SystemUserGroupComboBox.").append(text)
				.toString();
		String returnText = CompanySettingsUtil.getString(text);
		if (returnText.equals(text)) {
			return value.toString();
		} else {
			return returnText;
		}
	}
}
