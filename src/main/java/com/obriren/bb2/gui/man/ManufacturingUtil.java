/*
 * Static helpers shared by the manufacturing screens. They look up translated text in the
 * "ManufacturingAccess" bundle, show a missing-tool message, and open a modal tool picker that
 * returns either the chosen tool or its part numbers. Every text lookup delegates to BB2Translator
 * with the same bundle name. The picker methods depend on setVisible(true) blocking until the user
 * closes the dialog, because the selection is read right after it.
 */
package com.obriren.bb2.gui.man;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.picker.PickerUI;
import com.obriren.bb2.gui.swing.picker.ToolTarget;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ManufacturingUtil {
	
	public static String getString(String key) {
		return BB2Translator.getString("ManufacturingAccess", key);
	}

	public static String getString(String key, String arg) {
		return BB2Translator.getString("ManufacturingAccess", key, arg);
	}

	/**
	 * Copies the varargs into a list and back into an Object array so the Object[] overload of the
	 * translator receives them. A call with exactly one extra String resolves to the two-argument
	 * overload above instead.
	 */
	public static String getString(String key, String... arg) {
		List argList = new ArrayList();
		for (String info : arg) {
			argList.add(info);
		}
		return BB2Translator.getString("ManufacturingAccess", key, argList.toArray());
	}

	public static String getString(String key, Object[] args) {
		return BB2Translator.getString("ManufacturingAccess", key, args);
	}

	public static void showToolNotExist(Component parent,PartPK pk) {
		CommonUI.showMessage(parent,getString("ManufacturingUtil.ToolNotExist",pk.getPartNumber(),pk.getPartType()));
	}
	/**
	 * Returns null-safe only as far as getSelectedObject is; the cast assumes single-select mode,
	 * so the result is one ToolBasicInfo or null.
	 */
	public static ToolBasicInfo pickToolBasicInfo(Component parent) {
		PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent), new ToolTarget(), false);
		ui.setVisible(true);
		return (ToolBasicInfo) ui.getSelectedObject();
	}
	public static String pickPartNumber(Component parent){
		return pickPartNumber(parent,false);
	}
	/**
	 * In multi-select mode the result is a comma-joined list of part numbers, and an empty string
	 * when nothing is selected. In single-select mode it returns one part number, or null when
	 * there is no selection or the part number is empty.
	 */
	public static String pickPartNumber(Component parent,boolean canMultiSelect) {
		PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent), new ToolTarget(),canMultiSelect);
		ui.setVisible(true);
		if(canMultiSelect){
			// Anything other than an ArrayList, including no selection, falls through to the empty
			// string.
			if(ui.getSelectedObject() instanceof ArrayList){
				ArrayList toolBasicInfoList=(ArrayList)ui.getSelectedObject();
				Iterator it = toolBasicInfoList.iterator();
				ToolBasicInfo toolBasicInfo=null;
				String result="";
				while (it.hasNext()) {
					toolBasicInfo=(ToolBasicInfo)it.next();
					result+=","+toolBasicInfo.getPartPk().getPartNumber();
				}
				// Drops the leading comma added before the first item. For example, picks A1 and
				// B2 build ",A1,B2", which becomes "A1,B2".
				return result.replaceFirst(",", "");
			}else{
				return "";
			}
		}else{
			ToolBasicInfo toolBasicInfo = (ToolBasicInfo) ui.getSelectedObject();
			if (toolBasicInfo == null) {
				return null;
			}
			String pn = toolBasicInfo.getPartPk().getPartNumber();
			// An empty part number is reported as null, the same as no selection.
			if (pn != null && !pn.equals("")) {
				return pn;
			} else {
				return null;
			}
		}
	}
}
