package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.AccountsCreditDebitListResult;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.ChartOfAccountRenderer;
import com.obriren.bb2.gui.swing.renderer.GLTypeRenderer;
import com.obriren.bb2.gui.swing.renderer.GeneralLedgerRenderer;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

import twaver.ElementAttribute;

/**
 * Table of debit or credit entries; alarmed amounts are shown in red.
 */
public class ARAPDebitCreditTable extends HyperElementTable {

    /**
     * The same columns serve both sides; only the amount column title switches between Debit and
     * Credits.
     */
    public ARAPDebitCreditTable(boolean isDebit) {
        //Define columns in the table
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.transactionNo",
                AccountingUtil.getString("AccountsCreditDebitListResult.Tran"),
                false,
                new GeneralLedgerRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.transactionDate",
                AccountingUtil.getString("AccountsCreditDebitListResult.Date"),
                false,
                new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.transactionType",
                AccountingUtil.getString("AccountsCreditDebitListResult.Type"),
                false,
                new GLTypeRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.accountNumber",
                AccountingUtil.getString("AccountsCreditDebitListResult.Acct"),
                false,
                new ChartOfAccountRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.creditDebit",
                isDebit ? AccountingUtil.getString("AccountsCreditDebitListResult.Debit") : AccountingUtil.getString("ARInvoiceDebCrePane.Credits"),
                false,
                new NumberwithTwoRenderer()));
        // Unlike the other columns, the description column passes true as its last argument.
        attributes.add(HyperElementTable.createClientProperty("bb2.description",
                AccountingUtil.getString("AccountsCreditDebitListResult.Description"),
                false,
                true));

        //Register the attributes for BB2Node
        this.registerElementClassAttributes(BB2Node.class, attributes);
        this.initExtendColumn();
    }

    /**
     * Colors the amount column, column 4, by the row's alarm flag; every other column is left as
     * the base renderer sets it.
     */
    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
        Component component = super.prepareRenderer(renderer, row, col);
        //set the render when this column is 4.
        if (col == 4) {

            // Assumes every row holds an AccountsCreditDebitListResult; any other user object
            // fails the cast.
            AccountsCreditDebitListResult result = (AccountsCreditDebitListResult) getElementByRowIndex(row).getUserObject();
            // The white background is reset explicitly because renderer components are reused
            // between cells, so red could otherwise remain from an alarmed row.
            if (!result.getAlarmValue()) {
                component.setBackground(Color.white);
                //when no problem has been alarmed, set white as the normal color;
                return super.prepareRenderer(renderer, row, col);
            } else {
                //when the problem has been alarmed,renderer the red as the alarmed color;
                component.setBackground(Color.red);
                //set the reason of alarm as the tip texts;
                ((JComponent) component).setToolTipText(result.getCause());
            }
        }
        //return the new component;
        return component;
    }
}
