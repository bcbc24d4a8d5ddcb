/*
 * Builds an editable table of parts, each row showing its description, the system on-hand quantity
 * and the audited on-hand quantity. Both quantities use NumberRenderer.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.LeftRenderer;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class PartOnHandAuditTable extends HyperElementTable {
	
	public PartOnHandAuditTable() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // Unlike the other part columns in this package, this key reads partNumber and partType
        // through a nested partPk property rather than from the row directly.
        attributes.add(HyperElementTable.createClientProperty("bb2."+"Object:com.obriren.bb2.common.PartPK:partPk.partNumber+partPk.partType", WareHouseUtil.getString("PartOnHandAuditTable.Part"), false, new PartRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2."+"description", WareHouseUtil.getString("PartOnHandAuditTable.Description"), false, new LeftRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2."+"onhandQty", WareHouseUtil.getString("PartOnHandAuditTable.SystemOnhand"), false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2."+"auditOnhandQty", WareHouseUtil.getString("PartOnHandAuditTable.AuditOnhand"), false, new NumberRenderer()));
        registerElementClassAttributes(BB2Node.class, attributes);
        initExtendColumn();
        // Editing is switched on only after the columns and the extend column are in place.
        setEditable(true);
    }
}
