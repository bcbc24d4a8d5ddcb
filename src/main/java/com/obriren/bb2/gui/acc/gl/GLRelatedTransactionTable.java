/*
 * Defines a table of transactions related to a general-ledger entry. The constructor builds 15
 * column definitions: the ledger number, category/sequence, linked AP, PO, receiver, AR, SO and
 * shipper documents, user, customer, paid and received amounts, date, type and description. It
 * registers them for BB2Node elements and then initialises the extended columns. Most document
 * columns use a dedicated renderer for their document kind, and amounts use a two-decimal
 * renderer.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.APaymentRenderer;
import com.obriren.bb2.gui.swing.renderer.CVAddressWithAllRenderer;
import com.obriren.bb2.gui.swing.renderer.GLCatAndSequenceRenderer;
import com.obriren.bb2.gui.swing.renderer.GLTypeRenderer;
import com.obriren.bb2.gui.swing.renderer.GeneralLedgerRenderer;
import com.obriren.bb2.gui.swing.renderer.InvoiceRenderer;
import com.obriren.bb2.gui.swing.renderer.OrderRenderer;
import com.obriren.bb2.gui.swing.renderer.ReceiverRenderer;
import com.obriren.bb2.gui.swing.renderer.ShipperRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class GLRelatedTransactionTable extends HyperElementTable {

  public GLRelatedTransactionTable(){

    ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
    attributes.add(HyperElementTable.createClientProperty("bb2.transactionNumber",
        AccountingUtil.getString("GLRelatedTransactionTable.GL"), false,
        new GeneralLedgerRenderer()));
    
    // The key names the GLCatAndSequence class and three fields joined by '+', so this column's
    // value is built from the category, sequence and transaction number together and drawn by
    // GLCatAndSequenceRenderer.
    attributes.add(HyperElementTable.createClientProperty(
        "bb2.Object:com.obriren.bb2.common.GLCatAndSequence:glCategory+categorySequence+transactionNumber",
        AccountingUtil.getString("GLRelatedTransactionTable.Sequence"), false,
        new GLCatAndSequenceRenderer()));
    
    attributes.add(HyperElementTable.createClientProperty("bb2.accountsPayableNumber",
        AccountingUtil.getString("GLRelatedTransactionTable.AP"), false, new APaymentRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.purchaseOrderNumber",
        AccountingUtil.getString("GLRelatedTransactionTable.PO"), false, new OrderRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.receiverNumber",
        AccountingUtil.getString("GLRelatedTransactionTable.Receiver"), false, new ReceiverRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.invoiceNumber",
        AccountingUtil.getString("GLRelatedTransactionTable.AR"), false, new InvoiceRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.salesOrderNumber",
        AccountingUtil.getString("GLRelatedTransactionTable.SO"), false, new OrderRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.shipperNumber",
       AccountingUtil.getString("GLRelatedTransactionTable.Shipper"), false, new ShipperRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.lastChangeUser",
        AccountingUtil.getString("GLRelatedTransactionTable.Cashier"), false));
    attributes.add(HyperElementTable.createClientProperty("bb2.customerId",
        AccountingUtil.getString("GLRelatedTransactionTable.customerId"), false,
        new CVAddressWithAllRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.paid",
        AccountingUtil.getString("GLRelatedTransactionTable.Paid"), false, new NumberwithTwoRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.received",
        AccountingUtil.getString("GLRelatedTransactionTable.Received"), false, new NumberwithTwoRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.transactionDate",
        AccountingUtil.getString("GLRelatedTransactionTable.Date"), false, new DateRenderer()));

    attributes.add(HyperElementTable.createClientProperty("bb2.transactionType",
        AccountingUtil.getString("GLRelatedTransactionTable.Type"), false, new GLTypeRenderer()));
    ElementAttribute descriptionColumn  = HyperElementTable.createClientProperty("bb2.Description",
        AccountingUtil.getString("GLRelatedTransactionTable.Description"), false);
    // Description is the only column marked as able to take extra width.
    descriptionColumn.setExtraWidthAssignable(true);
    attributes.add(descriptionColumn);


    // The attributes must be registered before initExtendColumn and the visibility call, since
    // those work on the columns this creates.
    registerElementClassAttributes(BB2Node.class, attributes);
    initExtendColumn();
    // Indexes 0 and 1 are the transaction number and category/sequence columns, following the
    // order the attributes were added above.
    ClientUtil.setCNglNumberVisible(this, 0,1);

  }

}
