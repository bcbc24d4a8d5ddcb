/*
 * Shows the print settings panel for a customer statement. At construction it reads the statement
 * data from the owning CustomerStatementUI. It labels the ID as customer or bill-to according to
 * the data's ID type. It shows the ID, a language choice that starts at the client locale, and
 * yes/no choices for the AR and prepay sections. The print framework then asks the panel for its
 * data, file name, locale and dialog title.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.StatementData;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.util.Locale;

import javax.swing.JLabel;

public class CustomerStatementPrintSettingPane extends PrintSettingPane {

    TableLayout layout = new TableLayout();
    JLabel lbCustomerId = new JLabel();
    JLabel lbLanguage = new JLabel();
    DisplayTextField txtCustomerId = new DisplayTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    JLabel lbArStatement = new JLabel(AccountingUtil.getString("CustomerStatementPrintSettingPane.ARStatement"));
    JLabel lbPrepayStatement = new JLabel(AccountingUtil.getString("CustomerStatementPrintSettingPane.PrepayStatement"));
    YesNoComboBox txtArStatement = new YesNoComboBox();
    YesNoComboBox txtPrepayStatement = new YesNoComboBox(false);
    CustomerStatementUI parent;
    StatementData sData = null;

    public CustomerStatementPrintSettingPane(CustomerStatementUI statementUI) {
        super(true);
        parent = statementUI;
        // parent.data must already be set through CustomerStatementUI.setVO, because init reads
        // the ID type from sData at once.
        sData = parent.data;
        init();
        txtCustomerId.setText(parent.id);
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
    }

    private void init() {
        setLayout(layout);
        lbCustomerId.setText(AccountingUtil.getString("CustomerStatementPrintSettingPane.CustomerID"));
        lbLanguage.setText(AccountingUtil.getString("CustomerStatementPrintSettingPane.Language"));
        // A null ID type, or any value other than CUSTOMER (compared ignoring case), selects the
        // bill-to label.
        if (sData.getIdType() != null && sData.getIdType().equalsIgnoreCase("CUSTOMER"))
            lbCustomerId.setText(AccountingUtil.getString("CustomerStatementPrintSettingPane.CustomerID"));
        else
            lbCustomerId.setText(AccountingUtil.getString("CustomerStatementUIInfoPane.BillToID"));
        add(lbCustomerId);
        add(txtCustomerId);
        add(lbLanguage);
        add(txtLanguage);
        add(lbArStatement);
        add(txtArStatement);
        add(lbPrepayStatement);
        add(txtPrepayStatement);
    }

    public boolean checkInputAndGetData() throws Exception {
        // Copies the parent's current statement data into the inherited print data field; nothing
        // is validated, so the result is always true.
        data = parent.data;
        return true;
    }

    public String getPrintFileName() {
        // For a displayed ID of C100 the file name is C100_statement.
        return txtCustomerId.getText() + "_statement";
    }

    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle() {
        // Uses the same ID-type test as init, so the dialog title and the ID label always agree.
        if (sData.getIdType() != null && sData.getIdType().equalsIgnoreCase("CUSTOMER")) {
            return AccountingUtil.getString("CustomerStatementPrintSettingPane.CustomerStatementPrint");
        } else {
            return AccountingUtil.getString("CustomerStatementPrintSettingPane.BillToStatementPrint");
        }
    }
}
