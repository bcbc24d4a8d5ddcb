/*
 * Provides the print dialog's input pane for an expense statement: a statement-number field and a
 * language chooser, pre-filled from the owning ExpenseUI and the client locale.
 * checkInputAndGetData turns the typed number into the inherited data field. It reuses the
 * window's loaded VO when the number is unchanged and otherwise queries the server.
 */
package com.obriren.bb2.gui.acc.expense;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class ExpensePrintSettingPane extends PrintSettingPane {

    TableLayout layout = new TableLayout();
    JLabel lbExpenseStatementNumber = new JLabel();
    JLabel lbLanguage = new JLabel();
    JTextField txtExpenseStatementNO = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    ExpenseUI parent = null;

    public ExpensePrintSettingPane(ExpenseUI parent) {
        this.parent = parent;
        try {
            jinit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This needs parent.vo to be non-null, because the field is pre-filled from its statement
        // number.
        txtExpenseStatementNO.setText(parent.vo.getExpenseStatement());

        txtLanguage.setSelectedLocal(ClientContext.getLocale());

    }

    void jinit() {
        this.setLayout(layout);

        lbLanguage.setText(AccountingUtil.getString("ExpensePrintSettingPane.Language"));
        lbExpenseStatementNumber.setText(AccountingUtil.getString("ExpensePrintSettingPane.ExpenseStatement"));

        add(lbExpenseStatementNumber);
        add(txtExpenseStatementNO);
        add(lbLanguage);
        add(txtLanguage);
    }

    /**
     * Returns true with data set, or false with data null after telling the user that the number
     * does not exist.
     */
    public boolean checkInputAndGetData() throws Exception {
        //trim all text fields
        ClientUtil.trimWindowTextFields(this);       

        // The comparison ignores case. For example, typing "e100" while "E100" is loaded reuses
        // parent.vo with no server round trip; any other text goes to getExpenseByPk.
        if (parent.vo.getExpenseStatement().equalsIgnoreCase(txtExpenseStatementNO.getText())) {
            data = parent.vo;
            return true;
        }
        data = AccountingServerActionManager.getInstance().getExpenseByPk(txtExpenseStatementNO.getText());
        if (data != null) {
            return true;
        } else {
            CommonUI.showMessage(this, AccountingUtil.getString("ExpensePrintSettingPane.ExpenseStatementnumber") + " " + txtExpenseStatementNO.getText() + " " + AccountingUtil.getString("ExpensePrintSettingPane.doesnotexist"));
            return false;
        }
    }

    /**
     * Returns the field text, which has been trimmed once checkInputAndGetData has run.
     */
    public String getPrintFileName() {
        return txtExpenseStatementNO.getText();
    }

    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle() {
        return AccountingUtil.getString("ExpensePrintSettingPane.ExpensePrint");
    }

}
