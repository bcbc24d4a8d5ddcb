/*
 * Builds the column layout for a table of accounts-payable item nodes. Each column maps a BB2Node
 * property to a localized header, an editable flag and a renderer. Three constructor flags shape
 * the columns: editable unlocks the received quantity, unit cost and tax columns; forPrint drops
 * the on-screen-only columns and adds a plain description; debitMemo relabels the quantity headers
 * and hides the receiver and account columns. getDescriptionForRow supplies the extra description
 * text shown for each row from the item's value object.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.AccountsPayableItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.BB2RefDocEditor;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ColorfulRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperElementWithDescriptionTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.BB2RefdocRenderer;
import com.obriren.bb2.gui.swing.renderer.ChartOfAccountRenderer;
import com.obriren.bb2.gui.swing.renderer.ReceiverRenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import twaver.ElementAttribute;
import twaver.table.renderer.TextAreaRenderer;

public class APItemTable extends HyperElementWithDescriptionTable {

    /**
     * Field initializers run before the constructor body, so these receiver-style headers are the
     * defaults that a debit memo overwrites.
     */
    String recQty = AccountingUtil.getString("APInvoiceUIReceiverItemTable.RecQty");

    String qtyRec = AccountingUtil.getString("APInvoiceUIReceiverItemTable.QtyRec");

    public APItemTable(boolean editable, boolean forPrint, boolean debitMemo) {
        super();
        // For a debit memo the two quantity columns read as shipped rather than received; only the
        // header text changes, not the property each column is bound to.
        if (debitMemo) {
            recQty = AccountingUtil.getString("APInvoiceUIReceiverItemTable.ShippedQty");
            qtyRec = AccountingUtil.getString("APInvoiceUIReceiverItemTable.QtyShipped");
        }
        List<ElementAttribute> itemattributes = new ArrayList();

        itemattributes.add(HyperElementTable.createClientProperty("bb2.pk.apItemNumber", AccountingUtil
                        .getString("APInvoiceUIReceiverItemTable.Item"), false, new CenteredRenderer()));
        itemattributes
                        .add(HyperElementTable
                                        .createClientProperty(
                                                        "bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom",
                                                        AccountingUtil.getString("APInvoiceUIReceiverItemTable.Part"), false,
                                                        new BB2PartWithoutPARenderer()));
        // The Type column appears only on screen, while its print counterpart is the Description
        // column added a few lines below.
        if (!forPrint) {
            itemattributes.add(HyperElementTable.createClientProperty("bb2.partType", WareHouseUtil
                            .getString("ReceiverItemTable.Type"), false, new CenteredRenderer()));
        }
        itemattributes.add(HyperElementTable.createClientProperty("bb2.revision", PurchasingUtil
                        .getString("PurchaseOrderItemsTable.Rev"), false, new RevRenderer()));
        if (forPrint) {
            itemattributes.add(HyperElementTable.createClientProperty("bb2.Description", PurchasingUtil
                            .getString("PurchaseOrderItemsTable.Description"), false));
        }
        itemattributes.add(HyperElementTable
                        .createClientProperty("bb2.quantity", AccountingUtil.getString("APInvoiceUIReceiverItemTable.Qty"), false,
                                        new RightRenderer()));
        itemattributes
                        .add(HyperElementTable.createClientProperty("bb2.poRecQty", recQty, false, new RightRenderer()));
        // This column, together with cost and tax, follows the editable flag; every other data
        // column added here is fixed read-only except the two reference-document columns.
        itemattributes.add(HyperElementTable.createClientProperty("bb2.qtyReceived", qtyRec, editable, new ColorfulRenderer(
                        Color.RED)));
        itemattributes
                        .add(HyperElementTable
                                        .createClientProperty("bb2.unit", AccountingUtil.getString("APInvoiceUIReceiverItemTable.Unit"),
                                                        false, new CenteredRenderer()));
        itemattributes
                        .add(HyperElementTable.createClientProperty("bb2.cost", AccountingUtil
                                        .getString("APInvoiceUIReceiverItemTable.CostUnit"), editable, new ControlledDecimalRenderer()));
        itemattributes.add(HyperElementTable.createClientProperty("bb2.taxRate", AccountingUtil
                        .getString("APInvoiceUIReceiverItemTable.Tax"), editable, new RightRenderer()));
        itemattributes.add(HyperElementTable.createClientProperty("bb2.discount", AccountingUtil
                        .getString("APInvoiceUIReceiverItemTable.Disc"), false, new RightRenderer()));
        itemattributes.add(HyperElementTable.createClientProperty("bb2.apNet", AccountingUtil
                        .getString("APInvoiceUIReceiverItemTable.ExtPrice"), false, new NumberwithTwoRenderer()));
        itemattributes.add(HyperElementTable.createClientProperty("bb2.condition", AccountingUtil
                        .getString("APInvoiceUIReceiverItemTable.Condition"), false));
        // The trailing flags: the column takes extra width, cannot be sorted, and the rows grow to
        // the height of its multi-line cells.
        itemattributes
                        .add(HyperElementTable
                                        .createClientProperty(
                                                        "bb2.Object:com.obriren.bb2.gui.base.MfgAndMpnCollection(java.util.Collection):accountsPayableItemManufacturer",
                                                        SalesUtil.getString("SalesOrderItemsTable.MfrNameAndMpn"), false,
                                                        new TextAreaRenderer(), true, false, true));

        // The reference-document columns are screen-only and are always created editable, whatever
        // the editable argument is.
        if (!forPrint) {
            itemattributes.add(HyperElementTable.createClientProperty("bb2.refDoc1:refDocOnes", AccountingUtil
                            .getString("APInvoiceUIReceiverItemTable.RefDoc1"), true, null, BB2RefdocRenderer.class.getName()
                            + "@" + false, BB2RefDocEditor.class.getName() + "@" + false));
            itemattributes.add(HyperElementTable.createClientProperty("bb2.refDoc2:refDocTwoes", AccountingUtil
                            .getString("APInvoiceUIReceiverItemTable.RefDoc2"), true, null, new BB2RefdocRenderer(),
                            BB2RefDocEditor.class.getName()));
        }
        // The receiver and account columns need all three conditions together: not a debit memo, a
        // company with the China account setting, and not printing.
        if (!debitMemo && CompanySettingsUtil.isChinaAccount() && !forPrint) {
            itemattributes.add(HyperElementTable.createClientProperty("bb2.receiverNumber", AccountingUtil
                            .getString("Generailedger.Receiver"), false, new ReceiverRenderer()));
            itemattributes.add(HyperElementTable.createClientProperty("bb2.accountNumber", AccountingUtil
                            .getString("APItemListResult.ACCT"), false, new ChartOfAccountRenderer()));
        }

        // Status is always the last column, so its position shifts with the optional columns above
        // it.
        itemattributes.add(HyperElementTable.createClientProperty("bb2.status", AccountingUtil
                        .getString("APInvoiceUIReceiverItemTable.PayableStatus"), false, new StatusRenderer()));
        // The columns are registered for BB2Node, so the rows must be BB2Node elements whose user
        // objects are AccountsPayableItemVO.
        this.registerElementClassAttributes(BB2Node.class, itemattributes);
        this.initExtendColumn();
        // The table itself is always made editable; which cells actually accept input is decided
        // by the per-column flags above.
        setEditable(true);
    }

    @Override
    public Map<String, String> getDescriptionForRow(BB2Node balcInvoiceItemNode) {
        // The cast fails with ClassCastException if a node holds any other user object.
        AccountsPayableItemVO vo = (AccountsPayableItemVO) balcInvoiceItemNode.getUserObject();
        Map<String, String> map = new HashMap<String, String>();
        // The description entry is always put, even when it is null, whereas comments and notes
        // are added only when ClientUtil.isNullObject rejects them as empty, so those two keys may
        // be absent.
        map.put(description, vo.getDescription());
        if (!ClientUtil.isNullObject(vo.getComments())) {
            map.put(comments, vo.getComments());
        }
        if (!ClientUtil.isNullObject(vo.getNotes())) {
            map.put(notes, vo.getNotes());
        }
        return map;
    }
}
