/*
 * Form pane that creates an accounts-receivable record without a shipper. It takes a customer ID,
 * optional bill-to and ship-to addresses, a customer PO, a contact and a credit account. The
 * constructor lays out label and field pairs and presets the account picker from the company
 * accounting settings. add() validates the fields in a fixed order and stops at the first failure;
 * it then builds an AccountsReceivableVO, sends it to the server and keeps the returned number in
 * arNum. getFollowingUI() reads arNum, so it yields an update view only after add() has stored a
 * non-null number.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.GLActionManager;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingConst;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.AddressDynamicBrowserPane;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class ARAddPane extends AddActionPane
{

    public static final String ADD_TITLE = AccountingUtil
        .getString("ARAddPane.2AddARwithoutSOShipper");
    TableLayout tablelayout = new TableLayout();

    JLabel jLabel1 = new JLabel();
    AddressDynamicBrowserPane txtCustomerID = new AddressDynamicBrowserPane();
    JLabel jLabel2 = new JLabel();
    AddressBrowserPickPane txtBillTo = new AddressBrowserPickPane();
    JLabel jLabel3 = new JLabel();
    AddressBrowserPickPane txtShipTo = new AddressBrowserPickPane();
    JLabel jLabel4 = new JLabel();
    JTextField txtCustomerPO = new JTextField();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JTextField txtCustomerContact = new JTextField();
    CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();

    /**
     * Number the server returned for the record created in add(); it is null until add() gets a
     * result from the server, and getFollowingUI() opens the record it names.
     */
    String arNum;


    public ARAddPane()
    {
        init();
    }


    private void init()
    {
        txtCustomerID.setOtherPanes(new AddressBrowserPickPane[] {
            txtShipTo, txtBillTo });
        jLabel1.setText(AccountingUtil.getString("ARAddPane.CustomerID"));
        setLayout(tablelayout);
        jLabel2.setText(AccountingUtil.getString("ARAddPane.CustomerBillToID"));
        jLabel3.setText(AccountingUtil.getString("ARAddPane.CustomerShipToID"));
        jLabel4.setText(AccountingUtil.getString("ARAddPane.CustomerPO"));
        jLabel5.setText(AccountingUtil.getString("ARAddPane.CustomerContact"));
        jLabel6.setText(AccountingUtil.getString("ARAddPane.CreditAccount"));
        add(jLabel1, null);
        add(txtCustomerID, null);
        add(jLabel2, null);
        add(txtBillTo, null);
        add(jLabel3, null);
        add(txtShipTo, null);
        add(jLabel4, null);
        add(txtCustomerPO, null);
        add(jLabel5, null);
        add(txtCustomerContact, null);
        add(jLabel6, null);
        add(txtChartOfAccount, null);

        AccountingSettingsVO settings = CompanySettingConst
            .getAccountingSettings();
        // Preselects the SO credit account from the company accounting settings, so the user
        // changes it only when another account is wanted.
        txtChartOfAccount.setChartOfAccount(settings.getSoCreditAccount());

        // The two labels marked here belong to the two fields that add() checks with isNullString.
        ClientUtil.setRequisiteLabel(jLabel1);
        ClientUtil.setRequisiteLabel(jLabel6);

    }


    public boolean add() throws Exception
    {
        // The customer ID is upper-cased and trimmed before both the lookup and the save, so an
        // entry of " c100 " is checked and stored as "C100".
        String customerId = txtCustomerID.getText().toUpperCase().trim();
        // Despite its name, this value is the one the pane labels, checks and stores as the credit
        // account.
        String debitAccount = txtChartOfAccount.getText().trim();

        // The blank checks run before any server lookup, so no lookup runs while a required field
        // is empty; each failing check returns false and creates nothing.
        if (ClientUtil.isNullString(AccountingUtil
            .getString("ARAllStatementsListResult.CustomerID"), txtCustomerID
            .getTextField(), this))
        {
            return false;
        }

        if (ClientUtil.isNullString(AccountingUtil
            .getString("ARAddPane.CreditAccount"), txtChartOfAccount
            .getTextField(), this))
        {
            return false;
        }

        // If the customer is unknown, focus goes back to the ID field so the user can correct it.
        if (!CVAddressActionManager.isCustomer(this, customerId))
        {
            txtCustomerID.getTextField().requestFocus();
            return false;
        }

        // Bill-to and ship-to are optional: the existence lookup runs only when isNullObject does
        // not flag the text.
        if (!ClientUtil.isNullObject(txtBillTo.getText())
            && !CVAddressActionManager.isAddressExistent(this, txtBillTo
                .getText()))
        {
            txtBillTo.getTextField().requestFocus();
            return false;
        }

        if (!ClientUtil.isNullObject(txtShipTo.getText())
            && !CVAddressActionManager.isAddressExistent(this, txtShipTo
                .getText()))
        {
            txtShipTo.getTextField().requestFocus();
            return false;
        }

        // The credit account is checked last; for account 4000 the message is the credit-account
        // label, a double quote, 4000 and then the does-not-exist text.
        if (!GLActionManager.isAccountsExist(debitAccount))
        {
            CommonUI.showMessage(
                this,
                new StringBuilder(String.valueOf(AccountingUtil
                    .getString("ARAddPane.CreditAccount"))).append("\"")
                    .append(debitAccount).append(
                        AccountingUtil.getString("ARAddPane.doesnotexist"))
                    .toString());
            txtChartOfAccount.getTextField().requestFocus();
            return false;
        }

        AccountsReceivableVO vo = new AccountsReceivableVO();

        vo.setCustomerId(customerId);
        vo.setBillTo(txtBillTo.getText().toUpperCase().trim());
        vo.setShipTo(txtShipTo.getText().toUpperCase().trim());
        vo.setCustomerPoNumber(txtCustomerPO.getText().trim());
        vo.setCreditAccount(debitAccount);
        vo.setContact(txtCustomerContact.getText());

        // If the server call throws, the exception leaves add() and arNum keeps its earlier value.
        arNum = AccountingServerActionManager.getInstance()
            .addARWithoutShipper(vo);

        return true;
    }


    public ClientUI getFollowingUI() throws Exception
    {
        // A null arNum, meaning nothing has been created yet, opens no follow-up view.
        if (arNum != null)
        {
            return ARInvoiceActionManager.createUpdateUI(this, arNum);
        }

        else
        {
            return null;
        }
    }

}
