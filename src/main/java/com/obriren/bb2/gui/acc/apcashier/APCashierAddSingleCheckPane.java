/*
 * Records one accounts-payable check against a GL account and, once the server accepts it, opens
 * that check's detail screen. The constructor loads accounting settings first, because the credit
 * account, the starting check number and the debit account all take their defaults from them. When
 * the pay-to field loses focus, an entry beginning with "AP" is looked up on the server, and that
 * payable's due amount fills the total. add() validates the form, fills the MakeCheckAgent and
 * sends it to addSingleCheck, keeping the returned check in success. getFollowingUI depends on
 * that stored check: it reloads the check by its number and builds the detail UI from it.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.AccountPayableCheckVO;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.common.MakeCheckAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingConst;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class APCashierAddSingleCheckPane extends AddActionPane {
    JLabel lbCheckNumber = new JLabel();
    JTextField txtCheckNumber = new JTextField();
    JLabel lbGlAccount = new JLabel();

    JLabel jLabel2 = new JLabel();
    JDatePicker txtDate = new JDatePicker();
    CompanyUnitAccountPickPane txtDebitAccountPane = new CompanyUnitAccountPickPane();
    JLabel lbDebitAccount = new JLabel();
    JLabel lbPayTo = new JLabel();
    /**
     * Wrapper panel whose BorderLayout center holds the pay-to text field.
     */
    JPanel payToPane = new JPanel();

    JLabel lbTotalPay = new JLabel();
    JTextField txtTotalToPay = new JTextField();

    JLabel lbMemo = new JLabel();
    JTextField txtMemo = new JTextField();

    BorderLayout borderLayout3 = new BorderLayout();
    /**
     * Pay-to entry, typically an AP number; it drives the total lookup and is sent as the check's
     * AP number.
     */
    JTextField txtPaymentOnOrFor = new JTextField();

    AccountingSettingsVO vo = null;
    /**
     * Reused across add calls; each call resets every field it sends, including blank vendor id
     * and name.
     */
    MakeCheckAgent checkVO = new MakeCheckAgent();
    CompanyUnitAccountPickPane creditAccountPane = new CompanyUnitAccountPickPane();

    /**
     * Check returned by the server; it stays null until add succeeds, and getFollowingUI reads its
     * number.
     */
    AccountPayableCheckVO success;
    /**
     * Shown only when the company setting enables it, but its text is sent as the GL summary in
     * every add.
     */
    private JTextField txtSummary = new JTextField();

    public APCashierAddSingleCheckPane() {
        // Must come before the default values below, which read vo.
        setData();

        lbGlAccount.setText(AccountingUtil.getString("APCashierAddSingleCheckPane.GLAccount"));
        lbCheckNumber.setText(AccountingUtil.getString("APCashierAddSingleCheckPane.Check"));

        this.setLayout(new TableLayout());
        // Sets the preferred width in columns; it does not limit the length of the input.
        txtCheckNumber.setColumns(40);

        // The credit (GL) account and the starting check number come from settings; the debit
        // account defaults to the AP account.
        creditAccountPane.setText(vo.getGaChecking());
        txtCheckNumber.setText(vo.getGaCheckNo());

        txtDebitAccountPane.setText(vo.getGaAp());

        jLabel2.setText(AccountingUtil.getString("APCashierAddSingleCheckPane.Date"));
        lbPayTo.setText(AccountingUtil.getString("APCashierAddSingleCheckPane.PayTo"));
        lbTotalPay.setText(AccountingUtil.getString("APCashierAddSingleCheckPane.Totaltopay"));
        lbMemo.setText(AccountingUtil.getString("APCashierAddSingleCheckPane.Memo"));
        payToPane.setLayout(borderLayout3);
        lbDebitAccount.setText(AccountingUtil.getString("APCashierAddSingleCheckPane.DEBIT"));

        add(lbGlAccount, null);
        add(creditAccountPane, null);
        add(lbCheckNumber, null);
        add(txtCheckNumber, null);
        
        add(jLabel2, null);
        add(txtDate, null);
        add(lbDebitAccount, null);
        add(txtDebitAccountPane, null);
        
        // This label is built with the requisite marking already applied, unlike the labels marked
        // below.
        add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("APCashierAddSingleCheckPane.PAYABLE"))), null);
        add(payToPane, null);
        add(lbTotalPay, null);
        add(txtTotalToPay, null);
        add(lbMemo, null);
        add(txtMemo, null);
        // The description row appears only when CompanySettingsUtil.setChinaAccountSummary returns
        // true.
        if (CompanySettingsUtil.setChinaAccountSummary()) {
            add(new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.Description")));
            add(txtSummary);
        }
        payToPane.add(txtPaymentOnOrFor, BorderLayout.CENTER);

        ClientUtil.setRequisiteLabel(lbGlAccount);
        ClientUtil.setRequisiteLabel(lbCheckNumber);
        ClientUtil.setRequisiteLabel(lbDebitAccount);
        ClientUtil.setRequisiteLabel(lbTotalPay);
        ClientUtil.setRequisiteLabel(lbPayTo);

        // A lookup runs on every focus loss, so editing the pay-to value and tabbing away fetches
        // again.
        txtPaymentOnOrFor.addFocusListener(new FocusListener() {

            private void fillTotal() {
                String apNumber = txtPaymentOnOrFor.getText();
                // The prefix test ignores case but the lookup keeps the text as typed: a value
                // that comes out as "ap1001" passes and is queried as "ap1001".
                apNumber = StringUtil.removeVOID(apNumber).trim();
                if (!apNumber.toUpperCase().startsWith("AP")) {
                    return;
                }
                try {
                    // This local vo shadows the settings field; when no payable is found, the
                    // total stays as it was.
                    AccountsPayableVO vo = AccountingServerActionManager.getInstance().findAPByPk(apNumber);
                    if (vo != null) {
                        // Fills the total from the payable's due amount, formatted to 2 decimal
                        // places, and overwrites any amount already typed.
                        txtTotalToPay.setText(ClientUtil.getNumberString(vo.getDue(), 2));
                    }
                } catch (ServerActionException re) {
                    // A server error is shown to the user and the total is left unchanged.
                    ClientUtil.showException(re);
                }
            }

            public void focusGained(FocusEvent e) {
            }

            public void focusLost(FocusEvent e) {
                fillTotal();
            }
        });
    }

    private void setData() {
        vo = CompanySettingConst.getAccountingSettings();
    }

    @Override
    public boolean add() throws Exception {

        // Checks run in order: GL account, check number, debit account, numeric total, then
        // digits-only check number; the first failure returns false before anything is sent.
        if (ClientUtil.isNullString(AccountingUtil.getString("APCashierAddSingleCheckPane.GLAccount"), creditAccountPane.getTextField(), this)) {
            return false;
        }

        if (ClientUtil.isNullString(AccountingUtil.getString("APCashierAddSingleCheckPane.Check"), txtCheckNumber, this)) {
            return false;
        }

        if (ClientUtil.isNullString(AccountingUtil.getString("APCashierAddSingleCheckPane.DEBIT"), txtDebitAccountPane.getTextField(), this)) {
            return false;
        }

        if (!ClientUtil.isDoubleDigit(AccountingUtil.getString("APCashierAddSingleCheckPane.TotaltoPay"), txtTotalToPay, this)) {
            return false;
        }
        // One or more ASCII digits and nothing else: "00123" passes, while "12-3" and "12 3" fail.
        if (!txtCheckNumber.getText().matches("^[0-9]{1,}$")) {
            String msg = AccountingUtil.getString("APCashierAddSingleCheckPane.NoMatches");
            CommonUI.showMessage(this, msg);
            return false;
        }

        // The raw field text is sent, without the VOID removal and trimming that the lookup
        // applies.
        checkVO.setApNumber(txtPaymentOnOrFor.getText());

        checkVO.setVendorId("");
        checkVO.setName("");
        checkVO.setCheckNumber(txtCheckNumber.getText());
        checkVO.setCompanyUnitOfAcc(creditAccountPane.getCompanyUnitID());
        checkVO.setAccountNumber(creditAccountPane.getText());
        checkVO.setMakeDate(txtDate.getSelectedDate());
        checkVO.setDebitAccount(txtDebitAccountPane.getText());
        checkVO.setCompanyUnitOfDebitAcc(txtDebitAccountPane.getCompanyUnitID());
        checkVO.setMemo(txtMemo.getText());

        // The total passes through getStringNumber before becoming a BigDecimal, which keeps the
        // decimal amount exact.
        checkVO.setTotalToPaid(new java.math.BigDecimal(ClientUtil.getStringNumber(txtTotalToPay.getText())));
        checkVO.setGlSummary(txtSummary.getText());
        // The stored result is what getFollowingUI later reads; a null reply makes add return
        // false.
        success = AccountingServerActionManager.getInstance().addSingleCheck(checkVO);

        if (success != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public ClientUI getFollowingUI() throws Exception {

        // Reloads the saved check by number; if nothing comes back, it shows a no-data message and
        // returns null instead of a screen.
        String checkNum = success.getCheckNumber();
        AccountPayableCheckVO vo = null;
        vo = AccountingServerActionManager.getInstance().getAccountPayableCheckByCheckNo(checkNum);

        if (vo == null) {
            String msg = AccountingUtil.getString("APCashierHomePageCheckLookupPane.NoData");

            CommonUI.showMessage(this, msg);
            return null;
        }
        APaccountCheckDetailUI ui = new APaccountCheckDetailUI();
        ui.setVO(vo);
        // The title is the localized prefix, two spaces, and then the check number.
        ui.setTitle(AccountingUtil.getString("APCashierAddSingleCheckPane.APCheckwhichnumberis") + "  " + checkNum);
        return ui;
    }
}
