/*
 * Sets up a vendor table whose columns depend on two flags. An optional leading radio column for
 * single selection comes first, then vendor ID and name, then a default-vendor column. The
 * default-vendor column is an editable radio only when the table is editable and not checkable;
 * otherwise it is a read-only boolean display, so a checkable table never lets the user change the
 * default vendor. Both constructors go through init, and the one-argument form is the same as
 * passing false for isCheckable.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RadioCellEditor;
import com.obriren.bb2.gui.swing.RadioCellRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class WorkCenterVendorTable extends HyperElementTable {

    /**
     * public constructor
     *
     * @param isEditable boolean, whether the table is editable
     */
    public WorkCenterVendorTable(boolean isEditable) {
        // Same as calling the two-argument constructor with isCheckable false, which gives an
        // editable default-vendor radio whenever isEditable is true.
        init(isEditable, false);
    }

    /**
     * public constructor
     *
     * @param isEditable boolean, whether the table is editable
     * @param isCheckable boolean, whether single selection is supported
     */
    public WorkCenterVendorTable(boolean isEditable, boolean isCheckable) {
        init(isEditable, isCheckable);
    }

    /**
     * initializes the table
     *
     * @param isEditable boolean, whether the table is editable
     * @param isCheckable boolean, whether single selection is supported
     */
    private void init(boolean isEditable, boolean isCheckable) {
        // Columns appear in the order they are added, so the check column, when present, is always
        // first.
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        if (isCheckable) {
            attributes.add(HyperElementTable.createClientProperty("HyperElementTable.SingleSelect", ManufacturingUtil.getString("WorkCenterVendorTable.Check"), true, Boolean.class, new RadioCellRenderer(), RadioCellEditor.class.getName()));
        }
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.vendorId", ManufacturingUtil.getString("WorkCenterVendorTable.VendorID"), false, new VendorRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.vendorName", ManufacturingUtil.getString("WorkCenterVendorTable.VendorName"), false, true));
        // Example: (true, false) gives the editable radio, while (true, true) and (false, false)
        // both give the BooleanRenderer display. The editable radio declares String.class as its
        // value type, whereas the check column declares Boolean.class.
        if (isEditable && !isCheckable) {
            attributes.add(HyperElementTable.createClientProperty("bb2.defaultVendor", ManufacturingUtil.getString("WorkCenterVendorTable.DefaultVendor"), true, String.class, new RadioCellRenderer(), RadioCellEditor.class.getName()));
        } else {
            attributes.add(HyperElementTable.createClientProperty("bb2.defaultVendor", ManufacturingUtil.getString("WorkCenterVendorTable.DefaultVendor"), false, new BooleanRenderer()));
        }
        // The attributes are registered against BB2Node, so elements of that class show these
        // columns. initExtendColumn runs only after registration.
        setEditable(isEditable);
        registerElementClassAttributes(BB2Node.class, attributes);
        initExtendColumn();
    }
}
