/*
 * Abstract list view of physical-inventory rows. It names PhysicalInventoryListResult as its
 * value-object class and creates a PhysicalInventoryByPartActionManager bound to this view. It
 * also builds a HyperElementTable whose columns read properties of BB2Node elements. Each column
 * is keyed by a "bb2." property name, labelled from the warehouse resource bundle and usually
 * given a renderer. The boolean third argument is true only for the tag, new-location and
 * new-on-hand columns.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.common.PhysicalInventoryListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class PhysicalInventoryListResultListUI extends AbstractListUI {
    public PhysicalInventoryListResultListUI() {
        super(false);
    }

    @Override
	protected AbstractActionManager createActionManager() {
        // A new manager is created per call and handed this instance, so it works against this
        // list rather than a shared one.
        return new PhysicalInventoryByPartActionManager(this);
    }

    @Override
	protected Class getVOClass() {
        return PhysicalInventoryListResult.class;
    }

    @Override
	public TTable createTable() {
        HyperElementTable table = new HyperElementTable();

        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // Page and item numbers are read from "bb2.pk." keys and centred; every label comes from
        // PhysicalInventoryActionManager resource keys, not from this class's own.
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.pageNumber", WareHouseUtil.getString("PhysicalInventoryActionManager.Page"), false, new CenteredRenderer())); //$NON-NLS-1$ //$NON-NLS-2$
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.rowNumber", WareHouseUtil.getString("PhysicalInventoryActionManager.Item"), false, new CenteredRenderer())); //$NON-NLS-1$ //$NON-NLS-2$
        attributes.add(HyperElementTable.createClientProperty("bb2.startDate", WareHouseUtil.getString("PhysicalInventoryActionManager.StartDate"), false, new DateRenderer())); //$NON-NLS-1$ //$NON-NLS-2$
        // This key names a PartPK object built from partNumber and partType, and PartRenderer
        // draws it in a single column.
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.PartPK:partNumber+partType", WareHouseUtil.getString("PhysicalInventoryActionManager.Part"), false, new PartRenderer())); //$NON-NLS-1$ //$NON-NLS-2$
        // The description column uses the overload that takes a second boolean in place of a
        // renderer, so it gets no custom renderer here.
        attributes.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil.getString("PhysicalInventoryActionManager.Description"), false, true)); //$NON-NLS-1$ //$NON-NLS-2$
        attributes.add(HyperElementTable.createClientProperty("bb2.unit", WareHouseUtil.getString("PhysicalInventoryActionManager.Unit"), false, new CenteredRenderer())); //$NON-NLS-1$ //$NON-NLS-2$
        attributes.add(HyperElementTable.createClientProperty("bb2.tagNumber", WareHouseUtil.getString("PhysicalInventoryActionManager.Tag"), true, new CenteredRenderer())); //$NON-NLS-1$ //$NON-NLS-2$
        attributes.add(HyperElementTable.createClientProperty("bb2.location", WareHouseUtil.getString("PhysicalInventoryActionManager.OldLocation"), false, new CenteredRenderer())); //$NON-NLS-1$ //$NON-NLS-2$
        attributes.add(HyperElementTable.createClientProperty("bb2.newLocation", WareHouseUtil.getString("PhysicalInventoryActionManager.NewLocation"), true, new CenteredRenderer())); //$NON-NLS-1$ //$NON-NLS-2$
        attributes.add(HyperElementTable.createClientProperty("bb2.systemOnhand", WareHouseUtil.getString("PhysicalInventoryActionManager.SystemOnHand"), false, new RightRenderer())); //$NON-NLS-1$ //$NON-NLS-2$
        // New on-hand and variance declare BigDecimal as their value class and render
        // right-aligned. The committed flag below declares Boolean with a BooleanRenderer. All the
        // other columns pass no value class.
        attributes.add(HyperElementTable.createClientProperty("bb2.newOnhand", WareHouseUtil.getString("PhysicalInventoryActionManager.NewOnHand"), true, BigDecimal.class, new RightRenderer())); //$NON-NLS-1$ //$NON-NLS-2$
        attributes.add(HyperElementTable.createClientProperty("bb2.diffcount", WareHouseUtil.getString("PhysicalInventoryActionManager.Variance"), false, BigDecimal.class, new RightRenderer())); //$NON-NLS-1$ //$NON-NLS-2$
        attributes.add(HyperElementTable.createClientProperty("bb2.commited", WareHouseUtil.getString("PhysicalInventoryActionManager.commited"), false, Boolean.class, new BooleanRenderer())); //$NON-NLS-1$ //$NON-NLS-2$
        attributes.add(HyperElementTable.createClientProperty("bb2.countedDate", WareHouseUtil.getString("PhysicalInventoryActionManager.CountedDate"), false, new DateRenderer())); //$NON-NLS-1$ //$NON-NLS-2$
        attributes.add(HyperElementTable.createClientProperty("bb2.countedBy", WareHouseUtil.getString("PhysicalInventoryActionManager.CountedBy"), false, new CenteredRenderer())); //$NON-NLS-1$ //$NON-NLS-2$
        // All fifteen attributes are registered for BB2Node in one call, so rows must be BB2Node
        // elements for these properties to show.
        table.registerElementClassAttributes(BB2Node.class, attributes);
        // Called after registration so the table is set up with the full column list before it is
        // returned.
        table.initExtendColumn();
        return table;
    }
}
