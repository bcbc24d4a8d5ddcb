/*
 * Supplies MultiLanguageComboBox with the employee security levels, pairing each level constant
 * with a label looked up under the employee general pane keys.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.base.MultiLanguageComboBox;
import com.obriren.bb2.gui.hr.HumanResourceUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class EmployeeLevelComboBox extends MultiLanguageComboBox {

	@Override
	protected Map<String, String> getMap() {
		// LinkedHashMap keeps insertion order, so iteration yields LEVEL0 through LEVEL5 and then
		// TERMINATED; a plain HashMap would give no fixed order.
		Map<String, String> map = new LinkedHashMap<String, String>();

		map.put(Constant.EmployeeSecurityLevel.LEVEL0, HumanResourceUtil.getString("UWEmployeeGeneralPane.LEVEL0"));
		map.put(Constant.EmployeeSecurityLevel.LEVEL1, HumanResourceUtil.getString("UWEmployeeGeneralPane.LEVEL1"));
		map.put(Constant.EmployeeSecurityLevel.LEVEL2, HumanResourceUtil.getString("UWEmployeeGeneralPane.LEVEL2"));
		map.put(Constant.EmployeeSecurityLevel.LEVEL3, HumanResourceUtil.getString("UWEmployeeGeneralPane.LEVEL3"));
		map.put(Constant.EmployeeSecurityLevel.LEVEL4, HumanResourceUtil.getString("UWEmployeeGeneralPane.LEVEL4"));
		map.put(Constant.EmployeeSecurityLevel.LEVEL5, HumanResourceUtil.getString("UWEmployeeGeneralPane.LEVEL5"));
		map.put(Constant.EmployeeSecurityLevel.TERMINATED,  HumanResourceUtil.getString("UWEmployeeGeneralPane.TERMINATED"));
		return map;
	}
}
