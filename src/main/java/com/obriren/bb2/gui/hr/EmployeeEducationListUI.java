/*
 * Builds the education list table: one column per education field is registered for BB2Node rows,
 * then the columns move into a groupable column model so the user-name, first-name and last-name
 * columns share one name header. getVOClass ties the list to EmployeeEducationResult rows. The
 * model swap must come after initExtendColumn, because it copies whatever columns the table holds
 * at that moment. The class is abstract, so concrete subclasses supply whatever AbstractListUI
 * still requires.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.EmployeeEducationResult;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ColumnGroup;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.GroupableTableColumnModel;
import com.obriren.bb2.gui.swing.GroupableTableHeaderUI;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.EmployeeRenderer;

import java.util.ArrayList;

import javax.swing.table.TableColumnModel;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class EmployeeEducationListUI extends AbstractListUI {
    public EmployeeEducationListUI() {
        super(false);
    }

    @Override
    protected Class getVOClass() {
        return EmployeeEducationResult.class;
    }

    @Override
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();

        // Attribute order is column order, and the grouping below picks columns by position, so
        // inserting or moving an entry here changes which columns end up under the name header.
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

	attributes.add(HyperElementTable.createClientProperty("bb2.pk.employeeId",
                HumanResourceUtil.getString("EmployeeEducationListUI.EmployeeID"), false, new EmployeeRenderer()));

	attributes.add(HyperElementTable.createClientProperty("bb2.userName",
                HumanResourceUtil.getString("EmployeeEducationListUI.userName"), false, new CenteredRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.firstName",
                HumanResourceUtil.getString("EmployeeEducationListUI.firstName"), false, new CenteredRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.lastName",
                HumanResourceUtil.getString("EmployeeEducationListUI.lastName"), false, new CenteredRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.fromDate",
                HumanResourceUtil.getString("EmployeeEducationListUI.fromDate"), false, new DateRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.toDate",
                HumanResourceUtil.getString("EmployeeEducationListUI.toDate"), false, new DateRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.city",
                HumanResourceUtil.getString("EmployeeEducationListUI.city"), false, new CenteredRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.college",
                HumanResourceUtil.getString("EmployeeEducationListUI.college"), false, new CenteredRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.degree",
                HumanResourceUtil.getString("EmployeeEducationListUI.degree"), false, new CenteredRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.major",
                HumanResourceUtil.getString("EmployeeEducationListUI.major"), false, new CenteredRenderer()));
        // Unlike the other entries, the description column passes a boolean where the others pass
        // a renderer, so it goes through a different createClientProperty overload.
        attributes.add(HyperElementTable.createClientProperty("bb2.description",
                HumanResourceUtil.getString("EmployeeEducationListUI.Description"), false, true));

        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        
        // Column groups are held by GroupableTableColumnModel, so each existing TableColumn is
        // re-added to a fresh model in the same order; the same column objects are reused, not
        // recreated.
        GroupableTableColumnModel newModel = new GroupableTableColumnModel();
        TableColumnModel oldModel = table.getColumnModel();
        
        for(int i = 0; i < oldModel.getColumnCount(); i++) {
             newModel.addColumn(oldModel.getColumn(i));
	}
        
        table.setColumnModel(newModel);
        // The header needs the groupable UI to draw the column groups that are stored in newModel
        // below.
        table.getTableHeader().setUI(new GroupableTableHeaderUI());
        // Indexes 1 to 3 are fixed positions in newModel; with the attributes registered above
        // they fall on user name, first name and last name only while no column is added ahead of
        // them.
        ColumnGroup g_name = new ColumnGroup(HumanResourceUtil.getString("EmployeeListUI.Name"));
        g_name.add(newModel.getColumn(1));
        g_name.add(newModel.getColumn(2));
        g_name.add(newModel.getColumn(3));
        
        newModel.addColumnGroup(g_name);
        return table;
    }
}
