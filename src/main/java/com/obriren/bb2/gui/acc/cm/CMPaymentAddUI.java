/*
 * Modal dialog that records a payment against a credit memo. The constructor stores the parent
 * payment pane and the VO, then init builds the form, prefills the amount due and fetches today's
 * exchange rate for the memo's currency. The Add button runs doAddAction, which checks the inputs,
 * fills a PaymentAgent, sends it to the server, and on success closes the dialog and refreshes the
 * parent. The exchange-rate row appears only for memos in a currency other than the company's, and
 * the summary row only when a company setting enables it.
 */
package com.obriren.bb2.gui.acc.cm;

import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.PaymentAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.textfield.BB2InPutTextFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class CMPaymentAddUI extends JDialog
{
  ButtonPane buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
  JPanel mainPane = new JPanel();
  TableLayout layout = new TableLayout(5, 5);

  JLabel jLabel2 = new JLabel();
  JTextField txtTotalPaid = BB2InPutTextFactory.getInPutNotEmptyAndNumberTextField();
  JLabel jLabel3 = new JLabel();
  JTextField txtCheckNumber = BB2InPutTextFactory.getInPutMustTextField();
  JLabel jLabel4 = new JLabel();
  JDatePicker txtDatePaid = new JDatePicker();
  JLabel jLabel5 = new JLabel();
  JTextArea txtComment = new JTextArea();
  JLabel lbAcc = new JLabel(AccountingUtil.getString("CMPaymentAddUI.Account"));
  AccountsReceivableVO vo;
  CMPaymentTablePane parent;
  CompanyUnitAccountPickPane accountPane = new CompanyUnitAccountPickPane();
  
  JTextField txtSummary = new JTextField();
  
  private JLabel lExchange = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ExchangeRate")); 
  private JTextField txtExchange=new JTextField(); 
  /**
   * Set in init and compared again in doAddAction, so the exchange rate is read only when its row
   * was added to the form.
   */
  private String localCurrency = "";
  /**
   * Today's rate fetched in init; doAddAction writes it back into the field after an invalid
   * entry. It stays null if the fetch failed.
   */
  private BigDecimal currentExchange;
  
  public CMPaymentAddUI(CMPaymentTablePane parent, AccountsReceivableVO vo)
  {
    super(ClientUtil.getWindowForComponent(parent));
    setModal(true);
    this.parent = parent;
    this.vo = vo;
    init();
    // pack runs first, but the setSize call after it replaces the packed size with a fixed 450 by
    // 300.
    this.pack();
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    setSize(450, 300);
    ClientUtil.setupWindow(this);
  }

  private void init()
  {
    mainPane.setLayout(layout);
    jLabel2.setText(AccountingUtil.getString("CMPaymentTablePane.TotalPaid"));
    ClientUtil.setRequisiteLabel(jLabel2);
    jLabel3.setText(AccountingUtil.getString("CMPaymentAddUI.Check"));
    ClientUtil.setRequisiteLabel(jLabel3);
    jLabel4.setText(AccountingUtil.getString("CMPaymentAddUI.DatePaid"));
    ClientUtil.setRequisiteLabel(jLabel4);
    jLabel5.setText(AccountingUtil.getString("CMPrintGenerator.Comments"));
    mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    txtComment.setLineWrap(true);
    txtComment.setRows(3);

    mainPane.add(lbAcc, null);
    ClientUtil.setRequisiteLabel(lbAcc);
    mainPane.add(accountPane, null);

    mainPane.add(jLabel2, null);
    mainPane.add(txtTotalPaid, null);
    // Prefilled with the full amount due, the same value doAddAction later compares the entered
    // total against.
    txtTotalPaid.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getAmountDue()));
    mainPane.add(jLabel3, null);
    mainPane.add(txtCheckNumber, null);
    
    // exchange rate is only asked for when the memo is not in the company currency
    localCurrency=CompanySettingServerActionManager.getInstance().getCompanyCurrency();
    // The comparison ignores case, so currency codes that differ only in case count as the company
    // currency and no rate row is shown.
    if(!localCurrency.equalsIgnoreCase(vo.getCurrency()))
    {
      mainPane.add(lExchange, null);
      mainPane.add(txtExchange, null);
      ClientUtil.setRequisiteLabel(lExchange);
    }
    
    // When the setting is off, the summary field is never shown but doAddAction still reads it, so
    // an empty summary is sent.
    if(CompanySettingsUtil.setChinaAccountSummary())
    {
      mainPane.add(new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.Description")));
      mainPane.add(txtSummary);
    }
    
    mainPane.add(jLabel4, null);
    mainPane.add(txtDatePaid, null);
    mainPane.add(jLabel5, null);
    try
    {
      // The rate is fetched even when the memo uses the company currency. On a server error the
      // exception is shown and the dialog still opens, with an empty rate field and
      // currentExchange left null.
      currentExchange= CompanySettingServerActionManager.getInstance().getCurrencyExchangeRate(new Date(), vo.getCurrency());
      txtExchange.setText(ClientUtil.getNumberStringControlledDecimal( ClientUtil.getExchangeRateNumberBigDecimal(currentExchange)));
    } catch (ServerActionException e)
    {
      ClientUtil.showException(e);
    }
    JScrollPane scrollPane = new JScrollPane();
    scrollPane.setViewportView(txtComment);
    mainPane.add(scrollPane, null);

    this.getContentPane().add(mainPane, BorderLayout.CENTER);
    this.getContentPane().add(buttonPane, BorderLayout.SOUTH);

    buttonPane.getAddButton().addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        doAddAction();
      }
    });
  }

  void doAddAction()
  {
    // Trimming first makes entries of only spaces fail the empty checks below.
    ClientUtil.trimWindowTextFields(this);
    PaymentAgent payment = new PaymentAgent();
    // Checks run as account, check number, then a numeric total, and the method stops at the first
    // one that fails.
    if (ClientUtil.isNullString(AccountingUtil.getString("CMPaymentAddUI.Account"), accountPane
        .getTextField(), this))
    {
      return;
    }
    if (ClientUtil.isNullString(AccountingUtil.getString("CMPaymentAddUI.Check"), txtCheckNumber,
        this))
    {
      return;
    }
    if (!ClientUtil.isDoubleDigit(AccountingUtil.getString("APPaymentAdd.TotalPaid"),
        txtTotalPaid, this, true))
    {
      return;
    }
    // Commas are stripped before parsing, so "-1,250.00" becomes -1250.00.
    BigDecimal total = new BigDecimal(txtTotalPaid.getText().replaceAll(",", ""));
    // a credit memo payment must not be positive
    if(total.compareTo(BigDecimal.ZERO)>0)
        
     {
      CommonUI.showMessage(this,AccountingUtil.getString("CMPaymentAddUI.negativenumber"));
      return ;
     }
   // Zero passes the sign check above. A total below the amount due needs a Yes to go on; for
   // example, with an amount due of -100.00, a total of -150.00 is smaller and asks for
   // confirmation, while No or closing the prompt returns.
   if(total.compareTo(vo.getAmountDue())<0)
    {
     if( JOptionPane.showConfirmDialog(this,
             AccountingUtil.getString("APPaymentAddUI.PaymentisoverContinue"), "Select an Option",
              JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
     { 
      return;
     }
    }
    // The customer id is sent as the address id and the memo's invoice number as the AR/AP number.
    payment.setAccountNumber(accountPane.getChartOfAccount());
    payment.setCompanyUnitId(accountPane.getCompanyUnitID());
    payment.setCheckNumber(txtCheckNumber.getText());
    payment.setDatePaid(txtDatePaid.getSelectedDate());
    payment.setComments(txtComment.getText());
    payment.setAddressId(vo.getCustomerId());
    payment.setArApNumber(vo.getInvoiceNumber());
    payment.setGlSummary(txtSummary.getText());
    if(!localCurrency.equalsIgnoreCase(vo.getCurrency()))
    {
      // The rate is checked only after every other field has passed. An invalid rate puts the
      // fetched rate back in the field and returns without sending anything.
      if(!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ExchangeRate")), txtExchange, this,false,false)){
        txtExchange.setText(ClientUtil.getNumberStringControlledDecimal( ClientUtil.getExchangeRateNumberBigDecimal(currentExchange)));
        return;
      }
      payment.setExchangeRate(ClientUtil.getExchangeRateNumberBigDecimal(txtExchange.getText()));
    }
    // For memos in the company currency no exchange rate is set on the payment.
    payment.setTotalPaid(total);
    
    try
    {
      AccountingServerActionManager.getInstance().addArPayment(payment);
    }
    catch (ServerActionException ex)
    {
      // On a server error the dialog stays open with its inputs intact, so the user can correct
      // them and press Add again.
      ClientUtil.showException(this, ex);
      return;
    }
    // The dialog is disposed before the parent refresh, so the refresh runs only after a
    // successful save.
    this.dispose();
    ClientUtil.invokeRefresh(parent, null);
  }
}
