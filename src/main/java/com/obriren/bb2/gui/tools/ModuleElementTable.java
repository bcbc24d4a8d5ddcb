/*
 * Configures a table of Node elements with two columns taken from each node's client properties: a
 * read-only "returnType" column and an editable "methodName" column, both drawn by
 * WarningRenderer.
 */
package com.obriren.bb2.gui.tools;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.Node;
import twaver.table.TElementTable;

public class ModuleElementTable extends TElementTable
{
    public ModuleElementTable()
    {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

        ElementAttribute att;

        att = new ElementAttribute();
        att.setClientPropertyKey("returnType");
        att.setDisplayName("Return Type");

        att.setEditable(false);
        att.setSortable(true);
        att.setExtraWidthAssignable(false);

        att.setRendererClass(WarningRenderer.class.getName());

        attributes.add(att);

        att = new ElementAttribute();
        att.setClientPropertyKey("methodName");
        att.setDisplayName("Method");

        att.setEditable(true);
        att.setSortable(true);
        // Only the method column takes the table's spare width.
        att.setExtraWidthAssignable(true);

        att.setRendererClass(WarningRenderer.class.getName());

        attributes.add(att);

        registerElementClassAttributes(Node.class, attributes);
        
        setElementClass(Node.class);
        setEditable(true);
        setSortable(true);

        setRowSelectionAllowed(true);
        // No popup menu factory is set for either the body or the header.
        setTableBodyPopupMenuFactory(null);
        setTableHeaderPopupMenuFactory(null);
    }
}
