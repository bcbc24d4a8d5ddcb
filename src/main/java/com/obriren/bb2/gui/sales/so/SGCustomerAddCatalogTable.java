/*
 * Defines the columns of an element table for BB2Node rows. It starts from the list returned by
 * getSingleSelectableAttributes, whose first column is labelled with the check-to-add text. It
 * then appends catalog, name, part number, part type, part-from and comments columns and registers
 * the whole list for BB2Node.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class SGCustomerAddCatalogTable
    extends HyperElementTable {
    public SGCustomerAddCatalogTable() {
        ArrayList<ElementAttribute> attribute =
                getSingleSelectableAttributes(SalesUtil.getString(
                "SGCustomerAddCatalogTable.ChecktoAdd"),
                                              true, false);
        // The catalog label is used exactly as read from resources. Every later label is taken
        // from a PartCatalogAddPane key and passed through StringUtil.removeLastColon.
        attribute.add(createClientProperty("bb2.catalog",
                                           SalesUtil.getString(
                                                   "SGCustomerAddCatalogTable.Catalog"),
                                           false));
        attribute.add(createClientProperty("bb2.name",
                                           StringUtil.removeLastColon(SalesUtil
                .getString(
                "PartCatalogAddPane.Name")), false));
        attribute.add(createClientProperty("bb2.pk.partNumber",
                                           StringUtil.removeLastColon(SalesUtil
                .getString(
                "PartCatalogAddPane.Part")), false));
        attribute.add(createClientProperty("bb2.pk.partType",
                                           StringUtil.removeLastColon(SalesUtil
                .getString(
                "PartCatalogAddPane.PartType")), false));
        attribute.add(createClientProperty("bb2.pk.partFrom",
                                           StringUtil.removeLastColon(SalesUtil
                .getString(
                "PartCatalogAddPane.PartFrom")), false));
        // Only the comments attribute uses the longer createClientProperty overload, which adds
        // String.class, a null and true after the label and flag.
        attribute.add(createClientProperty("bb2.comments",
                                           StringUtil.removeLastColon(SalesUtil
                .getString(
                "PartCatalogAddPane.Comment")), false,
                                           String.class, null, true));
        // Registration happens once, after the list is complete, so attributes added to the list
        // after this call are not part of it.
        registerElementClassAttributes(BB2Node.class, attribute);
    }
}
