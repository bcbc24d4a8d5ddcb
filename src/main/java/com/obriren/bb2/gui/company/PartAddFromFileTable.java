/*
 * Table for parts read from a file. It registers four columns on BB2Node elements: part number,
 * part type, revision and description, each bound to a property name under the bb2. prefix. The
 * table is then made editable.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class PartAddFromFileTable extends HyperElementTable
{
    public PartAddFromFileTable()
    {
        ArrayList<ElementAttribute> att = new ArrayList();
        String prefix = "bb2.";
        att.add(HyperElementTable.createClientProperty(prefix + "pk.partNumber", "Part #",false));
        att.add(HyperElementTable.createClientProperty(prefix + "pk.partType", "Part Type",false));
        att.add(HyperElementTable.createClientProperty(prefix + "revision", "Revision",false));
        att.add(HyperElementTable.createClientProperty(prefix + "description", "Description",false));
        registerElementClassAttributes(BB2Node.class, att);
        initExtendColumn();
        setEditable(true);
    }
}
