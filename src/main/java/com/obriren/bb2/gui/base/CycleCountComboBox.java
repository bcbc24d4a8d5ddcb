/*
 * Combo box of inventory cycle-count periods. Its map pairs fixed English keys with localized
 * labels from WareHouseUtil and is handed to MultiLanguageComboBox.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.swing.CloneableComonent;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;

public class CycleCountComboBox extends MultiLanguageComboBox implements CloneableComonent {
	@Override
	protected Map<String, String> getMap() {
		String perDay = WareHouseUtil.getString("InventoryHomePageCycleCount.PerDay");
		String perWeek = WareHouseUtil.getString("InventoryHomePageCycleCount.PerWeek");
		String perMonth = WareHouseUtil.getString("InventoryHomePageCycleCount.PerMonth");
		String perYear = WareHouseUtil.getString("InventoryHomePageCycleCount.PerYear");

		// LinkedHashMap keeps insertion order, so the entries stay ordered from day to year.
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("PER DAY", perDay);
		map.put("PER WEEK", perWeek);
		map.put("PER MONTH", perMonth);
		map.put("PER YEAR", perYear);
		return map;
	}
	
	/**
	 * The clone is a fresh box, and the current selection is not carried over.
	 */
	public JComponent cloneComponent() throws Exception {
		return new CycleCountComboBox();
	}
}
