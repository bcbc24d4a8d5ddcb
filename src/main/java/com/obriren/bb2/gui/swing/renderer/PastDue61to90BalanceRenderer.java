/*
 * Opens a statement tab listing one customer's or vendor's 61-to-90-day past-due items when a
 * nonzero amount cell in a statement number table is clicked. The clicked row's
 * CustomerStatementTotalResult supplies currency and as-of date, and the table supplies the party
 * id. Four AccountingServerActionManager queries return item lines, totals, prepay lines and
 * prepay totals. These are packed into a StatementData that is handed to a new statement UI before
 * MainUI shows it as a tab.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.StatementData;
import com.obriren.bb2.gui.acc.ap.VendorStatementUI;
import com.obriren.bb2.gui.acc.ap.VendorStatementUINumberTable;
import com.obriren.bb2.gui.acc.ar.CustomerStatementUI;
import com.obriren.bb2.gui.acc.ar.CustomerStatementUINumberTable;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.CustomBackground;
import com.obriren.bb2.gui.swing.LeftHyperRenderer;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

import javax.swing.JTable;

public class PastDue61to90BalanceRenderer extends LeftHyperRenderer implements CustomRenderer, CustomBackground {

    public PastDue61to90BalanceRenderer() {
        this.setHorizontalAlignment(RIGHT);
    }

    /**
     * Acts only when the value is a CustomerStatementTotalResult and the parent is one of the two
     * statement number tables; any other pairing returns without doing anything.
     */
    public void actionPerformed(Component parent, Object value) {
        if (value instanceof CustomerStatementTotalResult) {
            CustomerStatementTotalResult obj = (CustomerStatementTotalResult) value;
            String currency = obj.getCurrency();
            Date asOf = obj.getAsOf();
            if (parent instanceof CustomerStatementUINumberTable) {
                final CustomerStatementUINumberTable tab = (CustomerStatementUINumberTable) parent;
                String id = tab.getId();
                final CustomerStatementUI ui = new CustomerStatementUI();
                // CUSTOMER is only the fallback: when the table sits inside a CustomerStatementUI,
                // that screen's own id type replaces it, so the queries look up the same kind of
                // id as the screen that was clicked.
                String idType = "CUSTOMER";
                ClientUI pui = ClientUtil.getClientUIForComponent(parent);
                if (pui instanceof CustomerStatementUI) {
                    CustomerStatementUI parentUI = (CustomerStatementUI) pui;
                    idType = parentUI.getData().getIdType();
                }
                try {
                    // The customer line query receives null where the prepay line query below
                    // receives asOf, while both totals queries receive asOf; both line queries
                    // pass 0 and Integer.MAX_VALUE as their last two arguments.
                    Collection result = AccountingServerActionManager.getInstance().find61To90StatementByCustomerId(id, idType, currency, null, 0, Integer.MAX_VALUE);
                    Collection money = AccountingServerActionManager.getInstance().findCustomerStatementsTotal(id, idType, asOf, currency);
                    Collection prepayResult = AccountingServerActionManager.getInstance().find61To90PrepayStatementByCustomerId(id, idType, currency, asOf, 0, Integer.MAX_VALUE);
                    Collection prepayMoney = AccountingServerActionManager.getInstance().findCustomerPrepayStatementsTotal(id, idType, asOf, currency);
                    // This call differs from the 91-plus renderer only in the 61 passed last,
                    // which that renderer replaces with 91.
                    StatementData data = new StatementData(id, idType, currency, result, money, prepayResult, prepayMoney, 61);
                    // This constructor takes no date, so the as-of date from the clicked row is
                    // attached afterwards and before the data reaches the UI.
                    data.setAsOf(asOf);
                    ui.setVO(data);
                    MainUI.getInstance().showTab(ui);
                } catch (ServerActionException e) {
                    ClientUtil.showException(this, e);
                }
            } else if (parent instanceof VendorStatementUINumberTable) {
                final VendorStatementUINumberTable tab = (VendorStatementUINumberTable) parent;
                String id = tab.getId();
                final VendorStatementUI ui = new VendorStatementUI();
                try {
                    Collection result = AccountingServerActionManager.getInstance().find61To90StatementByVendorId(id, currency, 0, Integer.MAX_VALUE);
                    Collection money = AccountingServerActionManager.getInstance().findVendorStatementsTotal(id, currency);
                    Collection prepayResult = AccountingServerActionManager.getInstance().find61To90PrepayStatementByVendorId(id, currency, 0, Integer.MAX_VALUE);
                    Collection prepayMoney = AccountingServerActionManager.getInstance().findVendorPrepayStatementsTotal(id, currency);
                    ui.setVO(new StatementData(id, currency, result, money, prepayResult, prepayMoney, 61));
                    MainUI.getInstance().showTab(ui);
                } catch (ServerActionException e) {
                    ClientUtil.showException(this, e);
                }
            }
        }
    }

    @Override
    public boolean isHyperLinkable(JTable table, int row, int column) {
        Object value = table.getValueAt(row, column);
        if (value == null) {
            return false;
        } else if ((value instanceof BigDecimal)) {
            BigDecimal s = (BigDecimal) value;
            // compareTo ignores scale, so an amount of 0.00 counts as zero and is not linked;
            // equals would treat 0.00 and BigDecimal.ZERO as different and leave the cell
            // clickable.
            if (s == null || s.compareTo(BigDecimal.ZERO) == 0) {
                return false;
            }
        }
        // Any non-null value that is not a BigDecimal, text for example, stays linkable.
        return true;
    }

}
