/*
 * Shows shipper item rows in a table, each row a BB2Node wrapping a ShipperItemVO, with extra
 * description lines drawn beneath each row. The constructor builds the column descriptors in
 * display order and registers them for BB2Node, then sets up extended columns and editing.
 * getDescriptionForRow reads the same item object to fill the lines under a row. Clicking the item
 * column opens a read-only ShipperItemUI tab for that item.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.ShipperItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ControlledDecimalPriceAndTotal;
import com.obriren.bb2.gui.base.QtyAndQty;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.BB2RefDocEditor;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperElementWithDescriptionTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.BB2RefdocRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import twaver.ElementAttribute;

public class ShipperItemTable extends HyperElementWithDescriptionTable {
    public ShipperItemTable(boolean isEditable){
        List<ElementAttribute> attrs = new ArrayList<ElementAttribute>();

        // Each descriptor names a property key, a localized header, a flag and a renderer. The
        // item number cell uses ShipperItemDetailRenderer, so a click on it opens the item.
        attrs.add(HyperElementTable.createClientProperty("bb2.pk.shipperItemNumber", WareHouseUtil.getString("ShipperItemTable.Item"), false, new ShipperItemDetailRenderer()));
        attrs.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom", WareHouseUtil.getString("ShipperItemTable.Part"), false, new BB2PartWithoutPARenderer()));
        attrs.add(HyperElementTable.createClientProperty("bb2.partType", AccountingUtil.getString("ARInvoiceItemTable.PartType"), false, new CenteredRenderer()));
        attrs.add(HyperElementTable.createClientProperty("bb2.revision", WareHouseUtil.getString("ShipperItemTable.Rev"), false, new RevRenderer()));
        // Keys of the form "bb2.Object:Class:a+b" name a helper class and two properties joined by
        // '+'; here these are the SO quantity and the shipped quantity, shown under one header.
        attrs.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.QtyAndQty:soQuantity+bb2SoShippedQty", WareHouseUtil.getString("ReceiverItemTable.SOShipped"), false, QtyAndQty.class, new RightRenderer()));
        attrs.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.QtyAndQty:quantityShip+bb2BackOrderQty", WareHouseUtil.getString("ShipperItemTable.BackOrdered"), false, QtyAndQty.class, new RightRenderer()));
        attrs.add(HyperElementTable.createClientProperty("bb2.unit", WareHouseUtil.getString("ShipperItemTable.Unit"), false, new CenteredRenderer()));
        attrs.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.ControlledDecimalPriceAndTotal:listPrice+arNet", WareHouseUtil.getString("ShipperItemTable.Price"), false, ControlledDecimalPriceAndTotal.class, new ControlledDecimalRenderer()));
        attrs.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.QtyAndQty:discount+taxRate", WareHouseUtil.getString("ShipperItemTable.Discount"), false, new RightRenderer(), false, false, true));
        attrs.add(HyperElementTable.createClientProperty("bb2.dateShipped", WareHouseUtil.getString("ShipperItemTable.DateReq"), false, new DateRenderer()));
        // Manufacturer and MPN entries come from a collection property and are shown through a
        // text area renderer.
        attrs.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.MfgAndMpnCollection(java.util.Collection):shipperItemManufacturer", SalesUtil.getString("SalesOrderItemsTable.MfrNameAndMpn"), false, new twaver.table.renderer.TextAreaRenderer(), true, false, true));
        // The two reference document columns are the only ones passing true as the third argument.
        // This one gives its renderer and editor as class names with an "@false" suffix; the next
        // passes a renderer instance and a plain editor class name.
        attrs.add(HyperElementTable.createClientProperty("bb2.refDoc1:refDocOnes", WareHouseUtil.getString("ShipperItemTable.RefDoc"), true, null, BB2RefdocRenderer.class.getName()+"@false", BB2RefDocEditor.class.getName()+"@false"));
        attrs.add(HyperElementTable.createClientProperty("bb2.refDoc2:refDocTwoes", WareHouseUtil.getString("ShipperItemTable.RefDoc"), true, null, new BB2RefdocRenderer(), BB2RefDocEditor.class.getName()));
        attrs.add(HyperElementTable.createClientProperty("bb2.status", WareHouseUtil.getString("ShipperItemTable.Status"), false, new StatusRenderer()));

        // Registering against BB2Node applies these columns to every row node;
        // getDescriptionForRow then relies on each node's user object being a ShipperItemVO.
        this.registerElementClassAttributes(BB2Node.class, attrs);
        initExtendColumn();
        setEditable(true);
    }

    /**  self-defined description lines */
    public Map<String, String> getDescriptionForRow(BB2Node node){
        // A node whose user object is not a ShipperItemVO fails this cast with a
        // ClassCastException.
        ShipperItemVO itemVo = (ShipperItemVO)node.getUserObject();
        Map<String, String> result = new HashMap<String, String>();
        // The description line is always added, even when empty. Comments, private notes and
        // serials are added only when ClientUtil.isNullObject rejects them. For example, an item
        // with a serial but no comments or notes gets only description and serials lines.
        result.put(description, itemVo.getDescription());
        if(!ClientUtil.isNullObject(itemVo.getShipperItemComments())){
            result.put(comments, itemVo.getShipperItemComments());
        }
        if(!ClientUtil.isNullObject(itemVo.getShipperItemPrivateNotes())){
            result.put(notes, itemVo.getShipperItemPrivateNotes());
        }
        if(!ClientUtil.isNullObject(itemVo.getSerialNumber())){
            result.put(serials, itemVo.getSerialNumber());
        }
        return result;
    }

    /**
     * Hyperlink-style renderer for the item column; its click handler receives the cell value and
     * casts it to ShipperItemVO.
     */
    public static class ShipperItemDetailRenderer
            extends CenteredHyperRenderer
            implements CustomRenderer {
        public void actionPerformed(Component parent, Object value) {
            ShipperItemVO item = (ShipperItemVO)value;
            ShipperItemUI ui = new ShipperItemUI();
            ui.setVO(item);
            // The item opens as a tab in the main window, filled through setVO.
            MainUI.getInstance().showTab(ui);
        }
    }
}
