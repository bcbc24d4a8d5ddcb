/*
 * Builds the form that creates a credit memo for a customer without taking it from an invoice,
 * checks every entry against the server, and then opens the new memo for editing. The constructor
 * lays out customer, bill-to, ship-to, customer PO, contact, credit account and an optional
 * related invoice, and prefills the credit account from the company's accounting settings. add()
 * runs its checks in a fixed order, stopping at the first failure with focus on the offending
 * field, then fills an AccountsReceivableVO and stores the invoice number the server returns.
 * getFollowingUI() uses that number, so it yields a wizard only after a successful add().
 */
package com.obriren.bb2.gui.acc.cm;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ar.ARInvoiceActionManager;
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

/**
 * Add Credit Memo Without Invoice
 */
public class AddCMWithoutInvoicePane extends AddActionPane {
  JLabel jLabel1 = new JLabel();
  AddressDynamicBrowserPane txtCustomerID = new AddressDynamicBrowserPane();
  JLabel jLabel2 = new JLabel();
  AddressBrowserPickPane txtBillTo = new AddressBrowserPickPane(true,false,Constant.CVAddressType.DEPARTMENT);
  JLabel jLabel3 = new JLabel();
  AddressBrowserPickPane txtShipTo = new AddressBrowserPickPane(true,false,Constant.CVAddressType.DEPARTMENT);
  JLabel jLabel4 = new JLabel();
  JTextField txtCustomerPO = new JTextField();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JTextField txtCustomerContact = new JTextField();
  CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();
  JLabel lbOurInvoice = new JLabel();
  JTextField txtOurInvoice = new JTextField();

  /**
   * Invoice number returned by the server for the created memo; stays null until add() succeeds.
   */
  private String ourInvoice;

  /**
   * Constructor
   */
  public AddCMWithoutInvoicePane() {
    super();
    // Links the ship-to and bill-to pickers to the customer browser pane.
    this.txtCustomerID.setOtherPanes(new AddressBrowserPickPane[]{txtShipTo,txtBillTo});
    this.setLayout(new TableLayout());
    this.lbOurInvoice.setText(AccountingUtil
        .getString("AddCMWithoutInvoicePane.OurInvoice"));
    this.jLabel1.setText(AccountingUtil
        .getString("AddCMWithoutInvoicePane.CustomerID"));
    this.jLabel2.setText(AccountingUtil
        .getString("AddCMWithoutInvoicePane.CustomerBillToID"));
    this.jLabel3.setText(AccountingUtil
        .getString("AddCMWithoutInvoicePane.CustomerShipToID"));
    this.jLabel4.setText(AccountingUtil
        .getString("AddCMWithoutInvoicePane.CustomerPO"));
    this.jLabel5.setText(AccountingUtil
        .getString("AddCMWithoutInvoicePane.CustomerContact"));
    this.jLabel6.setText(AccountingUtil
        .getString("AddCMWithoutInvoicePane.CreditAccount"));
    this.add(jLabel1, null);
    this.add(txtCustomerID, null);
    this.add(jLabel2, null);
    this.add(txtBillTo, null);
    this.add(jLabel3, null);
    this.add(txtShipTo, null);
    this.add(jLabel4, null);
    this.add(txtCustomerPO, null);
    this.add(jLabel5, null);
    this.add(txtCustomerContact, null);
    this.add(jLabel6, null);
    this.add(txtChartOfAccount, null);
    this.add(lbOurInvoice);
    this.add(txtOurInvoice);

    AccountingSettingsVO settings = CompanySettingConst
        .getAccountingSettings();
    // Defaults the credit account to the settings' SoCreditAccount value; the user may still
    // replace it before add() checks that it exists.
    this.txtChartOfAccount.setText(settings.getSoCreditAccount());

    // Only customer, bill-to, ship-to and credit account are marked required; PO, contact and
    // related invoice may stay blank.
    ClientUtil.setRequisiteLabel(jLabel1);
    ClientUtil.setRequisiteLabel(jLabel2);
    ClientUtil.setRequisiteLabel(jLabel3);
    ClientUtil.setRequisiteLabel(jLabel6);
  }

  /**
   * add function
   * 
   * @return true if the credit memo was added
   * @exception Exception
   *                if a check or the server call fails
   */
  public boolean add() throws Exception {

    /**
     * Get Values to add
     */
    String customerId = txtCustomerID.getText().toUpperCase().trim();
    // Account and company unit both come from the one picker, so they describe the same choice.
    String chartOfAccount = txtChartOfAccount.getChartOfAccount().trim();
    String companyUnit = txtChartOfAccount.getCompanyUnitID().trim();
    String billId = txtBillTo.getText().trim();
    String shipId = txtShipTo.getText().trim();
    // The related invoice is not trimmed, unlike the other values, and is passed to the server as
    // typed.
    String ar = txtOurInvoice.getText();
    if (ClientUtil.isNullString(AccountingUtil
        .getString("AddCMWithoutInvoicePane.CustomerID"), this.txtCustomerID
        .getTextField(), this)) {
      return false;
    }
    if (ClientUtil.isNullString(AccountingUtil
        .getString("AddCMWithoutInvoicePane.CreditAccount"), this.txtChartOfAccount
        .getTextField(), this)) {
      return false;
    }
    // Unlike the account check below, no message is built here; the pane only moves focus back to
    // the customer field when the ID is not a customer.
    if (!CVAddressActionManager.isCustomer(this, customerId)) {
      this.txtCustomerID.getTextField().requestFocus();
      return false;
    }
    // An entered bill-to is checked for existence first; an empty one passes here and is rejected
    // by the emptiness check further down, with its own message.
    if (!ClientUtil.isNullObject(txtBillTo.getText())&&!CVAddressActionManager.isAddressExistent(this, this.txtBillTo
        .getText())) {
      this.txtBillTo.getTextField().requestFocus();
      return false;
    }
    if (!ClientUtil.isNullObject(txtShipTo.getText())&&!CVAddressActionManager.isAddressExistent(this, this.txtShipTo
        .getText())) {
      this.txtShipTo.getTextField().requestFocus();
      return false;
    }
    if (!GLActionManager.isAccountsExist(chartOfAccount)) {
      CommonUI.showMessage(this, AccountingUtil
          .getString("AddCMWithoutInvoicePane.CreditAccount")
          + chartOfAccount
          + AccountingUtil.getString("AddCMWithoutInvoicePane.doesnotexist"));
      this.txtChartOfAccount.getTextField().requestFocus();
      return false;
    }
    // The related invoice is optional: it is looked up only when something was typed, and then it
    // must exist.
    if(!ClientUtil.isNullObject(ar)){
	    if(!ARInvoiceActionManager.isInvoiceExist(this, ar)){
			CommonUI.showMessage(this, AccountingUtil
			          .getString("AddCMWithoutInvoicePane.OurInvoicenumber")+ar
			          +AccountingUtil.getString("AddCMWithoutInvoicePane.doesnotexist"));
			this.txtOurInvoice.requestFocus();
			return false;
	    }  
    }
    // billId was trimmed, so a bill-to made only of spaces also counts as missing here.
    if(billId.equals("")){
    	CommonUI.showMessage(this,AccountingUtil.getString("AddCMWithoutInvoicePane.MissingBillAddress"));
        this.txtBillTo.requestFocus();
        return false; 
    }
    if(shipId.equals("")){
    	CommonUI.showMessage(this,AccountingUtil.getString("AddCMWithoutInvoicePane.MissingShipAddress"));
        this.txtShipTo.requestFocus();
        return false; 
    }

    /**
     * VO
     */
    AccountsReceivableVO vo = new AccountsReceivableVO();
    vo.setCustomerId(customerId);
    // Bill-to and ship-to codes are upper-cased like the customer ID, while the PO is only trimmed
    // and the contact is sent as typed.
    vo.setBillTo(this.txtBillTo.getText().toUpperCase().trim());
    vo.setShipTo(this.txtShipTo.getText().toUpperCase().trim());
    vo.setCustomerPoNumber(txtCustomerPO.getText().trim());
    vo.setCreditAccount(chartOfAccount);
    vo.setCompanyUnitId(companyUnit);
    vo.setContact(this.txtCustomerContact.getText());
    // The optional invoice is recorded as the related document, and is an empty string when none
    // was typed.
    vo.setReldoc(ar);
    // The server returns the new memo's invoice number directly, which getFollowingUI() uses to
    // open the update wizard.
    this.ourInvoice = AccountingServerActionManager.getInstance()
        .addCreditMemoWithoutInvoice(vo);
    return true;
  }

  /**
   * get following UI
   * 
   * @return UI or null
   * @exception Exception
   *                Any Server Action Exception
   */
  public ClientUI getFollowingUI() throws Exception {
    if (this.ourInvoice != null) {
      return CMActionManager.createUpdateUI(this, this.ourInvoice);
    } else {
      return null;
    }
  }

  /**
   * Add UI title
   */
  public static final String ADD_TITLE = AccountingUtil
      .getString("AddCMWithoutInvoicePane.2AddCreditMemoWithoutInvoice");

}
