package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Picks the kind of a general ledger category (Constant.GLType); the items are the kind codes,
 * shown translated.
 */
@SuppressWarnings("serial")
public class GLTypeComboBox extends MultiLanguageComboBox {

	protected Map<String, String> getMap() {
		String[] types = { Constant.GLType.RECEIVEGL, Constant.GLType.PAYABLEGL, Constant.GLType.TRANSFERGL };
		// LinkedHashMap keeps the entries in the order of the array above.
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i < types.length; i++) {
			// The labels come from the company settings bundle, under "GLTypeComboBox." followed
			// by the type code.
			map.put(types[i], CompanySettingsUtil.getString("GLTypeComboBox." + types[i]));
		}
		return map;
	}
}
