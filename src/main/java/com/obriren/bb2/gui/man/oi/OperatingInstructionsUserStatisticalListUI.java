/*
 * Defines the column layout for a per-user statistics list of operating instructions. getVOClass
 * names the row type, and createTable binds row properties (the bb2.* keys) to localized headers
 * and, where needed, renderers. The class is abstract, so a subclass must supply the rest of the
 * list behaviour.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.common.OperatingInstructionsUserStatisticalResult;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.TimeWithoutTimeZoneRenderer;
import com.obriren.bb2.gui.swing.renderer.UserRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class OperatingInstructionsUserStatisticalListUI extends AbstractListUI {

    /**
     * Each table row is an OperatingInstructionsUserStatisticalResult.
     */
    protected Class getVOClass() {
        return OperatingInstructionsUserStatisticalResult.class;
    }

    /**
     * Columns appear in the order they are added to attrs: staff, instruction, type, description,
     * responsibility, hours, start, end, quantity, status.
     */
    protected TTable createTable() {

        ArrayList<ElementAttribute> attrs = new ArrayList<ElementAttribute>();
        HyperElementTable eTable = new HyperElementTable();
        // Staff and instruction number columns use dedicated user and instruction renderers for
        // their values.
        attrs.add(HyperElementTable.createClientProperty("bb2.staff", ManufacturingUtil.getString("OperatingInstructionsListUI.Staff"), false,
                new UserRenderer()));
        attrs.add(HyperElementTable.createClientProperty("bb2.operatingInstructionsNumber", ManufacturingUtil.getString("OperatingInstructionsListUI.OperatingInstruction"), false,
                new OperatingInstructionsRenderer()));
        attrs.add(HyperElementTable.createClientProperty("bb2.operatingInstructionsTypeDescription", ManufacturingUtil.getString("OperatingInstructionsListUI.OperatingInstructionType"), false));
        // Only the description column passes the extra true argument to createClientProperty.
        attrs.add(HyperElementTable.createClientProperty("bb2.operatingInstructionsDescription", ManufacturingUtil.getString("OperatingInstructionsListUI.OperatingInstructionsDescription"), false, true));
        attrs.add(HyperElementTable.createClientProperty("bb2.responsibility", ManufacturingUtil.getString("OperatingInstructionsListUI.Responsibility"), false));

        // Elapsed hours and quantity both go through NumberRenderer, and both dates through
        // TimeWithoutTimeZoneRenderer.
        attrs.add(HyperElementTable.createClientProperty("bb2.elapsedTimeByHour", ManufacturingUtil.getString("OperatingInstructionsListUI.ElapsedTimeByHour"), false,
                new NumberRenderer()));


        attrs.add(HyperElementTable.createClientProperty("bb2.startDate", ManufacturingUtil.getString("OperatingInstructionsListUI.StartDate"), false,
                new TimeWithoutTimeZoneRenderer()));
        attrs.add(HyperElementTable.createClientProperty("bb2.endDate", ManufacturingUtil.getString("OperatingInstructionsListUI.EndDate"), false,
                new TimeWithoutTimeZoneRenderer()));
        attrs.add(HyperElementTable.createClientProperty("bb2.quantity", ManufacturingUtil.getString("OperatingInstructionsListUI.Quantity"), false,
                new NumberRenderer()));
        attrs.add(HyperElementTable.createClientProperty("bb2.status", ManufacturingUtil.getString("OperatingInstructionsListUI.Status"), false,
                new StatusRenderer()));


        // Registration happens once the list is complete, and initExtendColumn then runs on the
        // table that holds those columns.
        eTable.registerElementClassAttributes(attrs);
        eTable.initExtendColumn();

        return eTable;
    }
}
