/*
 * Defines the abstract list view for operating instruction records and is used only through
 * subclasses. It gives the AbstractListUI base the value-object class its rows hold, a new action
 * manager bound to this view, and a localized header title. createTable builds a HyperElementTable
 * whose columns are described by ElementAttribute entries keyed by "bb2." property paths, each
 * with a localized header and sometimes a renderer. The attributes are registered on the table
 * before its extended columns are initialised.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.common.OperatingInstructionsVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.oi.ir.InspectionReportRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.TimeWithoutTimeZoneRenderer;
import com.obriren.bb2.gui.swing.renderer.WORenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class OperatingInstructionsListUI extends AbstractListUI {

    public OperatingInstructionsListUI() {
        super(false);
    }

    protected AbstractActionManager createActionManager() {
        // A new manager is built on each call, and it receives this view instance.
        return new OperatingInstructionsActionManager(this);
    }

    protected Class getVOClass() {
        // Returns the class object itself, not an instance.
        return OperatingInstructionsVO.class;
    }

    public String getHeaderTitle() {
        return ManufacturingUtil.getString("OperatingInstructionsListUI.Title");
    }

    /**
     * Each createClientProperty call takes a property key, a localized header and false, plus
     * either a renderer or a further true flag. The attributes are registered in the order they
     * are added below.
     */
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

        // The number and work-order columns pass their own renderers, while project, type and
        // staff pass none.
        attributes.add(HyperElementTable.createClientProperty("bb2.operatingInstructionsNumber",
                ManufacturingUtil.getString("OperatingInstructionsListUI.OperatingInstruction"), false,
                new OperatingInstructionsRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.workOrderAndItemNumber",
                ManufacturingUtil.getString("OperatingInstructionsListUI.WO"), false, new WORenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.project",
                ManufacturingUtil.getString("OperatingInstructionsListUI.Project"), false));
        // Passes true where other columns pass a renderer, which selects a different
        // createClientProperty overload.
        attributes.add(HyperElementTable.createClientProperty("bb2.serial",
                ManufacturingUtil.getString("OperatingInstructionsListUI.Serial"), false, true));
        // The key is a dotted path, from the type to its description, not a single property name.
        attributes.add(HyperElementTable.createClientProperty("bb2.operatingInstructionsType.description",
                ManufacturingUtil.getString("OperatingInstructionsListUI.OperatingInstructionType"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.staff",
                ManufacturingUtil.getString("OperatingInstructionsListUI.Staff"), false));
        // Start and end dates use the same renderer class, but each column gets its own instance.
        attributes.add(HyperElementTable.createClientProperty("bb2.startDate",
                ManufacturingUtil.getString("OperatingInstructionsListUI.StartDate"), false,
                new TimeWithoutTimeZoneRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.endDate",
                ManufacturingUtil.getString("OperatingInstructionsListUI.EndDate"), false,
                new TimeWithoutTimeZoneRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.elapsedTimeByHour",
                ManufacturingUtil.getString("OperatingInstructionsListUI.ElapsedTimeByHour"), false,
                new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.inspectionReportNumber",
                ManufacturingUtil.getString("OperatingInstructionsListUI.InspectionReportNumber"), false,
                new InspectionReportRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.operatingInstructionsDescription",
                ManufacturingUtil.getString("OperatingInstructionsListUI.OperatingInstructionsDescription"), false,
                true));
        attributes.add(HyperElementTable.createClientProperty("bb2.status",
                ManufacturingUtil.getString("OperatingInstructionsListUI.Status"), false, new StatusRenderer()));

        // All twelve attributes are registered first, and only then does initExtendColumn run on
        // the table.
        table.registerElementClassAttributes(attributes);
        table.initExtendColumn();

        return table;
    }

}
