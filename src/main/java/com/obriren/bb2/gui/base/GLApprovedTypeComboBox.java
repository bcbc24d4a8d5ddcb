/*
 * Builds the code-to-label map for the journal approval type picker: each of the eight
 * Constant.GLApprovedType codes maps to its translation under the key
 * "GLApprovedTypeComboBox.<code>".
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Picks a journal approval type (Constant.GLApprovedType); the items are the type codes, shown
 * translated.
 */
@SuppressWarnings("serial")
public class GLApprovedTypeComboBox extends MultiLanguageComboBox {

	protected Map<String, String> getMap() {
		String[] types = { Constant.GLApprovedType.ARCM, Constant.GLApprovedType.APDM, Constant.GLApprovedType.WOREC,
				Constant.GLApprovedType.NCRSCRAP, Constant.GLApprovedType.STDCOST, Constant.GLApprovedType.ASSET,
				Constant.GLApprovedType.OVERCARRY, Constant.GLApprovedType.EXCHANGERATE };
		// A LinkedHashMap keeps the entries in the order of the array above, so the codes are
		// listed in that order.
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i < types.length; i++) {
			map.put(types[i], BB2Translator.getString("GLApprovedTypeComboBox." + types[i]));
		}
		return map;
	}
}
