/*
 * Supplies the check-up list screen with its record class, its action manager and its table
 * columns, which the AbstractListUI base asks this subclass for. Each column binds a property key
 * of "bb2." plus a CustomCheckUpEmployeeVO property name to a localized header, so the property
 * part must match how the list places record values under that prefix. Viewing, editing and adding
 * are handed to CustomCheckUpActionManager, which is built around this list.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomCheckUpEmployeeVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

@SuppressWarnings("serial")
public abstract class CustomCheckUpListUI extends AbstractListUI{
	
	/**
	 * The record type the base list works with; CustomCheckUpActionManager receives this list and
	 * acts on records of this type.
	 */
	protected Class getVOClass(){
		return CustomCheckUpEmployeeVO.class;
	}

	/**
	 * Each call builds a new manager bound to this list instance.
	 */
	protected AbstractActionManager createActionManager() {
		return new CustomCheckUpActionManager(this);
	}
	@Override
	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> properties = new ArrayList<ElementAttribute>();

		// Shared key prefix; for example "bb2." + "empId" gives the key "bb2.empId".
		String prefix = "bb2.";
		// The id and check-time columns use the four-argument form, passing false and a renderer:
		// CustomEmployeeIDRenderer for the id and DateRenderer for the date.
		properties.add(HyperElementTable.createClientProperty(
				prefix + "empId", HumanResourceUtil
				.getString("CustomCheckUpListUI.ID"),false,new CustomEmployeeIDRenderer()));
		properties.add(HyperElementTable.createClientProperty(
				prefix + "name", HumanResourceUtil
				.getString("CustomCheckUpListUI.Name")));
		properties.add(HyperElementTable.createClientProperty(
				prefix + "checkTime", HumanResourceUtil
				.getString("CustomCheckUpListUI.CheckTime"),false,new DateRenderer()));
		properties.add(HyperElementTable.createClientProperty(prefix  + "age",
				HumanResourceUtil.getString("CustomCheckUpListUI.Age")));
		properties.add(HyperElementTable.createClientProperty(prefix  + "stature",
				HumanResourceUtil.getString("CustomCheckUpListUI.Stature")));
		properties.add(HyperElementTable.createClientProperty(prefix  + "bloodPressure",
				HumanResourceUtil.getString("CustomCheckUpListUI.BloodPressure")));
		properties.add(HyperElementTable.createClientProperty(prefix  + "nudeSightLeft",
				HumanResourceUtil.getString("CustomCheckUpListUI.NudeSightLeft")));
		properties.add(HyperElementTable.createClientProperty(prefix  + "rectifySightLeft",
				HumanResourceUtil.getString("CustomCheckUpListUI.RectifySightLeft")));
		properties.add(HyperElementTable.createClientProperty(prefix  + "nudeSighRight",
				HumanResourceUtil.getString("CustomCheckUpListUI.NudeSighRight")));
		properties.add(HyperElementTable.createClientProperty(prefix  + "rectifySightRight",
				HumanResourceUtil.getString("CustomCheckUpListUI.RectifySightRight")));
		properties.add(HyperElementTable.createClientProperty(prefix  + "earNoseTear",
				HumanResourceUtil.getString("CustomCheckUpListUI.EarNoseTear")));
		properties.add(HyperElementTable.createClientProperty(prefix  + "ecg",
				HumanResourceUtil.getString("CustomCheckUpListUI.Ecg")));
		// The header key is written CustomCheckUpListUI.bUltrasonic with a lower-case b; resource
		// lookups match the key exactly as written.
		properties.add(HyperElementTable.createClientProperty(prefix  + "bUltrasonic",
				HumanResourceUtil.getString("CustomCheckUpListUI.bUltrasonic")));
		properties.add(HyperElementTable.createClientProperty(prefix  + "ris",
				HumanResourceUtil.getString("CustomCheckUpListUI.Ris")));
		properties.add(HyperElementTable.createClientProperty(prefix  + "clinicaLab",
				HumanResourceUtil.getString("CustomCheckUpListUI.ClinicaLab")));
		// The only column here built with the trailing true flag, the same three-argument form the
		// department list uses for its description column.
		properties.add(HyperElementTable.createClientProperty(prefix  + "comment",
				HumanResourceUtil.getString("CustomCheckUpListUI.Comment"),true));
		properties.add(HyperElementTable.createClientProperty(prefix  + "recorder",
				HumanResourceUtil.getString("CustomCheckUpListUI.Recorder")));
		
		// Registers all collected columns in one call; unlike the department list, no element
		// class is passed.
		table.registerElementClassAttributes(properties);
		// Called only after registration, the same order the department list uses.
		table.initExtendColumn();
        return table;
	}

}
