/*
 * Builds the form that creates a credit memo from an existing invoice and then hands the user on
 * to editing it. The constructor lays out a required invoice field and, when the company setting
 * asks for it, a description field. add() trims and checks the invoice number, asks the server to
 * create the memo, and keeps the new memo's invoice number. getFollowingUI() depends on add()
 * having succeeded first, since it opens the update wizard only when that number was stored.
 */
package com.obriren.bb2.gui.acc.cm;

import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ar.ARInvoiceActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.textfield.BB2InPutTextFactory;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Add Credit Memo from an existing invoice
 */
public class AddCMPane extends AddActionPane {
  TableLayout layout = new TableLayout();
  JLabel jLabel2 = new JLabel();
  JTextField txtOurInvoice = BB2InPutTextFactory.getInPutMustTextField();
  
  /**
   * Invoice number of the created credit memo
   */
  private String ourInvoice;
  
  /**
   * Stays empty and off the form unless the description setting is on, so in that case add() sends
   * an empty summary to the server.
   */
  private JTextField txtSummary = new JTextField();
  
  /**
   * Constructor
   */
  public AddCMPane() {
    super();
    this.jLabel2.setText(AccountingUtil.getString("AddCMWithoutInvoicePane.OurInvoice"));
    this.setLayout(layout);
    ClientUtil.setRequisiteLabel(jLabel2);
    this.add(jLabel2);
    this.add(txtOurInvoice);
    if(CompanySettingsUtil.setChinaAccountSummary()){
    	this.add(new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.Description")));
    	this.add(txtSummary);
    }
  }

  /**
   * add function
   * 
   * @return true if the credit memo was added
   * @exception Exception
   *                if a check or the server call fails
   */
  public boolean add() throws Exception {
    // Trimming first means the emptiness and existence checks below see the invoice number without
    // stray spaces.
    ClientUtil.trimWindowTextFields(this);
    String ar = this.txtOurInvoice.getText();


    if (ClientUtil.isNullString(AccountingUtil
        .getString("AddCMWithoutInvoicePane.OurInvoice"), txtOurInvoice, this)) {
      return false;
    }

    // The typed number must name an invoice the server knows; otherwise a message quoting it is
    // shown and focus returns to the field.
    if (!ARInvoiceActionManager.isInvoiceExist(this, ar)) {
      CommonUI.showMessage(this, AccountingUtil
          .getString("AddCMWithoutInvoicePane.OurInvoice")
          + " \""
          + ar
          + AccountingUtil.getString("AddCMPane.doesnotexist"));
      txtOurInvoice.requestFocus();
      return false;
    }

    AccountsReceivableVO arVO = AccountingServerActionManager.getInstance()
        .addCreditMemo(ar,txtSummary.getText());
    // Stored only after the server call returns, so getFollowingUI() yields null if any check
    // above failed.
    this.ourInvoice = arVO.getInvoiceNumber();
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
    // Opens the update wizard for the memo just created rather than for the source invoice.
    if (this.ourInvoice != null) {
      return CMActionManager.createUpdateUI(this, this.ourInvoice);
    } else {
      return null;
    }
  }

  /**
   * Add UI title
   */
  public static final String ADD_TITLE = AccountingUtil.getString("AddCMPane.2AddCreditMemo");

}
