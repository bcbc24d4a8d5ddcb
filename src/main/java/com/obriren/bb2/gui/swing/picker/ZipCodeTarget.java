/*
 * Supplies the picker with zip code rows whose columns show the zip id and name. The typed text,
 * trimmed, filters both the page query and the count query. The result is the selected row's zip
 * id.
 */
package com.obriren.bb2.gui.swing.picker;

import com.obriren.bb2.common.ZipCodeVO;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

/**
 * Picker for zip codes whose id starts with the typed text; the result is the zip id.
 */
public class ZipCodeTarget implements PickerTarget {

	public ArrayList<ElementAttribute> getColumns() {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.zipId",
				StringUtil.removeLastColon(CompanySettingsUtil.getString("AddZipCodePane.ZipID")), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.zipName",
				StringUtil.removeLastColon(CompanySettingsUtil.getString("AddZipCodePane.ZipName")), false));
		return attributes;
	}

	public Collection getObjects(String input, int pageCount) throws Exception {
		// A null input is treated as "" and other input is trimmed, so surrounding spaces do not
		// affect the search; the offset is pageCount × SIZE.
		return CompanySettingServerActionManager.getInstance().findAllZipCode(input == null ? "" : input.trim(),
				pageCount * SIZE, SIZE);
	}

	public int getObjectsCount(String input) throws Exception {
		// This uses the same normalisation as getObjects, so that the count and the pages agree.
		return CompanySettingServerActionManager.getInstance().getAllZipCodeCount(input == null ? "" : input.trim());
	}

	public Object getResult(Object selectedObject) {
		if (selectedObject instanceof ZipCodeVO) {
			return ((ZipCodeVO) selectedObject).getZipId();
		}
		return null;
	}

	public String getWindowTitle() {
		return "Pick Zip Code";
	}

	/**
	 * No extra controls are added to the picker.
	 */
	public void setupComponent(final PickerUI ui) {
	}
}
