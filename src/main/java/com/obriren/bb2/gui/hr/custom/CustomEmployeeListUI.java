/*
 * Supplies the employee-specific pieces that the AbstractListUI hooks return: the value-object
 * class being listed, the action manager bound to this UI, and the table that displays the rows.
 * The class is abstract, so a subclass completes it. The table ties each column to a
 * "bb2."-prefixed CustomEmployeeVO property key and a localized header. The id column's renderer
 * opens the employee's detail UI when its action fires.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomEmployeeVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * The listing UI of employee information.
 */
public abstract class CustomEmployeeListUI extends AbstractListUI {

    /**
     * Tells the base list which value-object type it works with; the property keys built in
     * createTable name properties of this class.
     */
    protected Class getVOClass() {
        return CustomEmployeeVO.class;
    }

    /**
     * A new manager is created on each call and bound to this list UI, which it receives as its
     * constructor argument.
     */
    protected AbstractActionManager createActionManager() {
        return new CustomEmployeeActionManager(this);
    }

    /**
     * Builds the columns as a list in which each entry pairs a property key with a header string
     * from HumanResourceUtil, passes false in the same position for every column, and sometimes
     * adds a renderer; the whole list is registered with the table in one call at the end.
     */
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        java.util.List<ElementAttribute> list = new ArrayList<ElementAttribute>();
        // "bb2." is prepended to every key below, so for example "name" becomes "bb2.name".
        String prefix = "bb2.";

        // Only the id column gets CustomEmployeeIDRenderer, whose actionPerformed passes the cell
        // value's toString to CustomEmployeeActionManager.showDetailUI, so this column is the way
        // into an employee's detail view.
        list.add(HyperElementTable.createClientProperty(prefix + "id", HumanResourceUtil.getString("CustomEmployeeListUI.Id"), false, new CustomEmployeeIDRenderer()));
        list.add(HyperElementTable.createClientProperty(prefix + "name", HumanResourceUtil.getString("CustomEmployeeListUI.Name"), false));
        list.add(HyperElementTable.createClientProperty(prefix + "unit", HumanResourceUtil.getString("CustomEmployeeListUI.Unit"), false));
        // The dotted key names the nested department's name, the same value the detail pane reads
        // through getCustomDepartment().getName().
        list.add(HyperElementTable.createClientProperty(prefix + "customDepartment.name", HumanResourceUtil.getString("CustomEmployeeListUI.Department"), false));
        list.add(HyperElementTable.createClientProperty(prefix + "cardId", HumanResourceUtil.getString("CustomEmployeeListUI.CardId"), false));
        // Date columns get a DateRenderer; graduateDate, enterSchool, workTime, toCompanyTime,
        // toPositionTime and transferDate are set up the same way.
        list.add(HyperElementTable.createClientProperty(prefix + "birthDate", HumanResourceUtil.getString("CustomEmployeeListUI.BirthDate"), false, new DateRenderer()));
        // The age and age-level columns have no matching field in the detail pane; the level
        // column gets AgeLevelRenderer, and the work-age pair below is built the same way with
        // WorkAgeLevelRenderer.
        list.add(HyperElementTable.createClientProperty(prefix + "employeeAge", HumanResourceUtil.getString("CustomEmployeeListUI.Age"), false));
        list.add(HyperElementTable.createClientProperty(prefix + "employeeAgeLevel", HumanResourceUtil.getString("CustomEmployeeListUI.AgeLevel"), false, new AgeLevelRenderer()));
        list.add(HyperElementTable.createClientProperty(prefix + "nativePlace", HumanResourceUtil.getString("CustomEmployeeListUI.NativePlace"), false));
        list.add(HyperElementTable.createClientProperty(prefix + "polityVisage", HumanResourceUtil.getString("CustomEmployeeListUI.PolityVisage"), false));
        list.add(HyperElementTable.createClientProperty(prefix + "education", HumanResourceUtil.getString("CustomEmployeeListUI.Education"), false));
        list.add(HyperElementTable.createClientProperty(prefix + "degree", HumanResourceUtil.getString("CustomEmployeeListUI.Degree"), false));
        list.add(HyperElementTable.createClientProperty(prefix + "specialty", HumanResourceUtil.getString("CustomEmployeeListUI.Specialty"), false));
        list.add(HyperElementTable.createClientProperty(prefix + "graduateSchool", HumanResourceUtil.getString("CustomEmployeeListUI.GraduateSchool"), false));
        list.add(HyperElementTable.createClientProperty(prefix + "graduateDate", HumanResourceUtil.getString("CustomEmployeeListUI.GraduateDate"), false, new DateRenderer()));
        list.add(HyperElementTable.createClientProperty(prefix + "enterSchool", HumanResourceUtil.getString("CustomEmployeeListUI.EnterSchool"), false, new DateRenderer()));

        list.add(HyperElementTable.createClientProperty(prefix + "englishAbility", HumanResourceUtil.getString("CustomEmployeeListUI.EnglishAbility"), false));
        list.add(HyperElementTable.createClientProperty(prefix + "specialTitle", HumanResourceUtil.getString("CustomEmployeeListUI.SpecialTitle"), false));
        list.add(HyperElementTable.createClientProperty(prefix + "specialWork", HumanResourceUtil.getString("CustomEmployeeListUI.SpecialWork"), false));
        list.add(HyperElementTable.createClientProperty(prefix + "workType", HumanResourceUtil.getString("CustomEmployeeListUI.WorkType"), false));
        list.add(HyperElementTable.createClientProperty(prefix + "workTypeAfter", HumanResourceUtil.getString("CustomEmployeeListUI.WorkTypeAfter"), false));
        list.add(HyperElementTable.createClientProperty(prefix + "workTime", HumanResourceUtil.getString("CustomEmployeeListUI.WorkTime"), false, new DateRenderer()));
        list.add(HyperElementTable.createClientProperty(prefix + "employeeWorkAge", HumanResourceUtil.getString("CustomEmployeeListUI.WorkAge"), false));
        list.add(HyperElementTable.createClientProperty(prefix + "employeeWorkAgeLevel", HumanResourceUtil.getString("CustomEmployeeListUI.WorkAgeLevel"), false, new WorkAgeLevelRenderer()));
        list.add(HyperElementTable.createClientProperty(prefix + "toCompanyTime", HumanResourceUtil.getString("CustomEmployeeListUI.ToCompanyTime"), false, new DateRenderer()));
        list.add(HyperElementTable.createClientProperty(prefix + "toPositionTime", HumanResourceUtil.getString("CustomEmployeeListUI.ToPositionTime"), false, new DateRenderer()));
        list.add(HyperElementTable.createClientProperty(prefix + "originalPosition", HumanResourceUtil.getString("CustomEmployeeListUI.OriginalPosition"), false));
        list.add(HyperElementTable.createClientProperty(prefix + "position", HumanResourceUtil.getString("CustomEmployeeListUI.Position"), false));
        list.add(HyperElementTable.createClientProperty(prefix + "currentPosition", HumanResourceUtil.getString("CustomEmployeeListUI.CurrentPosition"), false));
        list.add(HyperElementTable.createClientProperty(prefix + "positionLevel", HumanResourceUtil.getString("CustomEmployeeListUI.PositionLevel"), false));
        list.add(HyperElementTable.createClientProperty(prefix + "currentPositionLevel", HumanResourceUtil.getString("CustomEmployeeListUI.CurrentPositionLevel"), false));
        list.add(HyperElementTable.createClientProperty(prefix + "source", HumanResourceUtil.getString("CustomEmployeeListUI.Source"), false));
        list.add(HyperElementTable.createClientProperty(prefix + "transferDate", HumanResourceUtil.getString("CustomEmployeeListUI.TransferDate"), false, new DateRenderer()));
        list.add(HyperElementTable.createClientProperty(prefix + "comments", HumanResourceUtil.getString("CustomEmployeeListUI.Comments"), false));
        list.add(HyperElementTable.createClientProperty(prefix + "workComments", HumanResourceUtil.getString("CustomEmployeeListUI.WorkComments"), false));
        list.add(HyperElementTable.createClientProperty(prefix + "trainComments", HumanResourceUtil.getString("CustomEmployeeListUI.TrainComments"), false));


        // Registration happens once, after every entry is in the list, and initExtendColumn runs
        // only after that; the configured table is then returned to the base list UI.
        table.registerElementClassAttributes(list);
        table.initExtendColumn();
        return table;
    }
}
