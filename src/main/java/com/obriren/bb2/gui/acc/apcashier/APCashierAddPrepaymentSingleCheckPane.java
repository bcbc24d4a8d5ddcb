/*
 * Form for issuing one prepayment check. Company accounting settings supply the default GL
 * checking account and check number. The user supplies date, application and item numbers, total
 * and memo. add() validates the fields, copies them into a MakePrepaymentCheckAgent and submits
 * it. The server's returned check is kept in success. getFollowingUI uses it to reload the check
 * by number and show it in a titled detail view, so it only works after an add() that returned
 * true.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.AccountPayableCheckVO;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.MakePrepaymentCheckAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingConst;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;

import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class APCashierAddPrepaymentSingleCheckPane extends AddActionPane {
  JLabel lbCheckNumber = new JLabel();
  JTextField txtCheckNumber = new JTextField();
  JLabel lbGlAccount = new JLabel();
  JLabel jLabel2 = new JLabel();
  JDatePicker txtDate = new JDatePicker();
  JLabel lbPayTo = new JLabel();
  JLabel lbApp = new JLabel(AccountingUtil.getString("APCashierAddPrepaymentSingleCheckPane.APP"));
  JLabel lbItem = new JLabel(AccountingUtil.getString("APCashierAddPrepaymentSingleCheckPane.Item"));
  JTextField txtApp = new JTextField();
  JTextField txtItem = new JTextField(); 
  JPanel payPane = new JPanel();
  JLabel lbTotalPay = new JLabel();
  JTextField txtTotalToPay = new JTextField();
  JLabel lbMemo = new JLabel();
  JTextField txtMemo = new JTextField();
  JTextField txtPaymentOnOrFor = new JTextField();
  /**
   * Loaded by setData at the start of the constructor; the constructor reads it right away, so
   * accounting settings must be available when the pane is built.
   */
  AccountingSettingsVO vo = null;
  /**
   * A single agent per pane; each add() writes its fields again, so a retried add reuses this
   * object.
   */
  MakePrepaymentCheckAgent checkVO = new MakePrepaymentCheckAgent();
  CompanyUnitAccountPickPane creditAccountPane = new CompanyUnitAccountPickPane(); 
  /**
   * Holds the server's result from add(); null until a submission returns a check.
   */
  AccountPayableCheckVO success;
  

  public APCashierAddPrepaymentSingleCheckPane() {
    // Must come first, because the defaults below read vo.
    setData();
    lbGlAccount.setText(AccountingUtil.getString("APCashierAddSingleCheckPane.GLAccount"));
    lbCheckNumber.setText(AccountingUtil.getString("APCashierAddSingleCheckPane.Check"));
    setLayout(new TableLayout());
    payPane.setLayout(new TableLayout());
    txtCheckNumber.setColumns(40);
    // The settings' checking account and check number become the editable starting values.
    creditAccountPane.setText(vo.getGaChecking());
    
    txtCheckNumber.setText(vo.getGaCheckNo());
    jLabel2.setText(AccountingUtil.getString("APCashierAddSingleCheckPane.Date"));
    lbPayTo.setText(AccountingUtil.getString("APCashierAddSingleCheckPane.PayTo"));
    lbTotalPay.setText(AccountingUtil.getString("APCashierAddSingleCheckPane.Totaltopay"));
    lbMemo.setText(AccountingUtil.getString("APCashierAddSingleCheckPane.Memo"));
    add(lbGlAccount, null);
    add(creditAccountPane, null);
    add(lbCheckNumber, null);
    add(txtCheckNumber, null);
    add(jLabel2, null);
    add(txtDate, null);
    add(lbPayTo, null);
    // The application and item number fields are grouped in the nested payPane, which fills the
    // slot after the Pay To label.
    add(payPane, null);
    payPane.add(lbApp,null);
    payPane.add(txtApp,null);
    payPane.add(lbItem,null);
    payPane.add(txtItem,null);
    
    add(lbTotalPay, null);
    add(txtTotalToPay, null);
    add(lbMemo, null);
    add(txtMemo, null);
    // Labels inside payPane are marked required along with the outer ones, matching the checks in
    // add().
    ClientUtil.setRequisiteLabel(new JLabel[] { lbGlAccount,lbCheckNumber, lbTotalPay ,lbApp ,lbItem});
  }
  
  private void setData(){
    vo = CompanySettingConst.getAccountingSettings();
  }

  @Override
  public boolean add() throws Exception {

    // Checks run in order: GL account, check number, total, application number, item number. The
    // first failure returns false and nothing is sent to the server.
    if (ClientUtil.isNullString(AccountingUtil.getString("APCashierAddSingleCheckPane.GLAccount"), creditAccountPane.getTextField(), this)) {
      return false;
    }

    if (ClientUtil.isNullString(AccountingUtil.getString("APCashierAddSingleCheckPane.Check"), txtCheckNumber, this)) {
      return false;
    }

    if (!ClientUtil.isDoubleDigit(AccountingUtil.getString("APCashierAddSingleCheckPane.TotaltoPay"),txtTotalToPay, this)){
        return false;
    }
    
    if (ClientUtil.isNullString(AccountingUtil.getString("APCashierAddPrepaymentSingleCheckPane.APP"), txtApp, this)) {
          return false;
    }
        
     if (ClientUtil.isNullString(AccountingUtil.getString("APCashierAddPrepaymentSingleCheckPane.Item"),  txtItem, this)) {
          return false;
     }
        
    
    
    // The agent is filled only after every check has passed.
    checkVO.setAppNumber(txtApp.getText());
    checkVO.setItemNumber(txtItem.getText());
    checkVO.setCheckNumber(txtCheckNumber.getText());
    // The company unit comes from the account picker, so the check is tied to the unit of the
    // chosen GL account.
    checkVO.setCompanyUnitOfAcc(creditAccountPane.getCompanyUnitID());
    checkVO.setAccountNumber(creditAccountPane.getText());
    checkVO.setMakeDate(txtDate.getSelectedDate());
    checkVO.setMemo(txtMemo.getText());
    
    
   // The total is copied only when this check finds the field non-empty. The text passes through
   // getStringNumber and then BigDecimal, which throws NumberFormatException on text it can't
   // parse; add() lets that propagate.
   if (!ClientUtil.isNullString(AccountingUtil.getString("APCashierAddSingleCheckPane.Totaltopay"), txtTotalToPay, this)) {
     
     checkVO.setTotalToPaid(new BigDecimal(ClientUtil.getStringNumber(txtTotalToPay.getText())));
    
   }
   
   // A null reply counts as failure and add() returns false; any returned check is kept for
   // getFollowingUI.
   success =  AccountingServerActionManager.getInstance().addSinglePrepaymentCheck(checkVO);
   
   if(success != null ){
     return true;
   }
   
    return false;
  }

  @Override
  public ClientUI getFollowingUI() throws Exception {
    
    // Uses only the check number from the add result; the check is then fetched again so the view
    // shows the stored record.
    String checkNum = success.getCheckNumber();
    
    AccountPayableCheckVO vo = null;
    
    vo = AccountingServerActionManager.getInstance().getAccountPayableCheckByCheckNo(checkNum);
    
    // If the reload finds nothing, a no-data message is shown and no view is returned.
    if (vo == null) {
      String msg = AccountingUtil.getString("APCashierHomePageCheckLookupPane.NoData");
      CommonUI.showMessage(this, msg);
      return null;
    }
    
  
  APaccountCheckDetailUI ui = new APaccountCheckDetailUI();

  ui.setVO(vo);
  // The title is the translated caption, two spaces, then the check number.
  ui.setTitle(AccountingUtil.getString("APCashierAddPrepaymentSingleCheckPane.APPrepaymentCheck")+"  " + checkNum);
    
  
   
    return ui;
  }
}
