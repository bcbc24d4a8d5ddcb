/*
 * Defines the vendor-part list screen: row actions go to a VendorPartActionManager, and rows are
 * VendorPartVO records shown in a seven-column table. Four columns read the vendor-part key and
 * three read the linked part, each through a property path of the row. Clicking the linked part
 * number opens the standard part action through a custom renderer. The class is abstract, so a
 * subclass has to be instantiated.
 */
package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.VendorPartVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.PartFromRenderer;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;

import java.awt.Component;
import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class VendorPartListUI extends AbstractListUI
{
    protected AbstractActionManager createActionManager()
    {
        // Passes this list so the manager can use it as the parent of the views it opens.
        return new VendorPartActionManager(this);
    }

    protected Class getVOClass()
    {
        return VendorPartVO.class;
    }

    protected TTable createTable()
    {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // The "bb2.pk." paths read the key parts and the other three read the part link; the
        // "Part" labels repeat, and the group header below tells the two groups apart.
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.vendorId", PurchasingUtil.getString("VendorPartListUI.AddressID"), false, new VendorRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.vendorPartNumber", PurchasingUtil.getString("VendorPartListUI.Part"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.vendorPartType", PurchasingUtil.getString("VendorPartListUI.PartType"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.vendorPartFrom", PurchasingUtil.getString("VendorPartListUI.PartFrom"), false, new PartFromRenderer()));
        // The linked part number gets the clickable renderer defined below, not a plain centered
        // one.
        attributes.add(HyperElementTable.createClientProperty("bb2.partNumber", PurchasingUtil.getString("VendorPartListUI.Part"), false, new VendorPartListUIPartRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partType", PurchasingUtil.getString("VendorPartListUI.PartType"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partFrom", PurchasingUtil.getString("VendorPartListUI.PartFrom"), false, new PartFromRenderer()));
        // The column attributes apply to BB2Node elements in the table.
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.setList(true);
        table.initExtendColumn();

        // Puts the table columns at indices 1, 2 and 3 under one supply-chain header.
        ClientUtil.setGroupColumnForTable(table, new int[]{1, 2, 3}, PurchasingUtil.getString("VendorPartListUI.SupplyChain"));

        return table;
    }

    /**
     * Turns a click on the part cell into the standard part action by wrapping the row's number,
     * type and source in a BB2Part; values that are not a VendorPartVO are ignored.
     */
    public static class VendorPartListUIPartRenderer extends CenteredHyperRenderer implements CustomRenderer
    {
        public void actionPerformed(Component parent, Object value)
        {
            if (value instanceof VendorPartVO)
            {
                VendorPartVO part = (VendorPartVO) value;
                new BB2PartRenderer().actionPerformed(parent,
                        new BB2Part(part.getPartNumber(), part.getPartType(), part.getPartFrom()));
            }
        }
    }
}
