/*
 * Collects the filters for a prepayment run (customer IDs to include or exclude, a due-date range
 * and a company unit) and opens ARPrepaymentRunAddListUI with what matches. add() returns true
 * only when both dates are filled. getFollowingUI() calls the prepayment query, which takes no
 * currency argument. It passes the result, an ArPrepaymentRunItemAgent holding the criteria and
 * the company unit id as a three-slot array. The labels reuse ARAddPaymentRunPane's text keys.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.common.ArPrepaymentRunItemAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.unit.CompanyUnitComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ARAddPrepaymentRunPane extends AddActionPane {

    private AddressBrowserPickPane txtIncludeAddressId = new AddressBrowserPickPane(true);
    private AddressBrowserPickPane txtExcludeAddressId = new AddressBrowserPickPane(true);
    private JDatePicker txtFrom = new JDatePicker();
    private JDatePicker txtTo = new JDatePicker();
    private CompanyUnitComboBox cbCompanyUnit = new CompanyUnitComboBox();


    public ARAddPrepaymentRunPane() {
       init();
    }

    private void init() {
        JPanel mainPane = new JPanel(new TableLayout());
        setLayout(new BorderLayout());
        add(mainPane);

        // The due-from date defaults to the first-day date from
        // ClientUtil.getSixBeforeMonthFirstDay(). The thru date starts empty and must be picked
        // before add() passes.
        txtFrom.setSelectedDate(ClientUtil.getSixBeforeMonthFirstDay());

        mainPane.add(new JLabel(AccountingUtil.getString("ARAddPaymentRunPane.IncludeCustomerIDs")));
        mainPane.add(txtIncludeAddressId);
        mainPane.add(new JLabel(AccountingUtil.getString("ARAddPaymentRunPane.ExcludeCustomerIDs")));
        mainPane.add(txtExcludeAddressId);
        mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ARAddPaymentRunPane.Duefrom"))));
        mainPane.add(txtFrom);
        mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ARAddPaymentRunPane.thru"))));
        mainPane.add(txtTo);
        mainPane.add(new JLabel(AccountingUtil.getString("ARAddPaymentRunPane.CompanyUnit")));
        mainPane.add(cbCompanyUnit);

        add(new JLabel(AccountingUtil.getString("ARAddWireTransferPane.Note")), BorderLayout.SOUTH);
    }

    /**
     * The thru date is checked only once the from date is set. The method returns true only when
     * both dates are present.
     */
    public boolean add() throws Exception {
        if(!ClientUtil.isNullDate(AccountingUtil.getString("ARAddPaymentRunPane.Duefrom"), txtFrom, this)) {
            if(!ClientUtil.isNullDate(AccountingUtil.getString("ARAddPaymentRunPane.thru"), txtTo, this)) {
                return true;
            }
        }
        return false;
    }

    public ClientUI getFollowingUI() throws Exception {
        // The include and exclude ID lists, the company unit id and both dates go to the server as
        // the user left them.
        Collection al = AccountingServerActionManager.getInstance().
                findARPrepayToBatchReceivebyAddressIdSet(txtIncludeAddressId.getTexts(),
                                                         txtExcludeAddressId.getTexts(),
                                                         cbCompanyUnit.getSelectedCompanyUnitVO().getId(),
                                                         txtFrom.getSelectedDate(),
                                                         txtTo.getSelectedDate());
        // The agent holds the IDs and dates but not the company unit, which goes separately in
        // obj[2].
        ArPrepaymentRunItemAgent agent = new ArPrepaymentRunItemAgent();
        agent.setExcludeVendorId(txtExcludeAddressId.getTexts());
        agent.setIncludeVendorId(txtIncludeAddressId.getTexts());
        agent.setFromDate(txtFrom.getSelectedDate());
        agent.setToDate(txtTo.getSelectedDate());

        ARPrepaymentRunAddListUI ui = new ARPrepaymentRunAddListUI();
        // ARPrepaymentRunAddListUI.setVO receives the slots in this order: 0 the found items, 1
        // the agent, 2 the company unit id.
        Object[] obj = new Object[3];
        obj[0] = al;
        obj[1] = agent;
        obj[2] = cbCompanyUnit.getSelectedCompanyUnitVO().getId();

        ui.setVO(obj);

        return ui;
    }
}
