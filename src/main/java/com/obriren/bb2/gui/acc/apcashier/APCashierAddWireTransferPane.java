/*
 * Collects filters for a batch of vendor wire-transfer payments and passes the matching payables
 * to a list screen. The constructor runs setData and then init, which builds a form with the
 * transaction date, vendor include and exclude lists, a due-date range, the company unit and the
 * currency. add() only makes sure both due dates are set. getFollowingUI fills the shared agent
 * from the form, queries the server for payables by vendor set, company unit, currency and date
 * range, and gives the result, the agent and the unit id to APWiretransferListUI.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.WireTransferAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.company.CompanySettingConst;
import com.obriren.bb2.gui.company.unit.CompanyUnitComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.util.Collection;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class APCashierAddWireTransferPane extends AddActionPane {
    TableLayout tableLayout = new TableLayout();

    JLabel jLabel2 = new JLabel();
    JDatePicker txtTransactionDate = new JDatePicker();
    CompanyUnitAccountPickPane txtDebit = new CompanyUnitAccountPickPane(false);
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    JDatePicker txtFromDate = new JDatePicker();
    JLabel jLabel8 = new JLabel();
    JDatePicker txtToDate = new JDatePicker();
    /**
     * Multi-select vendor pickers; their getTexts arrays go to the agent and to the server query.
     */
    AddressBrowserPickPane includePane = new AddressBrowserPickPane(true, Constant.CVAddressType.VENDOR);
    AddressBrowserPickPane excludePane = new AddressBrowserPickPane(true, Constant.CVAddressType.VENDOR);
    AccountingSettingsVO vo;
    /**
     * Holds the last query result returned by getFollowingUI.
     */
    Collection result;
    /**
     * Reused by the pane; each getFollowingUI call overwrites the fields it sets before the agent
     * goes to the list screen.
     */
    WireTransferAgent agent = new WireTransferAgent();
    JLabel jLabel9 = new JLabel();
    JLabel jLabel10 = new JLabel();

    CompanyUnitComboBox cbCompanyUnit = new CompanyUnitComboBox();

    /**
     * Currency choice; getFollowingUI uses the selected item's toString as the currency code.
     */
    CurrencyComboBox cbCurrency = new CurrencyComboBox(false);

    public APCashierAddWireTransferPane() {
        setData();
        init();
    }

    private void init() {

        setLayout(new BorderLayout());


        JPanel mainPane = new JPanel();
        mainPane.setLayout(tableLayout);

        // Only the due-from date gets a default; the thru date must be picked before add() passes.
        txtFromDate.setSelectedDate(ClientUtil.getSixBeforeMonthFirstDay());
        

        jLabel2.setText(AccountingUtil.getString("APCashierAddWireTransferPane.TransactionDate"));
        jLabel5.setText(AccountingUtil.getString("APCashierAddWireTransferPane.IncludeVendorIDs"));
        jLabel6.setText(AccountingUtil.getString("APCashierAddWireTransferPane.ExcludeVendorIDs"));
        jLabel7.setText(AccountingUtil.getString("APCashierAddWireTransferPane.Duefrom"));
        jLabel8.setText(AccountingUtil.getString("APCashierAddWireTransferPane.thru"));
        jLabel9.setText(AccountingUtil.getString("APCashierAddCheckRunPane.CompanyUnit"));
        jLabel10.setText(AccountingUtil.getString("APCashierAddCheckRunPane.Currency"));

        mainPane.add(jLabel2, null);
        mainPane.add(txtTransactionDate, null);

        mainPane.add(jLabel5, null);
        mainPane.add(includePane, null);
        mainPane.add(jLabel6, null);
        mainPane.add(excludePane, null);
        mainPane.add(jLabel7, null);
        mainPane.add(txtFromDate, null);
        mainPane.add(jLabel8, null);
        mainPane.add(txtToDate, null);
        mainPane.add(jLabel9, null);
        mainPane.add(cbCompanyUnit, null);
        mainPane.add(jLabel10, null);
        mainPane.add(cbCurrency, null);

        // Only the date labels are marked required, matching the checks that add() performs.
        ClientUtil.setRequisiteLabel(jLabel7);
        ClientUtil.setRequisiteLabel(jLabel8);
        // With no constraint, mainPane takes the BorderLayout center and the note label goes
        // south.
        add(mainPane);
        add(new JLabel(AccountingUtil.getString("APCashierAddWireTransferPane.Note")), BorderLayout.SOUTH);
    }

    private void setData() {
        vo = CompanySettingConst.getAccountingSettings();
    }

    @Override
    public boolean add() throws Exception {

        // The first missing date returns false; thru is checked only after due-from is set.
        if (ClientUtil.isNullDate(AccountingUtil.getString("APCashierAddWireTransferPane.Duefrom"), txtFromDate, this)) {
            return false;
        }
        else if (ClientUtil.isNullDate(AccountingUtil.getString("APCashierAddWireTransferPane.thru"), txtToDate, this)) {
            return false;
        }
        // Passing validation makes no server call; the query runs in getFollowingUI.
        return true;
    }

    @Override
    public ClientUI getFollowingUI() throws Exception {
        String includeVendorId[] = includePane.getTexts();
        String excludeVendorId[] = excludePane.getTexts();
        Date toDate = txtToDate.getSelectedDate();
        Date fromDate = txtFromDate.getSelectedDate();
        Date transactionDate = txtTransactionDate.getSelectedDate();
        agent.setIncludeVendorId(includeVendorId);
        agent.setExcludeVendorId(excludeVendorId);
        agent.setFromDate(fromDate);
        agent.setToDate(toDate);

        // The currency is stored on the agent first and read back through agent.getCurrency for
        // the query, so the query and the agent always carry the same value.
        agent.setCurrency(cbCurrency.getSelectedItem().toString());
        
        agent.setTransactionDate(transactionDate);

        // The server filters by vendor include and exclude lists, company unit id, currency and
        // the due-date range.
        result = AccountingServerActionManager.getInstance().
                findAPToBatchPaymentbyAddressIdSet(includeVendorId, excludeVendorId, 
                cbCompanyUnit.getCompanyUnitVO().getId(), agent.getCurrency(), fromDate, toDate);

        // The list screen receives the matches, the filled agent and the selected company unit id.
        APWiretransferListUI ui = new APWiretransferListUI(true);
        ui.setVO(result, agent, cbCompanyUnit.getSelectedCompanyUnitVO().getId());


        return ui;
    }
}
