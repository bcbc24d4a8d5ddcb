/*
 * Defines a list screen for proforma invoices on top of AbstractListUI. Its rows are
 * ProformaInvoiceListResult values, and its table has a check column followed by nine read-only
 * columns. Each column key is a "bb2."-prefixed property name. The PF number, ship date and three
 * address columns get their own renderers, and the rest use default rendering. Rows are matched by
 * PF number alone.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.ProformaInvoiceListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.PagingCheckHyperElementTable;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.PFRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class NeedClosedPFListUI extends AbstractListUI {

    /**
     * Tells the base list which value class each row holds.
     */
    @Override
    protected Class getVOClass() {
        return ProformaInvoiceListResult.class;
    }

    /**
     * The table is an anonymous PagingCheckHyperElementTable whose column list and row equality
     * are both overridden here.
     */
    @Override
    protected TTable createTable() {
        PagingCheckHyperElementTable table = new PagingCheckHyperElementTable() {
            @Override
            public ArrayList<ElementAttribute> getElementAttribute() {
                // Every column key is this prefix plus a ProformaInvoiceListResult property, for
                // example "bb2.pfnumber".
                String prefix = "bb2.";
                // Starts the list with the selectable check column; the other columns are appended
                // after it in display order.
                ArrayList<ElementAttribute> att = getSelectableAttributes(WareHouseUtil.getString("CloseProformaInvoiceListUI.Check"), true, false);
                att.add(HyperElementTable.createClientProperty(prefix + "pfnumber", WareHouseUtil.getString("CloseProformaInvoiceListUI.PF"), false, new PFRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "dateShipped", WareHouseUtil.getString("CloseProformaInvoiceListUI.ShipDate"), false, new DateRenderer()));
                // Customer, bill-to and ship-to IDs all use CVAddressRenderer to render the
                // address ID.
                att.add(HyperElementTable.createClientProperty(prefix + "customerId", WareHouseUtil.getString("CloseProformaInvoiceListUI.CustomerId"), false, new CVAddressRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "billToId", WareHouseUtil.getString("CloseProformaInvoiceListUI.BillTo"), false, new CVAddressRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "shipToId", WareHouseUtil.getString("CloseProformaInvoiceListUI.ShipTo"), false, new CVAddressRenderer()));
                // Customer PO, comments, notes and status are passed with no renderer, so they use
                // the table's default rendering.
                att.add(HyperElementTable.createClientProperty(prefix + "customerPo", WareHouseUtil.getString("CloseProformaInvoiceListUI.CustomerPo"), false));
                att.add(HyperElementTable.createClientProperty(prefix + "comments", WareHouseUtil.getString("CloseProformaInvoiceListUI.Comments"), false));
                att.add(HyperElementTable.createClientProperty(prefix + "privateNotes", WareHouseUtil.getString("CloseProformaInvoiceListUI.Notes"), false));
                att.add(HyperElementTable.createClientProperty(prefix + "status", WareHouseUtil.getString("CloseProformaInvoiceListUI.Status"), false));
                return att;
            }

            // Two rows count as the same when their PF numbers are equal, whatever their other
            // fields hold. Both arguments are cast to ProformaInvoiceListResult, and the first
            // must have a non-null PF number, or the cast or the equals call throws.
            @Override
            public boolean equal(Object obj1, Object obj2) {
                ProformaInvoiceListResult result1 = (ProformaInvoiceListResult) obj1;
                ProformaInvoiceListResult result2 = (ProformaInvoiceListResult) obj2;
                return result1.getPfnumber().equals(result2.getPfnumber());
            }
        };
        return table;
    }

    @Override
    public int getTotalCount() throws ServerActionException {
        return 0;
    }

    @Override
    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return null;
    }
}
