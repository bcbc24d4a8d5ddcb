/*
 * Shows a past-due balance that links when nonzero and, on click, opens a statement tab for the 31
 * to 60 day range. The currency and as-of date come from the clicked CustomerStatementTotalResult,
 * and the parent table decides between customer and vendor and supplies the id. Either branch
 * fetches statement rows, totals, prepay rows and prepay totals from AccountingServerActionManager
 * in that order. It wraps them in a StatementData whose final argument is 31 and opens it as a
 * MainUI tab.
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
import javax.swing.SwingConstants;

public class PastDue31to60BalanceRenderer extends LeftHyperRenderer implements CustomRenderer, CustomBackground {

    public PastDue31to60BalanceRenderer() {
        // Right alignment replaces the left alignment of LeftHyperRenderer, so amounts line up at
        // the right edge.
        this.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    public void actionPerformed(Component parent, Object value) {
        // Any other value type does nothing, as does a parent that is neither a customer nor a
        // vendor statement number table; vendor clicks also need this value type.
        if (value instanceof CustomerStatementTotalResult) {
            CustomerStatementTotalResult obj = (CustomerStatementTotalResult) value;
            String currency = obj.getCurrency();
            Date asOf = obj.getAsOf();
            if (parent instanceof CustomerStatementUINumberTable) {
                CustomerStatementUINumberTable tab = (CustomerStatementUINumberTable) parent;
                String id = tab.getId();
                CustomerStatementUI ui = new CustomerStatementUI();
                // The id type starts as CUSTOMER and is replaced by the id type of the enclosing
                // CustomerStatementUI's data when there is one, so a drill-down keeps the parent's
                // id type.
                String idType = "CUSTOMER";
                ClientUI pui = ClientUtil.getClientUIForComponent(parent);
                if (pui instanceof CustomerStatementUI) {
                    CustomerStatementUI parentUI = (CustomerStatementUI) pui;
                    idType = parentUI.getData().getIdType();
                }
                try {
                    // Each query starts at 0 with length Integer.MAX_VALUE to get every row. If
                    // any call throws ServerActionException, no tab opens and the error is shown.
                    Collection result = AccountingServerActionManager.getInstance()
                            .find31To60StatementByCustomerId(id, idType, currency, null, 0, Integer.MAX_VALUE);
                    Collection money = AccountingServerActionManager.getInstance()
                            .findCustomerStatementsTotal(id, idType, asOf, currency);
                    Collection prepayResult = AccountingServerActionManager.getInstance()
                            .find31To60PrepayStatementByCustomerId(id, idType, currency, asOf, 0, Integer.MAX_VALUE);
                    Collection prepayMoney = AccountingServerActionManager.getInstance()
                            .findCustomerPrepayStatementsTotal(id, idType, asOf, currency);
                    StatementData data = new StatementData(id, idType, currency, result, money, prepayResult, prepayMoney, 31);
                    // The as-of date is not a constructor argument, so it is set afterwards.
                    data.setAsOf(asOf);
                    ui.setVO(data);
                    MainUI.getInstance().showTab(ui);
                } catch (ServerActionException e) {
                    ClientUtil.showException(this, e);
                }
            } else if (parent instanceof VendorStatementUINumberTable) {
                VendorStatementUINumberTable tab = (VendorStatementUINumberTable) parent;
                String id = tab.getId();
                VendorStatementUI ui = new VendorStatementUI();
                try {
                    // The vendor calls pass neither an id type nor an as-of date.
                    Collection result = AccountingServerActionManager.getInstance()
                            .find31To60StatementByVendorId(id, currency, 0, Integer.MAX_VALUE);
                    Collection money = AccountingServerActionManager.getInstance()
                            .findVendorStatementsTotal(id, currency);
                    Collection prepayResult = AccountingServerActionManager.getInstance()
                            .find31To60PrepayStatementByVendorId(id, currency, 0, Integer.MAX_VALUE);
                    Collection prepayMoney = AccountingServerActionManager.getInstance()
                            .findVendorPrepayStatementsTotal(id, currency);
                    ui.setVO(new StatementData(id, currency, result, money, prepayResult, prepayMoney, 31));
                    MainUI.getInstance().showTab(ui);
                } catch (ServerActionException e) {
                    ClientUtil.showException(this, e);
                }
            }
        }
    }

    /**
     * Links only nonzero BigDecimal amounts. compareTo ignores scale, so 0.00 counts as zero and
     * is not a link, while 12.50 is. Null returns false, and non-BigDecimal values return true.
     */
    public boolean isHyperLinkable(JTable table, int row, int column) {
        Object value = table.getValueAt(row, column);
        if (value == null){
            return false;
        }
        if (value instanceof BigDecimal) {
            BigDecimal s = (BigDecimal) value;
            return s != null && s.compareTo(BigDecimal.ZERO) != 0 ? true : false;

        } else {
            return true;
        }
    }
}
