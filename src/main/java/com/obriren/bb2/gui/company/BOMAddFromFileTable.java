/*
 * Table for imported bill rows with three columns: bill number, bill type and description. The
 * columns are registered for BB2Node elements through property names that start with bb2., such as
 * bb2.pk.billNumber. The extended columns are then initialised, and the table is made editable.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class BOMAddFromFileTable extends HyperElementTable
{
    public BOMAddFromFileTable()
    {
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();

        String prefix = "bb2.";

        att.add(HyperElementTable.createClientProperty(prefix + "pk.billNumber", "Bill #", false));
        att.add(HyperElementTable.createClientProperty(prefix + "pk.billType", "Bill Type", false));
        att.add(HyperElementTable.createClientProperty(prefix + "description", "Description", false));

        this.registerElementClassAttributes(BB2Node.class, att);

        this.initExtendColumn();
        this.setEditable(true);

    }
}
