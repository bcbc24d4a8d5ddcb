/*
 * Defines the columns of the employee training record table. Each column binds a property path
 * under the "bb2." prefix to a header text looked up through HumanResourceUtil. The order of the
 * list is the order in which the columns are registered. The constructor registers the whole list
 * first and then calls initExtendColumn.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class CustomEmployeeTrainTable extends HyperElementTable {
	public CustomEmployeeTrainTable() {
		ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
		String key = "bb2.";
		// The "pk.ii" path addresses the ii value held in the record's pk object, not a top-level
		// property.
		list.add(createClientProperty(key + "pk.ii", HumanResourceUtil.getString("CustomEmployeeTrainTable.ii")));
		list.add(createClientProperty(key + "title", HumanResourceUtil.getString("CustomEmployeeTrainTable.title")));
		// Both date columns, trainDate here and expireDate below, get their own DateRenderer.
		// Every other column is created with the two-argument form.
		list.add(createClientProperty(key + "trainDate", HumanResourceUtil.getString("CustomEmployeeTrainTable.trainDate"), false, new DateRenderer()));
		list.add(createClientProperty(key + "place", HumanResourceUtil.getString("CustomEmployeeTrainTable.place")));
		list.add(createClientProperty(key + "speaker", HumanResourceUtil.getString("CustomEmployeeTrainTable.speaker")));
		list.add(createClientProperty(key + "result", HumanResourceUtil.getString("CustomEmployeeTrainTable.result")));
		list.add(createClientProperty(key + "certificateName", HumanResourceUtil.getString("CustomEmployeeTrainTable.certificateName")));
		list.add(createClientProperty(key + "certificationId", HumanResourceUtil.getString("CustomEmployeeTrainTable.certificationId")));
		list.add(createClientProperty(key + "expireDate", HumanResourceUtil.getString("CustomEmployeeTrainTable.expireDate"), false, new DateRenderer()));
		list.add(createClientProperty(key + "recorder", HumanResourceUtil.getString("CustomEmployeeTrainTable.recorder")));
		registerElementClassAttributes(list);
		initExtendColumn();
	}

}
