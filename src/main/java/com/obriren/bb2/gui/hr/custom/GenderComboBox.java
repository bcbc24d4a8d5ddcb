package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.base.MultiLanguageComboBox;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gender of a custom employee: the stored values are "M" and "F", shown as 男 and 女 as the
 * detail pane and the print do.
 */
public class GenderComboBox extends MultiLanguageComboBox {

	public GenderComboBox() {
		super();
	}

	@Override
	protected Map<String, String> getMap() {
		// LinkedHashMap keeps insertion order, so the box lists M before F. The keys are what gets
		// stored.
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("M", "男");
		map.put("F", "女");
		return map;
	}
}
