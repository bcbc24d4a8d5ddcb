/*
 * Edits one general ledger category as a wizard step, with fields for id, name, GL type and the
 * credit and debit account lists. The constructor adds label and field pairs, marks id and name as
 * required and fills every field from the category. beforeLeave refuses to leave while id or name
 * is empty and otherwise copies all five values back into the category. Cancelling needs the
 * user's confirmation.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.GeneralLedgerCategoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.GLTypeComboBox;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWGLCategoryUI extends JPanel implements UpdateStep {

    JLabel lbCategoryId = new JLabel(CompanySettingsUtil.getString("AddGLCategoryPane.CategoryId"));

    /**
     * Display-only, so the id cannot be changed here, yet beforeLeave still checks it for
     * emptiness and writes it back.
     */
    JTextField txtCategoryId = new DisplayTextField();

    JLabel lbName = new JLabel(CompanySettingsUtil.getString("AddGLCategoryPane.Name"));

    JTextField txtName = new JTextField();

    JLabel lbCatType = new JLabel(CompanySettingsUtil.getString("AddGLCategoryPane.Type"));

    JComboBox cbGLType = new GLTypeComboBox();

    JLabel lbCredit = new JLabel(CompanySettingsUtil.getString("AddGLCategoryPane.creditAccount"));

    AccountPickPane txtCredit = new AccountPickPane(true, true);

    JLabel lbDebit = new JLabel(CompanySettingsUtil.getString("AddGLCategoryPane.debitAccount"));

    AccountPickPane txtDebit = new AccountPickPane(true, true);

    TableLayout mainLayout = new TableLayout(10, 0);

    GeneralLedgerCategoryVO vo;

    public UWGLCategoryUI(GeneralLedgerCategoryVO vo) {
        super();
        this.vo = vo;
        setLayout(mainLayout);

        add(lbCategoryId);
        add(txtCategoryId);
        add(lbName);
        add(txtName);
        add(lbCatType);
        add(cbGLType);
        add(lbCredit);
        add(txtCredit);
        add(lbDebit);
        add(txtDebit);

        ClientUtil.setRequisiteLabel(lbCategoryId);
        ClientUtil.setRequisiteLabel(lbName);

        initData(vo);
    }

    /**
     * @see com.obriren.bb2.gui.swing.UpdateStep#beforeLeave()
     */
    public boolean beforeLeave() {
        // The id is checked before the name, so with both empty the step stops at the id check.
        if (ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil
                .getString("AddGLCategoryPane.CategoryId")), txtCategoryId, this)) {
            return false;
        }
        if (ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil
                .getString("AddGLCategoryPane.Name")), txtName, this)) {
            return false;
        }

        vo.setId(txtCategoryId.getText());
        vo.setName(txtName.getText());
        // The type is stored as the combo box's selected item cast to String, so the box's items
        // must be strings.
        vo.setGlType(( (String) cbGLType.getSelectedItem()));
        // Debit and credit are stored as the pick panes' text with no check, so either may be
        // empty.
        vo.setDebitAccounts(txtDebit.getText());
        vo.setCreditAccounts(txtCredit.getText());
        return true;
    }

    private void initData(GeneralLedgerCategoryVO vo) {
        txtCategoryId.setText(vo.getId());
        txtName.setText(vo.getName());
        // Selection relies on the stored type equalling one of the combo box's items.
        cbGLType.setSelectedItem(vo.getGlType());
        txtCredit.setText(vo.getCreditAccounts());
        txtDebit.setText(vo.getDebitAccounts());
    }

    public void doHelp() {
    }

    /**
     * @see com.obriren.bb2.gui.swing.UpdateStep#isCancelable()
     */
    public boolean isCancelable() {
        return true;
    }

    /**
     * @see com.obriren.bb2.gui.swing.UpdateStep#isFinishable()
     */
    public boolean isFinishable() {
        return true;
    }

    /**
     * @see com.obriren.bb2.gui.swing.UpdateStep#afterActive()
     */
    public void afterActive() {
    }

    /**
     * @see com.obriren.bb2.gui.swing.UpdateStep#beforeCancel()
     */
    public boolean beforeCancel() {
        // Cancelling goes ahead only if the warning dialog returns OK_OPTION; any other answer
        // keeps the wizard on this step.
        int answer = CommonUI.showCancelWarningMessage(this);
        if (answer == JOptionPane.OK_OPTION) {
            return true;
        }
        return false;
    }

    /**
     * @see com.obriren.bb2.gui.swing.UpdateStep#beforeFinish()
     */
    public boolean beforeFinish() {
        return true;
    }
}
