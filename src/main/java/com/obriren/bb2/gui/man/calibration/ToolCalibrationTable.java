/*
 * Defines the fourteen-column table used to show and print a tool's calibration records, from
 * control number to inspected-by. Each column binds a bb2 property key to a localized header, and
 * the date and period-unit columns add their own renderers and editors. The constructor's flag is
 * passed as the third argument of every column after the serial number, while control number and
 * serial number always get false. The column list is registered for BB2Node elements, and
 * initExtendColumn runs only after that registration.
 */
package com.obriren.bb2.gui.man.calibration;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.equipment.DatePeriodComboBox;
import com.obriren.bb2.gui.swing.DateEditor;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.CalibrationDetailRenderer;
import com.obriren.bb2.gui.swing.renderer.PeriodUnitRenderer;

import java.util.ArrayList;

import javax.swing.DefaultCellEditor;

import twaver.ElementAttribute;

public class ToolCalibrationTable extends HyperElementTable {

    public ToolCalibrationTable(boolean update) {
        super();

        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
       
        // The control number column alone uses CalibrationDetailRenderer.
        att.add(HyperElementTable.createClientProperty("bb2.ii",
                ManufacturingUtil.getString("CalibrationItemTable.ControlNumber"), false,
                new CalibrationDetailRenderer()));
        att.add(HyperElementTable.createClientProperty("bb2.serialNumber", ManufacturingUtil
                .getString("CalibrationItemTable.SerialNumber"), false));
        att.add(HyperElementTable.createClientProperty("bb2.modelNumber", ManufacturingUtil
                .getString("CalibrationItemTable.Model"), update));
        att.add(HyperElementTable.createClientProperty("bb2.manufacturerName", ManufacturingUtil
                .getString("CalibrationItemTable.Manufacturer"), update));
        // Last and next calibration share DateRenderer for display and DateEditor, named by class,
        // for edits.
        att.add(HyperElementTable.createClientProperty("bb2.lastInspection", ManufacturingUtil
                .getString("CalibrationItemTable.LastCalibration"), update, null, new DateRenderer(), DateEditor.class
                .getName()));
        att.add(HyperElementTable.createClientProperty("bb2.nextInspection", ManufacturingUtil
                .getString("CalibrationItemTable.NextCalibration"), update, null, new DateRenderer(), DateEditor.class
                .getName()));
        att.add(HyperElementTable.createClientProperty("bb2.inspectionPeriod", ManufacturingUtil
                .getString("CalibrationItemTable.CalibrationPeriod"), update));
        // The period unit is shown by PeriodUnitRenderer and edited with the nested combo-box
        // editor below, named by its class name.
        att.add(HyperElementTable.createClientProperty("bb2.inspectionPeriodUnit", ManufacturingUtil
                .getString("CalibrationItemTable.CalibrationPeriodUnit"), update, null, new PeriodUnitRenderer(),
                CalibrationDatePeriodEditor.class.getName()));
        att.add(HyperElementTable.createClientProperty("bb2.location", ManufacturingUtil
                .getString("CalibrationItemTable.Location"), update));
        att.add(HyperElementTable.createClientProperty("bb2.assignedTo", ManufacturingUtil
                .getString("CalibrationItemTable.AssignedTo"), update));
        att.add(HyperElementTable.createClientProperty("bb2.certificationNumber", ManufacturingUtil
                .getString("CalibrationItemTable.CertificationNumber"), update));
        // bb2.comment is also the key that CalibrationPrintGenerator's print option refers to.
        att.add(HyperElementTable.createClientProperty("bb2.comment", ManufacturingUtil
                .getString("CalibrationItemTable.Comment"), update));
        att.add(HyperElementTable.createClientProperty("bb2.status", ManufacturingUtil
                .getString("CalibrationItemTable.Status"), update));
        att.add(HyperElementTable.createClientProperty("bb2.inspectedBy", ManufacturingUtil
                .getString("CalibrationItemTable.Inspectedby"), update));

        registerElementClassAttributes(BB2Node.class, att);
        initExtendColumn();
    }

    /**
     * Cell editor whose combo box offers the four unit names YEAR, MONTH, WEEK and DAY, in that
     * order, built by a public no-argument constructor.
     */
    public static class CalibrationDatePeriodEditor extends DefaultCellEditor {

        public CalibrationDatePeriodEditor() {
            super(new DatePeriodComboBox(new String[] { "YEAR", "MONTH",
                    "WEEK", "DAY" }));
        }

    }
}
