/*
 * Shows the items of a proforma invoice, one BB2Node row per item whose user object is a
 * ProformaInvoiceItemVO. Each column is declared by a property path and a renderer. Two hyperlink
 * renderers open an item detail tab or a packing-box tab for the clicked item. Each row also gets
 * extra description text built from the item's description, comments and private notes. The caller
 * sets shipToId, and prepareRenderer marks the ship-to cell of any item whose ship-to differs from
 * it.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.ProformaInvoiceItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperElementWithDescriptionTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.InvoiceRenderer;
import com.obriren.bb2.gui.swing.renderer.SORenderer;
import com.obriren.bb2.gui.swing.renderer.ShipperRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import twaver.ElementAttribute;

public class ProformaInvoiceItemsTable extends HyperElementWithDescriptionTable
{

    /**
     * Ship-to of the proforma invoice itself, set from outside through setShipToId; while it is
     * null no ship-to cell is highlighted.
     */
    private String shipToId;

    public ProformaInvoiceItemsTable()
    {
        // List order is column order: ID, PB, customer, ship-to. prepareRenderer relies on ship-to
        // being at index 3, so inserting a column before it moves the highlight to the wrong
        // column.
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // Pf invoice Id.
        attributes.add(HyperElementTable.createClientProperty("bb2.pfInvoiceItemNumber",
                                                              WareHouseUtil.getString("InvoiceUIItemTable.ID"),
                                                              false, new PfItemDetailRenderer()));
        // Packing boxes for this part
        attributes.add(HyperElementTable.createClientProperty("PB",
                                                              WareHouseUtil.getString("InvoiceUIItemTable.BoxID"),
                                                              false, new PfPBRenderer()));
        // Customer
        attributes.add(HyperElementTable.createClientProperty("bb2.customerId",
                                                              WareHouseUtil.getString("InvoiceUIItemTable.CustomerID"),
                                                              false, new CVAddressRenderer()));
        // Ship to
        attributes.add(HyperElementTable.createClientProperty("bb2.shipTo",
                                                              WareHouseUtil.getString("InvoiceUIItemTable.ShipTo"),
                                                              false, new CenteredRenderer()));
        // So
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.salesOrderNumber",
                                                              WareHouseUtil.getString("InvoiceUIItemTable.SO"),
                                                              false, new SORenderer()));
        // So item number
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.salesOrderItem",
                                                              WareHouseUtil.getString("InvoiceUIItemTable.SOItem"),
                                                              false, new CenteredRenderer()));
        // Shipper Number
        attributes.add(HyperElementTable.createClientProperty("bb2.shipperNumber",
                                                              SalesUtil.getString("ShipperTable.Shipper"), false,
                                                              new ShipperRenderer()));
        // AR id
        attributes.add(HyperElementTable.createClientProperty("bb2.ar",
                                                              WareHouseUtil.getString("InvoiceUIItemTable.Invoice"),
                                                              false, new InvoiceRenderer()));
        // PO
        attributes.add(HyperElementTable.createClientProperty("bb2.purchaseOrderNumber",
                                                              WareHouseUtil.getString("InvoiceUIItemTable.CustPO"),
                                                              false, new CenteredRenderer()));
        // Part
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom",
                                                              WareHouseUtil.getString("InvoiceUIItemTable.Part"),
                                                              false, new BB2PartWithoutPARenderer()));
        // QTY shipped
        attributes.add(HyperElementTable.createClientProperty("bb2.qtyShipped",
                                                              WareHouseUtil.getString("InvoiceUIItemTable.QtyShipped"),
                                                              false, new RightRenderer()));
        // Unit
        attributes.add(HyperElementTable.createClientProperty("bb2.unit",
                                                              WareHouseUtil.getString("InvoiceUIItemTable.Unit"),
                                                              false, new CenteredRenderer()));
        // List Price
        attributes.add(HyperElementTable.createClientProperty("bb2.listPrice",
                                                              WareHouseUtil.getString("InvoicePrintGenerator.ListPrice"),
                                                              false, new ControlledDecimalRenderer()));
        // Discount
        attributes.add(HyperElementTable.createClientProperty("bb2.discount",
                                                              WareHouseUtil.getString("ProformaInvoiceItemsTable.Disc"),
                                                              false));
        // Tax rate
        attributes.add(HyperElementTable.createClientProperty("bb2.taxRate",
                                                              WareHouseUtil.getString("ProformaInvoiceItemsTable.Tax"),
                                                              false));
        // Extended Price
        attributes.add(HyperElementTable.createClientProperty("bb2.arNet",
                                                              WareHouseUtil.getString("ProformaInvoiceItemsTable.ExtendPrice"),
                                                              false));
        // Manufacturer and MPN
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.MfgAndMpn(java.lang.String,java.lang.String):mfg+mpn",
                                                              SalesUtil.getString("SalesOrderItemsTable.MfrNameAndMpn"),
                                                              false, new twaver.table.renderer.TextAreaRenderer(), true, false, true));
        // Registers these columns for BB2Node elements, which is the class of the rows that
        // getDescriptionForRow and prepareRenderer cast to item objects.
        registerElementClassAttributes(BB2Node.class, attributes);
        initExtendColumn();
        this.setEditable(true);

        // "PB" is the same property key as the packing-box column declared above, which ties this
        // listener to that column.
        this.addInitDataBoxListener("PB", WareHouseUtil.getString("InvoiceUIItemTable.PackingBox"), false);

    }

    public Map<String, String> getDescriptionForRow(BB2Node node)
    {

        // Every row's user object is assumed to be a ProformaInvoiceItemVO; any other type fails
        // here with a ClassCastException.
        ProformaInvoiceItemVO itemVo = (ProformaInvoiceItemVO) node.getUserObject();

        Map<String, String> result = new HashMap<String, String>();
        // The description is always stored, even when null. Comments and notes are added only when
        // ClientUtil.isNullObject rejects them, so those keys may be missing from the map.
        result.put(description, itemVo.getDescription());
        if (!ClientUtil.isNullObject(itemVo.getItemComments()))
            result.put(comments, itemVo.getItemComments());
        if (!ClientUtil.isNullObject(itemVo.getItemPrivateNotes()))
            result.put(notes, itemVo.getItemPrivateNotes());
        return result;
    }

    public static class PfItemDetailRenderer extends CenteredHyperRenderer implements CustomRenderer
    {

        public void actionPerformed(Component parent, Object value)
        {
            // The clicked value is cast to the item object and opened in its own detail tab
            // through the main window.
            ProformaInvoiceItemVO item = (ProformaInvoiceItemVO) value;
            InvoiceItemUI ui = new InvoiceItemUI();
            ui.setVO(item);
            MainUI.getInstance().showTab(ui);
        }
    }

    public static class PfPBRenderer extends CenteredHyperRenderer implements CustomRenderer
    {

        public void actionPerformed(Component parent, Object value)
        {
            // Opens the packing boxes that hold this item's part in a new tab, fed with the same
            // item object.
            ProformaInvoiceItemVO itemVo = (ProformaInvoiceItemVO) value;
            PackingBoxForPart ui = new PackingBoxForPart();
            ui.setVO(itemVo);
            MainUI.getInstance().showTab(ui);
        }
    }

    // Highlights the ship-to column when an item's ship-to differs from the PF's ship-to.
    public Component prepareRenderer(TableCellRenderer renderer, int row, int col)
    {
        // The base class prepares the component first, so the yellow background and tooltip are
        // applied on top of the default styling.
        Component component = super.prepareRenderer(renderer, row, col);
        ProformaInvoiceItemVO vo = ((ProformaInvoiceItemVO) this.getElementByRowIndex(row).getUserObject());
        // Checks the view column index, so it matches the ship-to column only while the columns
        // keep their declared order.
        if (col == 3)
        {
            if (vo.getShipTo() != null && this.shipToId != null)
            {
                // Case is ignored, so an item ship-to of "st01" against "ST01" is not highlighted.
                // A null on either side also skips the highlight.
                if (!vo.getShipTo().equalsIgnoreCase(shipToId))
                {
                    // The cast assumes the ship-to column's renderer returns a JLabel, which holds
                    // for the CenteredRenderer declared for it.
                    component.setBackground(java.awt.Color.yellow);
                    ((JLabel) component).setToolTipText(WareHouseUtil.getString("ProformaInvoiceItemsTable.TheItemsShipToisnotsameasthePFsShipTo"));
                }
            }
        }
        return component;
    }

    public String getShipToId()
    {
        return shipToId;
    }

    public void setShipToId(String shipToId)
    {
        // Only cells painted after this call use the new value.
        this.shipToId = shipToId;
    }
}
