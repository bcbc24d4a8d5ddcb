/*
 * Defines the columns of the RMA items table, and supplies the description text shown for each row
 * and a renderer that opens an item's details. The constructor builds the attribute list in column
 * order, registers it for BB2Node rows, then sets up the extend column. getDescriptionForRow reads
 * each row's item for the description, comments and notes. The item-number column's renderer opens
 * an RmaItemUI for the clicked item in a new tab.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.ReturnMaterialAuthorizationItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.QtyAndQty;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperElementWithDescriptionTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.editor.ControlledDecimalEditor;
import com.obriren.bb2.gui.swing.editor.QtyAndQtyEditor;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.DwgRenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.swing.renderer.SingleRefDocRenderer;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import twaver.ElementAttribute;

/**
 * Table of RMA items, one BB2Node per item. The column order follows the order in which the
 * attributes are added below; the item number is column 0.
 */
public class RmaItemsTable extends HyperElementWithDescriptionTable {
    public RmaItemsTable() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // Column 0. Its renderer opens the item's detail tab when the cell is activated.
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.rmaItemNumber",
                SalesUtil.getString("RmaItemsTable.Item"), false, new RmaItemDetailRenderer()));
        // A "bb2.Object:" property names a class and the item fields, joined by "+", that feed one
        // cell.
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom",
                SalesUtil.getString("RmaItemsTable.Part"), false, new BB2PartWithoutPARenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partType",
                SalesUtil.getString("RmaItemsTable.Type"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.revision",
                SalesUtil.getString("RmaItemsTable.Rev"), false, new RevRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.dwg",
                SalesUtil.getString("RmaItemsTable.DWG"), false, new DwgRenderer()));

        // Quantity to return and quantity received share one editable cell.
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.QtyAndQty:quantity+receivedQuantity",
                SalesUtil.getString("RmaItemsTable.QtyQtyReceived"),
                true,
                QtyAndQty.class,
                new RightRenderer(),
                QtyAndQtyEditor.class.getName() + "@" + "true" + "|" + "false" + "|" + "quantity" + "|" + "receivedQuantity"));

        attributes.add(HyperElementTable.createClientProperty("bb2.unit",
                SalesUtil.getString("RmaItemsTable.Unit"), false, new CenteredRenderer()));

        // Editable, with BigDecimal values shown and edited through the controlled-decimal
        // renderer and editor.
        attributes.add(HyperElementTable.createClientProperty("bb2.costPerUnit",
                SalesUtil.getString("RmaItemsTable.PriceUnit"),
                true,
                BigDecimal.class,
                new ControlledDecimalRenderer(),
                ControlledDecimalEditor.class.getName()));
        // Extended price and discount share one editable cell, built the same way as the quantity
        // pair above.
        ElementAttribute att = HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.QtyAndQty:extendPrice+discount",
                SalesUtil.getString("RmaItemsTable.ExtPriceDisc"),
                true,
                QtyAndQty.class,
                new RightRenderer(),
                QtyAndQtyEditor.class.getName() + "@" + "true" + "|" + "false" + "|" + "extendPrice" + "|" + "discount");
        att.setRowPackParticipable(true);
        attributes.add(att);

        // One cell built from the delivery date and the delay.
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.DeliveryDate(java.util.Date,java.lang.Integer,java.lang.String):delivery+delay+$true",
                SalesUtil.getString("RmaItemsTable.Delivery"), false, new CenteredRenderer()));
        // The second reference document comes before the first in column order.
        attributes.add(HyperElementTable.createClientProperty("bb2.refDoc2",
                SalesUtil.getString("RmaItemsTable.RefDoc2"), false, new SingleRefDocRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.refDoc1",
                SalesUtil.getString("RmaItemsTable.RefDoc1"), false, new SingleRefDocRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.MfgAndMpn(java.lang.String,java.lang.String):mfg+mpn",
                SalesUtil.getString("SalesOrderItemsTable.MfrNameAndMpn"),
                false,
                new twaver.table.renderer.TextAreaRenderer(),
                true,
                false,
                true));
        attributes.add(HyperElementTable.createClientProperty("bb2.ncrNumber",
                SalesUtil.getString("RmaItemsTable.NCR"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.status",
                SalesUtil.getString("RmaItemsTable.Status"), false, new StatusRenderer()));

        // Every BB2Node row in this table uses these columns.
        registerElementClassAttributes(BB2Node.class, attributes);
        // Called after registration, so it runs with the columns above already in place.
        initExtendColumn();
    }

    /**
     * Each row's user object is a ReturnMaterialAuthorizationItemVO. The description is always
     * put in the map; comments and notes only when present.
     */
    public Map<String, String> getDescriptionForRow(BB2Node node) {
        // The cast fails for a row whose user object is not an RMA item.
        ReturnMaterialAuthorizationItemVO itemVo = (ReturnMaterialAuthorizationItemVO) node.getUserObject();
        Map<String, String> result = new HashMap<String, String>();
        // The description is put even when it is null.
        result.put(description, itemVo.getDescription());

        // Comments and notes are added only when ClientUtil.isNullObject is false for them.
        if (!ClientUtil.isNullObject(itemVo.getRmaItemComments()))
            result.put(comments, itemVo.getRmaItemComments());
        if (!ClientUtil.isNullObject(itemVo.getRmaItemPrivateNotes()))
            result.put(notes, itemVo.getRmaItemPrivateNotes());
        return result;
    }

    /**
     * Opens the activated RMA item in a new RmaItemUI tab.
     */
    public static class RmaItemDetailRenderer extends CenteredHyperRenderer implements CustomRenderer {
        public void actionPerformed(Component parent, Object value) {
            // The activated value is cast to an RMA item. Each activation builds a new window and
            // opens it as its own tab.
            ReturnMaterialAuthorizationItemVO item = (ReturnMaterialAuthorizationItemVO) value;
            RmaItemUI ui = new RmaItemUI();
            ui.setVO(item);
            MainUI.getInstance().showTab(ui);
        }
    }

}
