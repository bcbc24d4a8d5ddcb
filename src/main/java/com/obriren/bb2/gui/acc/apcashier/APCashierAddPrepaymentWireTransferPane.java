/*
 * Collects the filters and accounts for a batch of vendor prepayment wire transfers, then hands
 * the matching prepayments to a list screen. The constructor loads accounting settings through
 * setData before init builds the form, because init reads the default debit and credit accounts
 * from those settings. add() checks only the two due dates and makes no server call.
 * getFollowingUI copies every form value into the shared agent, queries the server for prepayments
 * in the date range for the chosen vendors and company unit, and passes the results, the agent and
 * the unit id to APPrepayWiretransferListUI.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.PrepaymentWireTransferAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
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

public class APCashierAddPrepaymentWireTransferPane extends AddActionPane {

    /**
     * Layout of mainPane, the inner panel that holds every label and field pair; the pane itself
     * uses BorderLayout.
     */
    TableLayout tableLayout = new TableLayout();

    JLabel jLabel2 = new JLabel();
    JDatePicker txtTransactionDate = new JDatePicker();
    JLabel jLabel3 = new JLabel();

    CompanyUnitAccountPickPane txtDebit = new CompanyUnitAccountPickPane(false);
    JLabel jLabel4 = new JLabel();

    CompanyUnitAccountPickPane txtCredit = new CompanyUnitAccountPickPane(false);

    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    JDatePicker txtFromDate = new JDatePicker();
    JLabel jLabel8 = new JLabel();
    JDatePicker txtToDate = new JDatePicker();
    JPanel creditPane = new JPanel(new BorderLayout());
    JPanel debitPane = new JPanel(new BorderLayout());
    /**
     * Vendor pickers; getTexts from both goes to the agent and to the server query as include and
     * exclude lists.
     */
    AddressBrowserPickPane includePane = new AddressBrowserPickPane(true, Constant.CVAddressType.VENDOR);
    AddressBrowserPickPane excludePane = new AddressBrowserPickPane(true, Constant.CVAddressType.VENDOR);
    /**
     * Accounting settings; null until setData runs, so init must come after it.
     */
    AccountingSettingsVO vo;
    /**
     * Holds the collection from the last server query in getFollowingUI.
     */
    Collection result;
    /**
     * One agent per pane; each getFollowingUI call overwrites its fields before passing it on to
     * the list screen.
     */
    PrepaymentWireTransferAgent agent = new PrepaymentWireTransferAgent();

    private CompanyUnitComboBox cbCompanyUnit = new CompanyUnitComboBox();

    /**
     * setData must run first, or init would dereference a null vo when it sets the default
     * accounts.
     */
    public APCashierAddPrepaymentWireTransferPane() {
        setData();
        init();
    }

    private void init() {

        setLayout(new BorderLayout());


        JPanel mainPane = new JPanel();
        mainPane.setLayout(tableLayout);

        // Only the due-from date gets a default here; the thru date is not set in this pane, and
        // add() requires both.
        txtFromDate.setSelectedDate(ClientUtil.getSixBeforeMonthFirstDay());
        // Debit defaults to the settings' AP account and credit to its checking account; the user
        // can change either before getFollowingUI reads them.
        txtDebit.setText(vo.getGaAp());
        txtCredit.setText(vo.getGaChecking());

        jLabel2.setText(AccountingUtil.getString("APCashierAddWireTransferPane.TransactionDate"));
        jLabel3.setText(AccountingUtil.getString("APCashierAddWireTransferPane.DEBIT"));
        jLabel4.setText(AccountingUtil.getString("APCashierAddWireTransferPane.CREDIT"));
        jLabel5.setText(AccountingUtil.getString("APCashierAddWireTransferPane.IncludeVendorIDs"));
        jLabel6.setText(AccountingUtil.getString("APCashierAddWireTransferPane.ExcludeVendorIDs"));
        jLabel7.setText(AccountingUtil.getString("APCashierAddWireTransferPane.Duefrom"));
        jLabel8.setText(AccountingUtil.getString("APCashierAddWireTransferPane.thru"));
        

        // Components are added as label then field, pair by pair; keep that pairing when inserting
        // a row.
        mainPane.add(jLabel2, null);
        mainPane.add(txtTransactionDate, null);
        mainPane.add(jLabel3, null);
        mainPane.add(debitPane, null);
        // A component added to a BorderLayout panel without a constraint goes to CENTER, so each
        // picker fills its wrapper panel.
        debitPane.add(txtDebit);

        mainPane.add(jLabel4, null);
        mainPane.add(creditPane, null);
        creditPane.add(txtCredit);

        mainPane.add(jLabel5, null);
        mainPane.add(includePane, null);
        mainPane.add(jLabel6, null);
        mainPane.add(excludePane, null);
        mainPane.add(jLabel7, null);
        mainPane.add(txtFromDate, null);
        mainPane.add(jLabel8, null);
        mainPane.add(txtToDate, null);

        mainPane.add(new JLabel(AccountingUtil.getString("APCashierAddCheckRunPane.CompanyUnit")), null);
        mainPane.add(cbCompanyUnit, null);

        // Debit, credit, due-from and thru are marked required, but add() itself checks only the
        // two dates.
        ClientUtil.setRequisiteLabel(jLabel3);
        ClientUtil.setRequisiteLabel(jLabel4);

        ClientUtil.setRequisiteLabel(jLabel7);
        ClientUtil.setRequisiteLabel(jLabel8);


        // mainPane takes the BorderLayout center and the note label sits below it.
        add(mainPane);
        add(new JLabel(AccountingUtil.getString("APCashierAddWireTransferPane.Note")), BorderLayout.SOUTH);
        }

    private void setData() {
        vo = CompanySettingConst.getAccountingSettings();
    }

    @Override
    public boolean add() throws Exception {
        // The first date found missing ends validation; thru is checked only once due-from is
        // present.
        if (ClientUtil.isNullDate(AccountingUtil.getString("APCashierAddWireTransferPane.Duefrom"), txtFromDate, this)) {
            return false;
        }
        else if (ClientUtil.isNullDate(AccountingUtil.getString("APCashierAddWireTransferPane.thru"), txtToDate, this)) {
            return false;
        }

        // Validation only: the server query is left to getFollowingUI.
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

        // Each side of the entry carries both its company unit and its chart account, taken from
        // the matching picker.
        agent.setCompanyUnitOfDebitAcc(txtDebit.getCompanyUnitID());
        agent.setDebitAccount(txtDebit.getChartOfAccount());
        agent.setCompanyUnitOfCreditAcc(txtCredit.getCompanyUnitID());
        agent.setCreditAccount(txtCredit.getChartOfAccount());

        agent.setTransactionDate(transactionDate);

        // The query uses the same vendor arrays and dates already stored in the agent, so the list
        // and the agent agree.
        result = AccountingServerActionManager.getInstance().
                findAPPrepayToBatchPaymentbyAddressIdSet(includeVendorId, excludeVendorId,
                cbCompanyUnit.getSelectedCompanyUnitVO().getId(),
                fromDate, toDate);

        // The list screen receives the matches, the filled agent and the selected company unit id.
        APPrepayWiretransferListUI ui = new APPrepayWiretransferListUI();
        ui.setVO(result, agent, cbCompanyUnit.getSelectedCompanyUnitVO().getId());


        return ui;
    }
}
