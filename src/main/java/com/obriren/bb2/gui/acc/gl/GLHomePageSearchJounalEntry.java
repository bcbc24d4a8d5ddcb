/*
 * Collects an account, a month range and an include-unposted flag, then loads cash or bank ledger
 * entries for them through a DetailThread. getSearchResultUI checks that an account is picked and
 * copies all four inputs into final locals. It then hands them to an anonymous thread whose
 * queryFromServer fetches every matching row in a single call. The rows are passed to the
 * CashEntryListUI given to that thread, so the method itself returns null on both paths.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GLInfoByPeriodResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class GLHomePageSearchJounalEntry
        extends HomePageMultiRowSearchPane {
    public GLHomePageSearchJounalEntry() {
        // Labels and components are matched by position: 0 is the account picker, built with the
        // type codes CASH and BANK; 1 and 2 are the from and to month combos, the first starting
        // at the current month; 3 is the checkbox. getSearchResultUI reads them back by these same
        // indexes.
        super(new String[] {
              ClientUtil.getRequisiteLabelString(AccountingUtil.getString("GLHomePageSearchJounalEntry.account")),
              AccountingUtil.getString("GLHomePageSearchJounalEntry.fromDate"),
              AccountingUtil.getString("GLHomePageSearchJounalEntry.toDate"),
              AccountingUtil.getString("GLHomePageDetailAccountTransaction.includeUnPost")},
              new JComponent[] {
              new CompanyUnitAccountPickPane(new String[] {
                                             "CASH",
                                             "BANK"}),
              new GLMonthComboBox(ClientUtil.getCurrentMonthYear(),false),
              new GLMonthComboBox(),
              new JCheckBox()
        }, AccountingUtil.getString("GLHomePageSearchJounalEntry.searchcashbankstatement"));
        ((JCheckBox) getInputComponent(3)).setBackground(ColorStore.
                BACKGROUND_HOMEPAGE);

    }


    public ClientUI getSearchResultUI() throws ServerActionException {

        CompanyUnitAccountPickPane companyUnitPicker = (CompanyUnitAccountPickPane)
                getInputComponent(0);
        // With no account chosen, the required-input message for the account field is shown and
        // null is returned before any query is made.
        if (companyUnitPicker.getChartOfAccount() == null) {
            CommonUI.
                    showInputRequied(this,
                                     AccountingUtil.getString("GLHomePageSearchBalence.AccountName"));
            return null;
        }

        final String accountNumber = companyUnitPicker.getChartOfAccount();
        final String companyUnit = companyUnitPicker.getCompanyUnitID();

        GLMonthComboBox cbFromDate = (GLMonthComboBox) getInputComponent(1);
        GLMonthComboBox cbToDate = (GLMonthComboBox) getInputComponent(2);
        final JCheckBox cbIncludeunPost = (JCheckBox) getInputComponent(3);
        // The values are read here, before the thread is built, into final locals so the anonymous
        // thread captures a fixed snapshot of the form.
        final String fromDate = (String) cbFromDate.getSelectedItem();
        final String toDate = (String) cbToDate.getSelectedItem();
        final boolean includeUnpost = cbIncludeunPost.isSelected();
        
        new DetailThread(this, new com.obriren.bb2.gui.acc.gl.CashEntryListUI(this) {
          
            public String getTitle() {
              return AccountingUtil.getString("GLHomePageSearchJounalEntry.title");
               
           }

         
        }) {

          
            public Object queryFromServer() throws ServerActionException {
            
                // A start of 0 and a limit of Integer.MAX_VALUE ask for every matching row in one
                // call instead of paging.
                GLInfoByPeriodResult periodResult = AccountingServerActionManager.getInstance().
                    findAllBankOrCashGLByDate(accountNumber,companyUnit,fromDate, toDate,includeUnpost,0,Integer.MAX_VALUE);
                return periodResult;

            }
        }.execute();
        return null;
    }
}
