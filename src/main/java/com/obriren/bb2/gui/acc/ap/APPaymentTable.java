/*
 * Lays out the payment-history columns for a payable: transaction, type, amount paid, check
 * number, date and comment. A void column is added only on screen and only when the parent type is
 * AP, so other parent types and printed copies show no void action.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.GLTypeRenderer;
import com.obriren.bb2.gui.swing.renderer.GeneralLedgerRenderer;
import com.obriren.bb2.gui.swing.renderer.VoidAPGLRenderer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import twaver.ElementAttribute;

public class APPaymentTable extends HyperElementTable {

    /**
     * The short constructor is the on-screen version, because it passes forPrint as false.
     */
    public APPaymentTable(String parentType) {
        this(false, parentType);
    }

    public APPaymentTable(boolean forPrint,String parentType) {
        super();
        List<ElementAttribute> itemattributes = new ArrayList();

        itemattributes.add(HyperElementTable.createClientProperty("bb2.transactionNumber", AccountingUtil
                        .getString("Appayment.UtilGeneralLedger"), false, new GeneralLedgerRenderer()));
        itemattributes.add(HyperElementTable.createClientProperty("bb2.transactionType", AccountingUtil
                        .getString("ARPayment.TransactionType"), false, new GLTypeRenderer()));
        // The paid column is given the BigDecimal class instead of a renderer object, so the table
        // formats it by value type.
        itemattributes.add(HyperElementTable.createClientProperty("bb2.paid", AccountingUtil.getString("Appayment.Paid"), false,
                        BigDecimal.class));
        itemattributes.add(HyperElementTable.createClientProperty("bb2.checkNumber", AccountingUtil
                        .getString("Appayment.CheckNumber"), false, new CenteredRenderer()));
        itemattributes.add(HyperElementTable.createClientProperty("bb2.transactionDate", AccountingUtil
                        .getString("Appayment.DatePaid"), false, new DateRenderer()));
        // Comments is the only column created editable.
        itemattributes
                        .add(HyperElementTable.createClientProperty("bb2.comments", AccountingUtil.getString("Appayment.Comment"),
                                        true));
        // The comparison ignores case, so "ap" also adds the void column; a null parentType simply
        // leaves it out.
        if (!forPrint && "AP".equalsIgnoreCase(parentType)) {
            itemattributes.add(HyperElementTable.createClientProperty("bb2.text:void", AccountingUtil.getString("Appayment.Void"),
                            false, new VoidAPGLRenderer()));
        }
        this.registerElementClassAttributes(BB2Node.class, itemattributes);
        this.initExtendColumn();
    }

}
