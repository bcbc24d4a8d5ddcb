/*
 * Defines the columns of the employee work-experience table: the ordinal, start date, job title,
 * company name and authenticator. These are the same properties that
 * CustomEmployeeWorkExperienceAddUI writes into each record. The attributes are registered first,
 * and then initExtendColumn is called.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class CustomEmployeeWorkExperienceTable extends HyperElementTable {
	public CustomEmployeeWorkExperienceTable() {
		ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
		String key = "bb2.";
		list.add(createClientProperty(key + "pk.ii", HumanResourceUtil.getString("ExperienceTable.ii")));
		// Only the start-date column has a DateRenderer; the other columns use the two-argument
		// form.
		list.add(createClientProperty(key + "fromDate", HumanResourceUtil.getString("ExperienceTable.fromDate"), false, new DateRenderer()));
		list.add(createClientProperty(key + "jobTitle", HumanResourceUtil.getString("ExperienceTable.jobTitle")));
		list.add(createClientProperty(key + "companyName", HumanResourceUtil.getString("ExperienceTable.companyName")));
		list.add(createClientProperty(key + "authenticator", HumanResourceUtil.getString("ExperienceTable.authenticator")));
		registerElementClassAttributes(list);
		initExtendColumn();
	}
}
