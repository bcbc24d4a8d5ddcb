/*
 * Table of an employee's work experience entries, with columns for item id, from and to dates,
 * company, location, job title and description. Each column maps a property key such as
 * bb2.fromDate to a localized header. The list is registered for BB2Node elements before
 * initExtendColumn runs.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class JobExperienceTable extends HyperElementTable
{
	public JobExperienceTable()
	{
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// The item id header reuses the TrainingRecordTable key rather than a JobExperienceTable
		// one.
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.ii",HumanResourceUtil.getString("TrainingRecordTable.ItemID"), false,false));
		// The two date columns get a DateRenderer in the last argument, where the text columns
		// pass a boolean.
		attributes.add(HyperElementTable.createClientProperty("bb2.fromDate",HumanResourceUtil.getString("JobExperienceTable.DateFrom"), false,new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.toDate",HumanResourceUtil.getString("JobExperienceTable.To"), false,new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.companyName",HumanResourceUtil.getString("JobExperienceTable.Company"),false,false));
		attributes.add(HyperElementTable.createClientProperty("bb2.location",HumanResourceUtil.getString("JobExperienceTable.Location"), false,false));
		attributes.add(HyperElementTable.createClientProperty("bb2.jobTitle",HumanResourceUtil.getString("JobExperienceTable.Position"), false,false));
		attributes.add(HyperElementTable.createClientProperty("bb2.description",HumanResourceUtil.getString("JobExperienceTable.Description"), false,true));
		registerElementClassAttributes(BB2Node.class,attributes);
		initExtendColumn();
	}
}
