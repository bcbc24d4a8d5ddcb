/*
 * Builds the item table for a receivable invoice or credit memo. The isCM flag picks the column
 * set and the quantity and date headings. For example, a credit memo gets 15 columns, and an
 * invoice gets 18, or 20 when the company is a China account. Each row's description, comments,
 * notes and serials come from its AccountsReceivableItemVO for the description area. Clicking an
 * item number opens that item in a new tab.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountsReceivableItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BB2RefDocEditor;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperElementWithDescriptionTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.BB2RefdocRenderer;
import com.obriren.bb2.gui.swing.renderer.ChartOfAccountRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.swing.renderer.ShipperRenderer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import twaver.ElementAttribute;
import twaver.table.renderer.TextAreaRenderer;

public class ARInvoiceItemTable
    extends HyperElementWithDescriptionTable {
    /**
     * Pass true for a credit memo, where items are returned rather than shipped.
     */
    public ARInvoiceItemTable(boolean isCM) {
        init(isCM);
    }

    private void init(boolean isCM) {
        String qtyShippedTitle = AccountingUtil.getString(
            "ARInvoiceItemTable.QtyShipped");
        String dateShippedTitle = AccountingUtil.getString(
            "ARInvoiceItemTable.DateShipped");
        // A credit memo reuses the qtyShipped and dateShipped properties but titles them as
        // returned quantity and date.
        if (isCM) {
            qtyShippedTitle = AccountingUtil.getString(
                "ARInvoiceItemTable.QtyReturned");
            dateShippedTitle = AccountingUtil.getString(
                "ARInvoiceItemTable.DateReturned");
        }
        // Every column property is this prefix followed by a field name or expression.
        String prefix = "bb2.";
        ArrayList<ElementAttribute> atts = new ArrayList<ElementAttribute>();
        // item
        atts.add(HyperElementTable.createClientProperty(
            prefix + "pk.invoiceItemNumber",
            AccountingUtil.getString("ARInvoiceItemTable.Item"), false,
            new ARItemDetailRenderer()));
        // part number
        atts.add(HyperElementTable.createClientProperty(
            prefix +
            "Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom",
            AccountingUtil.getString("ARInvoiceItemTable.PartNumber"),
            false, new BB2PartWithoutPARenderer()));
        // part type
        atts.add(HyperElementTable.createClientProperty(
            prefix + "partType",
            AccountingUtil.getString("ARInvoiceItemTable.PartType"), false,
            new CenteredRenderer()));
        // revision
        atts.add(HyperElementTable.createClientProperty(
            prefix + "revision",
            AccountingUtil.getString("ARInvoiceItemTable.Revision"), false,
            new RevRenderer()));

        // qty ordered
        if (!isCM) {
            // Ordered quantity is shown only on invoices. A credit memo has one column fewer from
            // here on.
            atts.add(HyperElementTable.createClientProperty(
                prefix + "qtyOrdered",
                AccountingUtil.getString("ARInvoiceItemTable.QtyOrdered"), false,
                new RightRenderer()));
        }

        // qty shipped
        atts.add(HyperElementTable.createClientProperty(
            prefix + "qtyShipped",
            qtyShippedTitle, false, new RightRenderer()));
        // unit
        atts.add(HyperElementTable.createClientProperty(
            prefix + "unit",
            AccountingUtil.getString("ARInvoiceItemTable.Unit"), false,
            new CenteredRenderer()));
        // price per unit
        atts.add(HyperElementTable.createClientProperty(
            prefix + "listPrice",
            AccountingUtil.getString("ARInvoiceItemTable.PriceUnit"),
            false, new ControlledDecimalRenderer()));
        // disc %
        atts.add(HyperElementTable.createClientProperty(
            prefix + "discount",
            AccountingUtil.getString("ARInvoiceItemTable.Discount"), false,
            new RightRenderer()));
        // tax %
        atts.add(HyperElementTable.createClientProperty(
            prefix + "taxRate",
            AccountingUtil.getString("SalesTaxListResult.Tax"), false,
            new RightRenderer()));
        // ext price
        atts.add(HyperElementTable.createClientProperty(
            prefix + "arNet",
            AccountingUtil.getString("ARInvoiceItemTable.ExtPrice"), false,
            new NumberwithTwoRenderer()));
        // shipped disate
        atts.add(HyperElementTable.createClientProperty(
            prefix + "dateShipped",
            dateShippedTitle, false, new DateRenderer()));

        //mfg compoent
        atts.add(HyperElementTable.createClientProperty(
            prefix +
            "Object:com.obriren.bb2.gui.base.MfgAndMpnCollection(java.util.Collection):accountsReceivableItemManufacturer",
            SalesUtil.getString("SalesOrderItemsTable.MfrNameAndMpn"), false,
            new TextAreaRenderer(), true, false, true));
        // ref docs
        atts.add(HyperElementTable.createClientProperty(
            prefix + "refDoc1:refDocOnes",
            AccountingUtil.getString("APInvoiceUIReceiverItemTable.RefDoc1"),
            true, null, BB2RefdocRenderer.class.getName()+"@"+false, BB2RefDocEditor.class.getName()+"@"+false));
        // The two reference-document columns are set up in different ways. The first passes the
        // renderer and editor as class-name strings with "@false" appended. This one passes a
        // renderer instance and a plain editor class name.
        atts.add(HyperElementTable.createClientProperty(
            prefix + "refDoc2:refDocTwoes",
            AccountingUtil.getString("APInvoiceUIReceiverItemTable.RefDoc2"),
            true, null, new BB2RefdocRenderer(), BB2RefDocEditor.class.getName()));
        // Shipper and account number columns are added only for invoices of a China account. They
        // sit between the reference documents and the status column.
        if (!isCM && CompanySettingsUtil.isChinaAccount()) {
          atts.add(HyperElementTable.createClientProperty(
              prefix + "shipperNumber",
              AccountingUtil.getString("InvoiceItemListResult.Shipper"),
              false, new ShipperRenderer()));

          /**
           * account number
           */
          atts.add(HyperElementTable.createClientProperty(
              prefix + "accountNumber",
              AccountingUtil.getString("APItemListResult.ACCT"),
              false, new ChartOfAccountRenderer()));
        }

        // Status is added for every table, whatever isCM is.
        atts.add(HyperElementTable.createClientProperty(
            prefix + "status",
            AccountingUtil.getString("ARInvoiceItemTable.Status"),
            false, new StatusRenderer()));

        /**
         * only show this two columns if is not cm
         */
        if (!isCM) {
          // Both margin columns are added for invoices only. Each header includes the company
          // currency, so building a non-credit-memo table calls the company-settings server twice.
          atts.add(HyperElementTable.createClientProperty(
              prefix +
              "Object:com.obriren.bb2.gui.base.MarginAndMarginPercent(java.math.BigDecimal,java.math.BigDecimal):margin+marginPercent",
              SalesUtil.getString("SalesOrderItemsTable.Margin",
            CompanySettingServerActionManager.getInstance().getCompanyCurrency()), false,
              new RightRenderer(), false, false, true));
          atts.add(HyperElementTable.createClientProperty(
              prefix +
              "Object:com.obriren.bb2.gui.base.MarginAndMarginPercent(java.math.BigDecimal,java.math.BigDecimal):marginByStdCost+marginPercentByStdCost",
              SalesUtil.getString("SalesOrderItemsTable.MarginByStdCost",
                                  CompanySettingServerActionManager.getInstance().getCompanyCurrency()), false,
              new RightRenderer(), false, false, true));
        }
        // Columns are registered for BB2Node rows in the order they were added above. That order
        // becomes the column order.
        registerElementClassAttributes(BB2Node.class, atts);
        // This runs after registration so it sees the complete column list.
        initExtendColumn();
    }

      /**
       * implement the method required by HyperElementWithDescriptionTable
       * @param node BB2Node
       * @return Map
       */
      public Map<String, String> getDescriptionForRow(BB2Node node) {
        // Each row's user object must be an AccountsReceivableItemVO. The description is always
        // put into the map. Comments, private notes and serials are added only when
        // ClientUtil.isNullObject says they are present. The map keys are the description,
        // comments, notes and serials fields inherited from the parent table.
        AccountsReceivableItemVO itemVo = (AccountsReceivableItemVO) node.
            getUserObject();
        Map<String, String> map = new HashMap<String, String>();
        map.put(description, itemVo.getDescription());
        if (!ClientUtil.isNullObject(itemVo.getInvoiceComments())) {
          map.put(comments, itemVo.getInvoiceComments());
        }
        if (!ClientUtil.isNullObject(itemVo.getInvoicePrivateNotes())) {
          map.put(notes, itemVo.getInvoicePrivateNotes());
        }
        if (!ClientUtil.isNullObject(itemVo.getSerial())) {
          map.put(serials, itemVo.getSerial());
        }
        return map;
      }

    /**
     * Renders the item-number column as a centered link. A click opens that item's detail screen.
     */
    public static class ARItemDetailRenderer
        extends CenteredHyperRenderer
        implements CustomRenderer {
        public void actionPerformed(Component comp, Object value) {
            // The clicked value is the whole item object, which is shown in a new ARInvoiceItemUI
            // tab in the main window.
            AccountsReceivableItemVO item =
                (AccountsReceivableItemVO) value;
            ARInvoiceItemUI ui = new ARInvoiceItemUI();
            ui.setVO(item);
            MainUI mainUI = MainUI.getInstance();
            mainUI.showTab(ui);
        }
    }
}
