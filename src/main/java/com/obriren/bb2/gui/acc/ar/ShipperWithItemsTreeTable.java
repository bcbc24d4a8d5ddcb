/*
 * Shows shippers as a two-level tree table with one top-level node per shipper and, under it, one
 * child node per shipper item that is not closed. Shipper nodes are named by shipper number and
 * carry the shipper's AR freight under the Freight key, which the "freight" column reads. Item
 * nodes carry the item VO as their user object, and the item columns draw from it. The constructor
 * registers the column set from getElementAttributes for BB2Node before building the extra
 * columns. setVO then fills the data box, and because it only adds elements, calling it again
 * appends more shippers.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.ShipperItemVO;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ControlledDecimalPriceAndTotal;
import com.obriren.bb2.gui.base.QtyAndQty;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.BB2RefDocEditor;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.BB2RefdocRenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.shipping.ShipperItemTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import twaver.ElementAttribute;
import twaver.table.renderer.TextAreaRenderer;

public class ShipperWithItemsTreeTable extends HyperTTreeTable {

    public ShipperWithItemsTreeTable() {
        super();

        setElementClass(BB2Node.class);
        registerElementClassAttributes(BB2Node.class, getElementAttributes());

        initExtendColumn();

        packColumns();
        getTree().setRootVisible(false);
        setElementIconGenerator();
        // Rows are twice the default height, which leaves room for cells that hold two values,
        // such as the paired quantity and price columns.
        setRowHeight(getRowHeight() * 2);
        // 4 = discontiguous tree selection
        getTree().setTTreeSelectionMode(4);
        // Relabels the built-in tree column so its header reads as the shipper column, using the
        // accounting resource text.
        getColumnByName("table.column.tree").setDisplayName(AccountingUtil.getString("GLRelatedTransactionTable.Shipper"));
    }

    public void setVO(Collection<ShipperVO> data) {
        for (Iterator<ShipperVO> it = data.iterator(); it.hasNext();) {
            ShipperVO vo = it.next();
            BB2Node node = new BB2Node();
            // The key equals the "freight" column name registered in getElementAttributes, so this
            // value appears in that column on the shipper's row.
            node.putClientProperty(Freight, vo.getArFreight());
            node.setName(vo.getShipperNumber());
            getDataBox().addElement(node);
            // The parent is added to the data box before its children, so each child can be linked
            // to a node that is already present.
            addChildren(vo, node);
        }
    }

    private void addChildren(ShipperVO vo, BB2Node parent) {

        // A shipper with a null or empty item list stays a leaf with no child rows.
        if (vo.getShipperItems() == null || vo.getShipperItems().isEmpty()) {
            return;
        }

        for (Iterator<ShipperItemVO> it = vo.getShipperItems().iterator(); it.hasNext();) {
            ShipperItemVO itemVO = it.next();
            // Items are skipped when their status is "CLOSED" in any letter case, so only open
            // items become rows.
            if (itemVO.getStatus().equalsIgnoreCase("CLOSED")) {
                continue;
            }
            BB2Node node = new BB2Node();
            node.setUserObject(itemVO);
            // A single space leaves the tree column blank on item rows, while the item itself is
            // identified in the Item column.
            node.setName(" ");
            // Linking to the parent is what nests this row under its shipper in the tree.
            node.setParent(parent);
            getDataBox().addElement(node);
        }
    }

    /**
     * Builds a new list on every call. The constructor registers it for BB2Node, so shipper rows
     * and item rows share these columns in this order.
     */
    public static ArrayList<ElementAttribute> getElementAttributes() {

        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.shipperItemNumber", WareHouseUtil.getString("ShipperItemTable.Item"), false, new ShipperItemTable.ShipperItemDetailRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom", WareHouseUtil.getString("ShipperItemTable.Part"), false, new BB2PartWithoutPARenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partType", AccountingUtil.getString("ARInvoiceItemTable.PartType"), false, new CenteredRenderer() ));
        attributes.add(HyperElementTable.createClientProperty("bb2.revision", WareHouseUtil.getString("ShipperItemTable.Rev"), false, new RevRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.QtyAndQty:soQuantity+bb2SoShippedQty", WareHouseUtil.getString("ReceiverItemTable.SOShipped"), false, QtyAndQty.class, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.QtyAndQty:quantityShip+bb2BackOrderQty", WareHouseUtil.getString("ShipperItemTable.BackOrdered"), false, QtyAndQty.class, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.unit", WareHouseUtil.getString("ShipperItemTable.Unit"), false, new CenteredRenderer() ));

        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.ControlledDecimalPriceAndTotal:listPrice+arNet", WareHouseUtil.getString("ShipperItemTable.Price"), false, ControlledDecimalPriceAndTotal.class, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.QtyAndQty:discount+taxRate", WareHouseUtil.getString("ShipperItemTable.Discount"), false, new RightRenderer(), false, false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.dateShipped", WareHouseUtil.getString("ShipperItemTable.DateReq"), false, new DateRenderer() ));
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.MfgAndMpnCollection(java.util.Collection):shipperItemManufacturer", SalesUtil.getString("SalesOrderItemsTable.MfrNameAndMpn"), false, new TextAreaRenderer() ,  true, false, true));

        // The two reference-document columns are declared differently. This one gives both
        // renderer and editor as class names with an "@false" suffix, while the next one passes a
        // renderer instance and a plain editor class name.
        attributes.add(HyperElementTable.createClientProperty("bb2.refDoc1:refDocOnes", WareHouseUtil.getString("ShipperItemTable.RefDoc"), true, null, BB2RefdocRenderer.class.getName() + "@false",  BB2RefDocEditor.class.getName() + "@false"));
        attributes.add(HyperElementTable.createClientProperty("bb2.refDoc2:refDocTwoes", WareHouseUtil.getString("ShipperItemTable.RefDoc"), true, null, new BB2RefdocRenderer(), BB2RefDocEditor.class.getName()));

        attributes.add(HyperElementTable.createClientProperty("bb2.status", WareHouseUtil.getString("ShipperItemTable.Status"), false, new StatusRenderer()));
        attributes.add(HyperElementTable.createClientProperty("freight", AccountingUtil.getString("ReceiverItemTable.Freight"), false));

        return attributes;
    }
    /**
     * Shared by setVO and the "freight" column in getElementAttributes, so the two strings must
     * stay equal for freight to show.
     */
    public static final String Freight = "freight";
}
