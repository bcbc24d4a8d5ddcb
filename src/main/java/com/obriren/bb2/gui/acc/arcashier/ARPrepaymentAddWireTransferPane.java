/*
 * Setup step for a batch of AR prepayment wire transfers. The user picks a transaction date,
 * customers to include and exclude, a due-date range and a company unit. add checks that all three
 * dates are filled, then copies the choices and the AR wire fee account from the accounting
 * settings into one ARPrepaymentWireTransferAgent. getFollowingUI queries matching prepayments
 * from the accounting server and hands them, the agent and the unit id to a new
 * ARPrepaymentWiretransferListUI. It reads the dates and customer lists back from the agent, so it
 * relies on a successful add having run first.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.common.ARPrepaymentWireTransferAgent;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingConst;
import com.obriren.bb2.gui.company.unit.CompanyUnitComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ARPrepaymentAddWireTransferPane extends AddActionPane {

    private JDatePicker txtTransactionDate = new JDatePicker();
    private JDatePicker txtFromDate = new JDatePicker();
    private JDatePicker txtToDate = new JDatePicker();
    private AddressBrowserPickPane includePane = new AddressBrowserPickPane(true);
    private AddressBrowserPickPane excludePane = new AddressBrowserPickPane(true);
    private CompanyUnitComboBox cbCompanyUnit = new CompanyUnitComboBox();
    /**
     * Accounting settings read once in init. When they are null, add sets no wire fee account.
     */
    private AccountingSettingsVO vo;

    /**
     * One agent per pane, filled by add and read by getFollowingUI.
     */
    private ARPrepaymentWireTransferAgent agent = new ARPrepaymentWireTransferAgent();

    public ARPrepaymentAddWireTransferPane() {
        init();
    }

    private void init() {
        vo = CompanySettingConst.getAccountingSettings();

        JPanel mainPane = new JPanel(new TableLayout());
        setLayout(new BorderLayout());
        add(mainPane);
        // Only the from date gets a default; the transaction and to dates start as the pickers
        // leave them.
        txtFromDate.setSelectedDate(ClientUtil.getSixBeforeMonthFirstDay());
        mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ARAddWireTransferPane.TransactionDate"))));
        mainPane.add(txtTransactionDate);
        mainPane.add(new JLabel(AccountingUtil.getString("ARAddWireTransferPane.IncludeCustomerIDs")));
        mainPane.add(includePane);
        mainPane.add(new JLabel(AccountingUtil.getString("ARAddWireTransferPane.ExcludeCustomerIDs")));
        mainPane.add(excludePane);
        mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ARAddWireTransferPane.Duefrom"))));
        mainPane.add(txtFromDate);
        mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ARAddWireTransferPane.thru"))));
        mainPane.add(txtToDate);
        mainPane.add(new JLabel(AccountingUtil.getString("ARAddPaymentRunPane.CompanyUnit")));
        mainPane.add(cbCompanyUnit);
        add(new JLabel(AccountingUtil.getString("ARAddWireTransferPane.Note")), BorderLayout.SOUTH);
    }

    public boolean add() throws Exception {

        // The checks short-circuit in order (from date, to date, then transaction date) and stop
        // at the first date that isNullDate reports as empty.
        if (!ClientUtil.isNullDate(AccountingUtil.getString("ARAddWireTransferPane.Duefrom"), txtFromDate, this) && !ClientUtil.isNullDate(AccountingUtil.getString("ARAddWireTransferPane.thru"), txtToDate, this)
                && !ClientUtil.isNullDate(AccountingUtil.getString("ARAddWireTransferPane.TransactionDate"), txtTransactionDate, this)) {
            // The customer lists go into the agent's vendor-id fields, and getFollowingUI reads
            // them back from there.
            agent.setIncludeVendorId(includePane.getTexts());
            agent.setExcludeVendorId(excludePane.getTexts());
            agent.setFromDate(txtFromDate.getSelectedDate());
            agent.setToDate(txtToDate.getSelectedDate());
            agent.setTransactionDate(txtTransactionDate.getSelectedDate());

            // Without accounting settings, the fee account stays at whatever the agent already
            // held.
            if (vo != null) {
                agent.setBankTransferFeeAccount(vo.getArWireFeeAccount());
            }
            return true;
        }

        // A false result leaves the agent exactly as it was, including values from an earlier
        // successful call.
        return false;
    }

    @Override
    public ClientUI getFollowingUI() throws Exception {
        // The company unit is read from the combo now rather than stored by add, so changing it
        // between the two calls changes the query.
        Collection result = AccountingServerActionManager.getInstance().findARPrepayToBatchReceivebyAddressIdSet(agent.getIncludeVendorId(), agent.getExcludeVendorId(), cbCompanyUnit.getSelectedCompanyUnitVO().getId(), agent.getFromDate(), agent.getToDate());
        ARPrepaymentWiretransferListUI ui = new ARPrepaymentWiretransferListUI();
        // pass the found prepayments, the agent and the company unit id to the list UI
        Object[] obj = new Object[3];
        obj[0] = result;
        obj[1] = agent;
        obj[2] = cbCompanyUnit.getSelectedCompanyUnitVO().getId();
        // The list UI receives a single Object array, so its element order (result, agent, unit
        // id) must match what that UI's setVO reads.
        ui.setVO(obj);
        return ui;
    }
}
