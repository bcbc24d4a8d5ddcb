/*
 * Collects the filters for a receivables payment run (customer IDs to include or exclude, a
 * due-date range and a company unit) and turns them into the next screen. add() returns true only
 * when both dates are filled. getFollowingUI() queries the server with the same values and packs
 * the result, an ArPaymentRunItemAgent holding the criteria and the selected company unit id into
 * a three-slot array for ARPaymentRunAddListUI.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.common.ArPaymentRunItemAgent;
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

public class ARAddPaymentRunPane extends AddActionPane {

    private AddressBrowserPickPane txtIncludeAddressId = new AddressBrowserPickPane(true);
    private AddressBrowserPickPane txtExcludeAddressId = new AddressBrowserPickPane(true);
    private JDatePicker txtFrom = new JDatePicker();
    private JDatePicker txtTo = new JDatePicker();
    private CompanyUnitComboBox cbCompanyUnit = new CompanyUnitComboBox();


    public ARAddPaymentRunPane() {
       init();
    }

    private void init() {
        JPanel mainPane = new JPanel(new TableLayout());
        setLayout(new BorderLayout());
        add(mainPane);

        // The due-from date defaults to the first-day date from
        // ClientUtil.getSixBeforeMonthFirstDay(). The thru date gets no default, so the user must
        // pick it before add() can pass.
        txtFrom.setSelectedDate(ClientUtil.getSixBeforeMonthFirstDay());

        mainPane.add(new JLabel(AccountingUtil.getString("ARAddPaymentRunPane.IncludeCustomerIDs")));
        mainPane.add(txtIncludeAddressId);
        mainPane.add(new JLabel(AccountingUtil.getString("ARAddPaymentRunPane.ExcludeCustomerIDs")));
        mainPane.add(txtExcludeAddressId);
        // Only the two date labels are marked as requisite, which matches the two checks in add().
        // The customer ID lists and the company unit are not checked.
        mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ARAddPaymentRunPane.Duefrom"))));
        mainPane.add(txtFrom);
        mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ARAddPaymentRunPane.thru"))));
        mainPane.add(txtTo);
        mainPane.add(new JLabel(AccountingUtil.getString("ARAddPaymentRunPane.CompanyUnit")));
        mainPane.add(cbCompanyUnit);

        // The note under the form reuses the wire-transfer pane's text key.
        add(new JLabel(AccountingUtil.getString("ARAddWireTransferPane.Note")), BorderLayout.SOUTH);
    }

    /**
     * The thru date is checked only after the from date passes, so each call checks at most one
     * empty date. The method returns true only when both pickers hold a date.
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
        // The empty currency leaves out the currency filter; the prepayment query has no currency
        // argument.
        Collection al = AccountingServerActionManager.getInstance().
                findARToBatchReceivebyAddressIdSet(txtIncludeAddressId.getTexts(),
                                                   txtExcludeAddressId.getTexts(),
                                                   cbCompanyUnit.getSelectedCompanyUnitVO().getId(),
                                                   "",
                                                   txtFrom.getSelectedDate(),
                                                   txtTo.getSelectedDate());
        // The agent records the ID lists and the dates but not the company unit. The unit travels
        // separately in obj[2].
        ArPaymentRunItemAgent agent = new ArPaymentRunItemAgent();
        agent.setExcludeVendorId(txtExcludeAddressId.getTexts());
        agent.setIncludeVendorId(txtIncludeAddressId.getTexts());
        agent.setFromDate(txtFrom.getSelectedDate());
        agent.setToDate(txtTo.getSelectedDate());

        ARPaymentRunAddListUI ui = new ARPaymentRunAddListUI();
        // ARPaymentRunAddListUI.setVO receives the slots in this order: 0 the items found, 1 the
        // agent, 2 the company unit id.
        Object[] obj = new Object[3];
        obj[0] = al;
        obj[1] = agent;
        obj[2] = cbCompanyUnit.getSelectedCompanyUnitVO().getId();

        ui.setVO(obj);

        return ui;
    }
}
