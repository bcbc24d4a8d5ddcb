/*
 * Defines the columns of the employee education table. The constructor registers eight attributes
 * on BB2Node elements: item id, from and to dates drawn with DateRenderer, college, city, degree,
 * major and description. It then calls initExtendColumn. Some headers reuse resource keys from the
 * training-record and job-experience tables.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * @module 雇员档案
 */

public class EducationExperienceTable extends HyperElementTable {
    public EducationExperienceTable() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute> ();
        // Each "bb2." key names the client property read from a BB2Node for that column.
        attributes.add(createClientProperty("bb2.pk.ii", HumanResourceUtil.getString("TrainingRecordTable.ItemID"), false, false));
        attributes.add(createClientProperty("bb2.fromDate", HumanResourceUtil.getString("JobExperienceTable.DateFrom"), false, new DateRenderer()));
        attributes.add(createClientProperty("bb2.toDate", HumanResourceUtil.getString("JobExperienceTable.To"), false, new DateRenderer()));
        attributes.add(createClientProperty("bb2.college", HumanResourceUtil.getString("EducationExperienceTable.College"), false, false));
        attributes.add(createClientProperty("bb2.city", HumanResourceUtil.getString("EducationExperienceTable.City"), false, false));
        attributes.add(createClientProperty("bb2.degree", HumanResourceUtil.getString("EducationExperienceTable.Degree"), false, false));
        attributes.add(createClientProperty("bb2.major", HumanResourceUtil.getString("EducationExperienceTable.Major"), false, false));

        attributes.add(createClientProperty("bb2.description", HumanResourceUtil.getString("JobExperienceTable.Description"), false, true));

        // The attributes are bound to the BB2Node class, so rows are expected to be BB2Node
        // elements.
        registerElementClassAttributes(BB2Node.class, attributes);
        initExtendColumn();
    }
}
