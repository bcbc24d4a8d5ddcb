/*
 * Search showing account balances over a month range for company unit "0", optionally including
 * unposted entries. The constructor supplies three components: from-month, which defaults to the
 * first month of the fiscal year; to-month, which defaults to the current month; and an unposted
 * checkbox. getSearchResultUI rejects a reversed range, then a DetailThread bundles the range, the
 * posting flag and the server results into AccountBalanceUIData for AccountBalanceUI.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.AccountBalanceResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class GLHomePageSearchAllBalance extends HomePageMultiRowSearchPane {
    public GLHomePageSearchAllBalance() {
        super(new String[] { AccountingUtil.getString("GLHomePageSearchJounalEntry.fromDate"), AccountingUtil.getString("GLHomePageSearchJounalEntry.toDate"), AccountingUtil.getString("GLHomePageDetailAccountTransaction.includeUnPost") }, new JComponent[] {
                new GLMonthComboBox(ClientUtil.getFYFirstMonthYear()), new GLMonthComboBox(ClientUtil.getCurrentMonthYear()), new JCheckBox() }, AccountingUtil.getString("GLHomePageSearchJounalEntry.AccountBalance"));

        JCheckBox cbIncludeUnPost = (JCheckBox) getInputComponent(2);
        // Making the checkbox transparent lets the homepage background show behind it.
        cbIncludeUnPost.setOpaque(false);
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {

        GLMonthComboBox cbFromDate = (GLMonthComboBox) getInputComponent(0);
        GLMonthComboBox cbToDate = (GLMonthComboBox) getInputComponent(1);
        JCheckBox cbIncludeUnPost = (JCheckBox) getInputComponent(2);
        final String fMonthYear = (String) cbFromDate.getSelectedItem();
        final String tMonthYear = (String) cbToDate.getSelectedItem();
        // Both ends are turned into the first date of their month, so the check compares whole
        // months.
        final Date startDate = AccountingServerActionManager.getInstance().getMonthFirstDate(fMonthYear);
        final Date endDate = AccountingServerActionManager.getInstance().getMonthFirstDate(tMonthYear);
        // after is strict, so choosing the same month for both ends passes, while a from-month
        // later than the to-month shows a message and returns null.
        if (startDate.after(endDate)) {
            CommonUI.showMessage(this, AccountingUtil.getString("GLHomePageSearchAllBalance.Startmonthcantbeafterendmonth"));
            return null;
        }
        // The flag is the inverse of the checkbox: unchecked means posted entries only, and
        // checked sends false to include unposted ones.
        final boolean usePost = !cbIncludeUnPost.isSelected();

        new DetailThread(this, new AccountBalanceUI()) {

            @SuppressWarnings("unchecked")
            @Override
            public Object queryFromServer() throws ServerActionException {
                AccountBalanceUI.AccountBalanceUIData data = new AccountBalanceUI.AccountBalanceUIData();
                // Company unit "0": the balances count the entries of unit "0" and of the units
                // whose id starts with "0.".
                Collection<AccountBalanceResult> results = AccountingServerActionManager.getInstance().getAccountBalance(fMonthYear, tMonthYear, "0", usePost);

                // The range and the flag travel with the results so the balance UI receives them
                // along with the data.
                data.setFMonthYear(fMonthYear);
                data.setTMonthYear(tMonthYear);
                data.setUsePost(usePost);
                data.setResults(results);
                return data;
            }
        }.execute();
        // Returns null because AccountBalanceUI is given to the DetailThread rather than returned.
        return null;
    }

}
