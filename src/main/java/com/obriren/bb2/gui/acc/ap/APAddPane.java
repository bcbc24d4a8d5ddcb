/*
 * Provides a form for entering a payable that has no purchase order or receiver. init fills the
 * batch and the debit account from the company accounting settings and adds labels and fields. It
 * adds the summary field only when the company setting calls for it. add validates the input and
 * checks that the vendor and the account exist. If the vendor invoice number is already used by
 * existing payables, it shows them and lets the user confirm or cancel. It then sends an
 * AddPayableWithoutReceiverAgent to the server and keeps the returned number. getFollowingUI opens
 * that payable after a successful add.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.AddPayableWithoutReceiverAgent;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.GLActionManager;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingConst;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.textfield.BB2InPutTextFactory;

import java.math.BigDecimal;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class APAddPane extends AddActionPane{
  
  TableLayout tablelayout = new TableLayout();
  JLabel jLabel1 = new JLabel();
  JTextField txtBatch = new JTextField();
  JLabel lbVendorID = new JLabel();
  AddressBrowserPickPane txtVendorID = new AddressBrowserPickPane(0, Constant.CVAddressType.VENDOR);
  JLabel jLabel3 = new JLabel();
  JTextField txtVendorInvoice = new JTextField();
  JLabel jLabel4 = new JLabel();
  JDatePicker txtVendorInvoiceDate = new JDatePicker();
  JLabel jLabel5 = new JLabel();
  JTextField txtVendorAmount = BB2InPutTextFactory.getInPutNotEmptyAndNumberTextField();
  JLabel jLabel6 = new JLabel();
  JTextField txtDescription = new JTextField();
  JLabel lbDebitAccount = new JLabel();
  CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();
  JLabel lbTax = new JLabel(AccountingUtil.getString("APAddPane.TaxRate"));
  NumberTextField txtTax = new NumberTextField();
  /**
   * Holds the payable number returned by the server. It stays null until add reaches the server
   * call, and getFollowingUI opens the detail only when it is set.
   */
  String result = null;
  /**
   * Added to the panel only when the summary setting is on, but its text is sent as the GL summary
   * every time. When the field is hidden, that text is empty.
   */
  JTextField txtSummary = new JTextField();
  public APAddPane() {
    init();
  }

  private void init(){
	// The returned flag decides whether the summary label and field are added at the end of init.
	boolean useChinaAccount = CompanySettingsUtil.setChinaAccountSummary();
    AccountingSettingsVO vo = CompanySettingConst.getAccountingSettings();
    
    String apBatch = vo.getApBatch();
    
    // The PO debit account from the settings becomes the preselected debit account.
    String gaAP = vo.getPoDebitAccount();
    
    jLabel1.setText(AccountingUtil.getString("APAddPane.Batch"));
    
    setLayout(tablelayout);
    lbVendorID.setText(AccountingUtil.getString("APAddPane.VendorID"));
    jLabel3.setText(AccountingUtil.getString("APAddPane.VendorInvoice"));
    jLabel4.setText(AccountingUtil.getString("APAddPane.VendorInvoiceDate"));
    jLabel5.setText(AccountingUtil.getString("APAddPane.VendorAmount"));

    jLabel6.setText(AccountingUtil.getString("APAddPane.Description"));
    lbDebitAccount.setText(AccountingUtil.getString("APAddPane.DebitAccount"));
    txtBatch.setText(apBatch);

    // Marks vendor, amount and debit account as required, which matches the checks in add.
    ClientUtil.setRequisiteLabel(lbVendorID);
    ClientUtil.setRequisiteLabel(jLabel5);
    ClientUtil.setRequisiteLabel(lbDebitAccount);

    add(jLabel1, null);
    add(txtBatch, null);
    add(lbVendorID, null);
    add(txtVendorID, null);
    add(jLabel3, null);
    add(txtVendorInvoice, null);
    add(jLabel4, null);
    add(txtVendorInvoiceDate, null);
    add(jLabel5, null);
    add(txtVendorAmount, null);
    add(jLabel6, null);
    add(txtDescription, null);
    add(lbDebitAccount, null);

    txtChartOfAccount.setChartOfAccount(gaAP);

    add(txtChartOfAccount, null);
    add(lbTax, null);
    add(txtTax, null);
    if(useChinaAccount){
    	add(new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.Description")), null);
        add(txtSummary, null);
    }
    // Gives an untouched tax field the value zero.
    txtTax.setText("0.0000");//default value
    txtVendorAmount.setHorizontalAlignment(SwingConstants.LEFT);
    txtTax.setHorizontalAlignment(SwingConstants.LEFT);

  }


  public boolean add() throws Exception{
    // Trims the fields first, so whitespace-only entries fail the null checks and the lookups use
    // trimmed values.
    ClientUtil.trimWindowTextFields(this);
 
    String debitAccount=txtChartOfAccount.getChartOfAccount();
    String vendorId = txtVendorID.getText();
    String vendorAmount = txtVendorAmount.getText();
    

  // Validation
    if(ClientUtil.isNullString(AccountingUtil.getString("APAddPane.VendorID"), txtVendorID.getTextField(), this))
      return false;

    if(ClientUtil.isNullString(AccountingUtil.getString("APAddPane.DebitAccount"), txtChartOfAccount.getTextField(), this))
      return false;

    // The amount must pass the numeric check. Otherwise add returns false and nothing is sent.
    if(!ClientUtil.isDoubleDigit(AccountingUtil.getString("APAddPane.VendorAmount"), txtVendorAmount, this, true)){
      return false;
    }

    // These existence checks run after the format checks. Each failing step shows its own message
    // and returns false before any server write.
    if(!CVAddressActionManager.isAddressExistent(vendorId, Constant.CVAddressType.VENDOR)){
      CommonUI.showMessage(this, AccountingUtil.getString("APAddPane.Customer2ID ") + vendorId + AccountingUtil.getString("APAddPane.doesnexist"));
		txtVendorID.requestFocus();
		return false;
    }

    if(!GLActionManager.isAccountsExist(debitAccount)){
        CommonUI.showMessage(this, AccountingUtil.getString("APAddPane.debitAccount") + debitAccount +AccountingUtil.getString("APAddPane.doesnexist"));
        return false;
      }
     
      // The duplicate-invoice check runs only when an invoice number was entered.
      if (!txtVendorInvoice.getText().equals("")){
    	  
    	  final String VendorInvoice = txtVendorInvoice.getText();
    	  final int count = AccountingServerActionManager.getInstance().getAPsCountByVendorInvoice(VendorInvoice);
    	  
    	  if (count!=0){
    	  // Builds a list UI whose total count and page queries cover only payables with this
    	  // invoice. The count already fetched is reused rather than queried again.
    	  APListUI ui = new APListUI(false) {
		  		public  int getTotalCount() throws ServerActionException {
			  			return count;
		  		}
		  		public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
		  			return AccountingServerActionManager.getInstance().findAPsByVendorInvoice(VendorInvoice,firstIndex, maxLength);
		  		}
    	  }; 
    	  // Loads the table before the dialog shows it.
    	  ui.initData();
    	  APByVendorInvoiceDialog dlg = new APByVendorInvoiceDialog(null, ui.getTable());
    	  dlg.setTitle(AccountingUtil.getString("APAddPane.APsByThisVendorInvoice"));
    	  // The modal dialog blocks until the user answers. Declining returns false and cancels
    	  // the add.
    	  dlg.setModal(true);
    	  dlg.setVisible(true); 
    	      	  
    	  if(!dlg.getConfirm()){
    		  return false;
    	  }
      }
      }
    	AddPayableWithoutReceiverAgent agent = new AddPayableWithoutReceiverAgent();
    	agent.setBatchNumber(txtBatch.getText());
    	agent.setVendorId(txtVendorID.getText());
    	agent.setInvoiceDate(txtVendorInvoiceDate.getSelectedDate());
    	agent.setVendorInvoice(txtVendorInvoice.getText());
    	agent.setDebitAccount(txtChartOfAccount.getChartOfAccount());
    	agent.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID());
    	agent.setTaxRate(txtTax.getTextNumberZero());
    	// The amount text goes through ClientUtil.getStringNumber before it becomes a BigDecimal.
    	// It has already passed the numeric check above.
    	agent.setVendorAmount(new BigDecimal(ClientUtil.getStringNumber(vendorAmount)));
    	agent.setDescription(txtDescription.getText());
    	agent.setGlSummary(txtSummary.getText());
    	
      // Stores the server's returned payable number for getFollowingUI.
      result = AccountingServerActionManager.getInstance().addPayableWithoutReceiver(agent);
    
      return true;
  }
  public ClientUI getFollowingUI() throws Exception{
    if(result != null)
      APActionManager.showAPayble(this,result);
    
    // Returns null because the payable tab, when there is one, is already opened above.
    return null;
  }


  /**
   * The title is looked up once, when the class is initialised.
   */
  public static final String ADD_TITLE = AccountingUtil.getString("APAddPane.2AddAP");
}
