/*
 * Swing panel for the wire-transfer settings of an AR payment run: debit and credit accounts,
 * transaction date, total wire fee and fee account, with an AP detail pane at the bottom. setVO
 * keeps a reference to an ARPaymentRunVO and copies its values into the fields. getVO validates
 * the fields and writes them back into that same object, so setVO must run before getVO. When
 * commit is true, the debit and fee-account fields become browser panes, the date is shown
 * read-only, and a Back button is added.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.common.ARPaymentRunVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.CancelwithWarnButton;
import com.obriren.bb2.gui.swing.CompanyUnitAccountBrowserPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HelpButton;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SetupWireARButtonPane extends JPanel {

  /**
   * Replaced by a CompanyUnitAccountBrowserPane when commit is true; setVO and both helpers at the
   * end check its runtime type before reading or setting the company unit.
   */
  private BrowserPane txtDebit = new CompanyUnitAccountPickPane(false);
  private BrowserPane txtCredit = new CompanyUnitAccountBrowserPane();

  private BrowserPane txtWireTransferAccount = new CompanyUnitAccountPickPane(false);

  private CancelwithWarnButton button = new CancelwithWarnButton();
  private JDatePicker txtTransactionDate = new JDatePicker();

  /**
   * Used instead of the date picker when commit is true; setVO fills both, so whichever one is
   * shown holds the run's date.
   */
  private DisplayTextField txtUnEditableTransactionDate = new DisplayTextField();

  BB2UIButton btn2accept = new BB2UIButton(AccountingUtil.getString("SetupWireARButtonPane.2MakeARWirePayment"));
  /**
   * Starts as "0". getVO checks it with ClientUtil.isDoubleDigit before parsing it into a
   * BigDecimal.
   */
  private JTextField txtWireTransferFee = new JTextField("0", 5);

  private ARPaymentRunDetailUIAPPane apPane = new ARPaymentRunDetailUIAPPane();

  BB2UIButton btnBack = new BB2UIButton(AccountingUtil.getString("SetupWireARButtonPane.Back"), IconStore.BACK_ICON);
  
  /**
   * Assigned in setVO and changed in place by getVO, so getVO needs setVO to have run first.
   */
  private ARPaymentRunVO paymentRun;

  public SetupWireARButtonPane(boolean commit) {
    // The swap happens before any panel is built, so the layout below adds the browser panes, not
    // the pick panes from the field initializers.
    if (commit) {
      txtDebit = new CompanyUnitAccountBrowserPane();
      txtWireTransferAccount = new CompanyUnitAccountBrowserPane();
    }

    setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    setLayout(new BorderLayout(5, 5));

    JPanel mainPane = new JPanel(new BorderLayout());
    add(mainPane);

    mainPane.add(apPane, BorderLayout.SOUTH);

    // -2.0 = preferred size, -1.0 = fill
    if (VersionManager.isFreeVersion()) {
      // Four columns hold label, debit, label and credit; the two field columns share any extra
      // width.
      JPanel upPanel = new JPanel(new TableLayoutEx(new double[] { -2.0,
          -1.0, -2.0, -1.0 }, new double[] { -2.0 }, 5, 5));

      mainPane.add(upPanel, BorderLayout.NORTH);

      upPanel.add(new JLabel(AccountingUtil.getString("ARAddPaymentRunTreeUI.DEBIT")), "0,0");
      upPanel.add(txtDebit, "1,0");

      upPanel.add(new JLabel(AccountingUtil.getString("ARAddPaymentRunTreeUI.CREDIT")), "2,0");
      upPanel.add(txtCredit, "3,0");

    }
    else {
      // A help button takes a leading preferred-size column, so each label and field sits one
      // column further right than in the free layout.
      JPanel upPanel = new JPanel(new TableLayoutEx(new double[] { -2.0,
          -2.0, -1.0, -2.0, -1.0 }, new double[] { -2.0 }, 5, 5));

      mainPane.add(upPanel, BorderLayout.NORTH);

      upPanel.add(new HelpButton(), "0,0");
      upPanel.add(new JLabel(AccountingUtil.getString("ARAddPaymentRunTreeUI.DEBIT")), "1,0");
      upPanel.add(txtDebit, "2,0");

      upPanel.add(new JLabel(AccountingUtil.getString("ARAddPaymentRunTreeUI.CREDIT")), "3,0");
      upPanel.add(txtCredit, "4,0");

    }

    // One row of six columns; only the last, the fee account field, stretches to fill the width.
    JPanel centerPane = new JPanel(new TableLayoutEx(new double[] { -2.0,
        -2.0, -2.0, -2.0, -2.0, -1.0 }, new double[] { -2.0 }, 5, 5));
    mainPane.add(centerPane);

    centerPane.add(new JLabel(AccountingUtil.getString("ARSetupWireButtonPane.DATE")), "0,0");
    if (commit) {
      centerPane.add(txtUnEditableTransactionDate, "1,0");
    }
    else {
      centerPane.add(txtTransactionDate, "1,0");
    }
    centerPane.add(new JLabel(AccountingUtil.getString("SetupWireARButtonPane.TotalWireTransferFee")), "2,0");
    centerPane.add(txtWireTransferFee, "3,0");

    centerPane.add(new JLabel(AccountingUtil.getString("SetupWireARButtonPane.BankWireFeeAccount")), "4,0");
    centerPane.add(txtWireTransferAccount, "5,0");

    JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    
    // Back appears only in commit mode, to the left of the accept and cancel buttons.
    if (commit) {
      buttonPane.add(btnBack);
    }
    buttonPane.add(btn2accept);
    buttonPane.add(button);

    add(buttonPane, BorderLayout.SOUTH);
  }

  /**
   * Credit text joins company unit and account with a dot, so unit "01" and account "1200" show as
   * "01.1200". Company unit IDs are pushed only into fields that are pick panes. The fee is
   * formatted with two decimal places.
   */
  public void setVO(ARPaymentRunVO paymentRun) {
    this.paymentRun = paymentRun;
    txtCredit.setText(paymentRun.getCompanyUnitOfGaAr() + "." + paymentRun.getGaAr());
    txtDebit.setText(paymentRun.getGaChecking());

    if (txtDebit instanceof CompanyUnitAccountPickPane) {
      ((CompanyUnitAccountPickPane) txtDebit).setCompanyUnitID(paymentRun.getCompanyUnitOfGaChecking());
    }

    txtUnEditableTransactionDate.setText(paymentRun.getTransactionDate());
    txtTransactionDate.setSelectedDate(paymentRun.getTransactionDate());

    txtWireTransferAccount.setText(paymentRun.getWireFeeAccount());

    if (txtWireTransferAccount instanceof CompanyUnitAccountPickPane) {
      ((CompanyUnitAccountPickPane) txtWireTransferAccount).setCompanyUnitID(paymentRun.getCompanyUnitOfWireFeeAcc());
    }

    txtWireTransferFee.setText(ClientUtil.getNumberString(paymentRun.getTotalWireFee(), 2));

    apPane.setVO(paymentRun.getWireFeeApNumber());
  }

  /**
   * Returns false when the fee is not numeric, when the date is empty, or when the fee is non-zero
   * but no fee account is given; each ClientUtil check receives this panel along with the field
   * label. Only after every check passes are debit, fee account, date and fee written to the run.
   * The credit account is not written back.
   */
  public boolean getVO() {
    if (!ClientUtil.isDoubleDigit(AccountingUtil.getString("SetupWireARButtonPane.TotalWireTransferFee"), txtWireTransferFee, this)) {
      return false;
    }

    if (ClientUtil.isNullDate(AccountingUtil.getString("ARSetupWireButtonPane.DATE"), txtTransactionDate, this)) {
      return false;
    }

    BigDecimal fee = new BigDecimal(ClientUtil.getStringNumber(txtWireTransferFee.getText()));
    // compareTo ignores scale, so "0.00" counts as zero and the fee account may stay empty; a fee
    // of 15.50 with an empty account returns false.
    if (BigDecimal.ZERO.compareTo(fee) != 0 && ClientUtil.isNullString(AccountingUtil.getString("SetupWireARButtonPane.BankWireFeeAccount"), txtWireTransferAccount.getTextField(), this)) {
      return false;
    }

    paymentRun.setGaChecking(getChartOfAccount(txtDebit));
    paymentRun.setCompanyUnitOfGaChecking(getCompanyUnit(txtDebit));
    paymentRun.setWireFeeAccount(getChartOfAccount(txtWireTransferAccount));
    paymentRun.setCompanyUnitOfWireFeeAcc(getCompanyUnit(txtWireTransferAccount));
    paymentRun.setTransactionDate(txtTransactionDate.getSelectedDate());
    paymentRun.setTotalWireFee(fee);
    return true;
  }

  /**
   * Reads the account from either account pane type; any other BrowserPane subtype gives null.
   */
  private String getChartOfAccount(BrowserPane txtPane) {
    if (txtPane instanceof CompanyUnitAccountPickPane) {
      return ((CompanyUnitAccountPickPane) txtPane).getChartOfAccount();
    }
    else if (txtPane instanceof CompanyUnitAccountBrowserPane) {
      return ((CompanyUnitAccountBrowserPane) txtPane).getChartOfAccount();
    }

    return null;
  }

  /**
   * The two pane types name their unit getter differently, so each needs its own cast; other
   * subtypes give null.
   */
  private String getCompanyUnit(BrowserPane txtPane) {
    if (txtPane instanceof CompanyUnitAccountPickPane) {
      return ((CompanyUnitAccountPickPane) txtPane).getCompanyUnitID();
    }
    else if (txtPane instanceof CompanyUnitAccountBrowserPane) {
      return ((CompanyUnitAccountBrowserPane) txtPane).getCompanyUnit();
    }

    return null;
  }

}
