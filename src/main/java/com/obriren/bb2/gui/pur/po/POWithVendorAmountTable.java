/*
 * Table of purchase-order amounts per vendor, with columns for vendor ID, name, subtotal,
 * discount, tax, grand total, received and open amounts, plus a Detail column. Every money column
 * is shown through NumberwithTwoRenderer. A Detail click goes through POAmountByVendorRenderer,
 * which remembers the table it last rendered into and calls that table's showDetail with the row's
 * vendor ID. showDetail does nothing here, so a subclass supplies what a click does.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.VendorTotalAmountInPO;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import twaver.ElementAttribute;

public abstract class POWithVendorAmountTable extends HyperElementTable {
    public POWithVendorAmountTable() {

        String prefix = "bb2.";
        List<ElementAttribute> attribute = new ArrayList<ElementAttribute>();
        attribute.add(HyperElementTable.createClientProperty(prefix + "vendorId", PurchasingUtil.getString("POWithVendorAmountListUI.VendorId"), false, new VendorRenderer()));
        attribute.add(HyperElementTable.createClientProperty(prefix + "name", PurchasingUtil.getString("POWithVendorAmountListUI.name"), false, true));
        attribute.add(HyperElementTable.createClientProperty(prefix + "subTotal", PurchasingUtil.getString("POWithVendorAmountListUI.subTotal"), false, new NumberwithTwoRenderer()));
        attribute.add(HyperElementTable.createClientProperty(prefix + "totalDiscount", PurchasingUtil.getString("POWithVendorAmountListUI.totalDiscount"), false, new NumberwithTwoRenderer()));
        attribute.add(HyperElementTable.createClientProperty(prefix + "totalTax", PurchasingUtil.getString("POWithVendorAmountListUI.totalTax"), false, new NumberwithTwoRenderer()));
        attribute.add(HyperElementTable.createClientProperty(prefix + "grandTotal", PurchasingUtil.getString("POWithVendorAmountListUI.grandTotal"), false, new NumberwithTwoRenderer()));
        attribute.add(HyperElementTable.createClientProperty(prefix + "totalReceived", PurchasingUtil.getString("POWithVendorAmountListUI.totalReceived"), false, new NumberwithTwoRenderer()));
        attribute.add(HyperElementTable.createClientProperty(prefix + "totalOpen", PurchasingUtil.getString("POWithVendorAmountListUI.totalOpen"), false, new NumberwithTwoRenderer()));
        attribute.add(HyperElementTable.createClientProperty(prefix + "text:" + PurchasingUtil.getString("POWithVendorAmountListUI.Detail"), PurchasingUtil.getString("POWithVendorAmountListUI.Detail"), false, new POAmountByVendorRenderer(),false, true));
        registerElementClassAttributes(attribute);
        initExtendColumn();
    }

    /**
     * Renderer for the Detail column. It keeps the last POWithVendorAmountTable it rendered into,
     * so actionPerformed relies on at least one earlier render on that table. Rendering into any
     * other kind of table leaves the stored reference unchanged.
     */
    public static class POAmountByVendorRenderer extends CenteredHyperRenderer implements CustomRenderer {

        POWithVendorAmountTable table;

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            if (table instanceof POWithVendorAmountTable) {
                this.table = (POWithVendorAmountTable) table;
            }
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        }


        /**
         * Acts only when the clicked value is a VendorTotalAmountInPO; any other value is ignored.
         */
        public void actionPerformed(Component parent, Object value) {
            if (value instanceof VendorTotalAmountInPO) {
                table.showDetail(((VendorTotalAmountInPO) value).getVendorId());
            }
        }
    }

    /**
     * Hook called with the vendor ID of a clicked Detail cell; empty by default.
     */
    protected void showDetail(String id) {

    }
}
