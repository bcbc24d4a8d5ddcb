/*
 * Defines the columns of the equipment result table. Each column binds a property key, formed as
 * "bb2." plus the property name, to a localized header read under "EquipmentListResultTable." and
 * to a cell renderer. The whole list is registered for BB2Node elements before initExtendColumn
 * runs.
 */
package com.obriren.bb2.gui.man.equipment;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.DepartmentRenderer;
import com.obriren.bb2.gui.swing.renderer.EquipmentRenderer;

import java.util.ArrayList;

import javax.swing.table.DefaultTableCellRenderer;

import twaver.ElementAttribute;

public class EquipmentListResultTable extends HyperElementTable {

	public EquipmentListResultTable() {
		ArrayList<ElementAttribute> attributes = new ArrayList();
		// For example, "equipmentId" becomes key "bb2.equipmentId" and header key
		// "EquipmentListResultTable.EquipmentId". The two names differ in case, so both strings
		// must be kept in step with the data and with the resource file.
		attributes.add(HyperElementTable.createClientProperty(getKey("equipmentId"), //$NON-NLS-1$
				getDisplayName("EquipmentId"), false, //$NON-NLS-1$
				new EquipmentRenderer()));

		// Uses the overload without a renderer and passes an extra true flag instead.
		attributes.add(HyperElementTable.createClientProperty(getKey("description"), //$NON-NLS-1$
				getDisplayName("Description"), false, true)); //$NON-NLS-1$

		attributes.add(HyperElementTable.createClientProperty(getKey("model"), //$NON-NLS-1$
				getDisplayName("model"), false, new CenteredRenderer()));//$NON-NLS-1$

		attributes
				.add(HyperElementTable.createClientProperty(
						getKey("manufacturerId"), //$NON-NLS-1$
						getDisplayName("ManufacturerId"), false, //$NON-NLS-1$
						new DepartmentRenderer()));

		attributes.add(HyperElementTable.createClientProperty(getKey("maintenanceBy"), //$NON-NLS-1$
				getDisplayName("maintenanceBy"), false, new DefaultTableCellRenderer()));//$NON-NLS-1$

		attributes.add(HyperElementTable.createClientProperty(getKey("lastMaintenanceDate"), //$NON-NLS-1$
				getDisplayName("lastMaintenanceDate"), false, new DateRenderer()));//$NON-NLS-1$

		// The next maintenance date uses EquipmentWarningRenderer rather than the DateRenderer
		// used for the last maintenance date.
		attributes.add(HyperElementTable.createClientProperty(
				getKey("nextScheduledMaintenanceDate"), //$NON-NLS-1$
				getDisplayName("nextScheduledMaintenanceDate"), false, //$NON-NLS-1$
				new EquipmentWarningRenderer()));

		attributes.add(HyperElementTable.createClientProperty(
				getKey("equipmentNotes"), //$NON-NLS-1$
				getDisplayName("equipmentNotes"), false, //$NON-NLS-1$
				new DefaultTableCellRenderer()));

		attributes.add(HyperElementTable.createClientProperty(
				getKey("currentRunHours"), //$NON-NLS-1$
				getDisplayName("currentRunHours"), false, //$NON-NLS-1$
				new NumberRenderer()));
		
		attributes.add(HyperElementTable.createClientProperty(
				getKey("runHoursLimit"), //$NON-NLS-1$
				getDisplayName("runHoursLimit"), false, //$NON-NLS-1$
				new NumberRenderer()));
		

		attributes.add(HyperElementTable.createClientProperty(getKey("type"), //$NON-NLS-1$
				getDisplayName("type"), false,new CenteredRenderer()));//$NON-NLS-1$

		attributes.add(HyperElementTable.createClientProperty(getKey("status"), //$NON-NLS-1$
				getDisplayName("status"), false,new StatusRenderer()));//$NON-NLS-1$

		// Registers all twelve columns at once for rows of type BB2Node.
		registerElementClassAttributes(BB2Node.class, attributes);

		initExtendColumn();
	}

	/**
	 * Prefixes a property name with "bb2.", so "status" gives "bb2.status".
	 */
	private String getKey(String key) {
		return new StringBuilder("bb2.").append(key).toString(); //$NON-NLS-1$
	}

	/**
	 * Builds the resource key "EquipmentListResultTable." plus the name and returns its localized
	 * text, so "model" looks up "EquipmentListResultTable.model".
	 */
	private String getDisplayName(String name) {
		return ManufacturingUtil
				.getString(new StringBuilder("EquipmentListResultTable.") //$NON-NLS-1$
						.append(name).toString());
	}
}
