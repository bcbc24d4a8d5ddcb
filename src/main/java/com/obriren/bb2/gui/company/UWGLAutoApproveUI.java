/*
 * Edits one GL auto-approve rule as a wizard step: the GL type is shown read-only, while approver,
 * GL category and description can be changed. The constructor lays out label and field pairs,
 * marks the required labels and fills the fields from the rule. beforeLeave checks the required
 * fields in order, confirms that a typed approver matches an employee card, and only then copies
 * the three editable values into the rule. Cancelling asks the user to confirm first.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.GLAutoApproveVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.GLApprovedByPickPane;
import com.obriren.bb2.gui.acc.gl.GLCategoryComboBox;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWGLAutoApproveUI extends JPanel implements UpdateStep {

    JLabel lbGlType = new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.glType"));

    JTextField txtGlType = new DisplayTextField();

    JLabel lbApprovedBy = new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.ApprovedBy"));

    GLApprovedByPickPane txtApprovedBy = new GLApprovedByPickPane();

    JLabel lbGlCategory = new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.GlCategory"));

    GLCategoryComboBox txtGlCategory = new GLCategoryComboBox(false);

    JLabel lbDescription = new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.Description"));

    JTextField txtDescription = new JTextField();

    TableLayout mainLayout = new TableLayout(10, 0);

    GLAutoApproveVO vo;

    /**
     * Read once in the constructor from the accounting configuration; it decides whether the
     * approver is required, both for the label mark and for the check in beforeLeave.
     */
    boolean useAutoApprovalGL = false;

    public UWGLAutoApproveUI(GLAutoApproveVO vo) {
        super();
        this.vo = vo;

        setLayout(mainLayout);
        add(lbGlType);
        add(txtGlType);
        add(lbApprovedBy);
        add(txtApprovedBy);
        add(lbGlCategory);
        add(txtGlCategory);
        add(lbDescription);
        add(txtDescription);

        ClientUtil.setRequisiteLabel(lbGlCategory);
        // If the configuration cannot be read, the exception is shown and the flag stays false, so
        // the approver is treated as optional.
        try {
            useAutoApprovalGL = CompanySettingServerActionManager.getInstance()
                    .getAccountingConfiguration().isUseAutoApprovalGl();
            if (useAutoApprovalGL) {
                ClientUtil.setRequisiteLabel(lbApprovedBy);
            }
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
        ClientUtil.setRequisiteLabel(lbDescription);

        initData(vo);
    }

    /**
     * @see com.obriren.bb2.gui.swing.UpdateStep#beforeLeave()
     */
    public boolean beforeLeave() {
        // Checks run approver, category, description; the first empty one ends the step with
        // false, and each takes its field name from the label text with the trailing colon
        // removed.
        if (useAutoApprovalGL
                && ClientUtil.isNullString(StringUtil
                        .removeLastColon(AccountingUtil.getString("AddGLAutoApprovePane.ApprovedBy")),
                        txtApprovedBy.getTextField(), this)) {
            return false;
        }
        if (ClientUtil.isNullString(StringUtil.removeLastColon(AccountingUtil
                .getString("AddGLAutoApprovePane.GlCategory")), txtGlCategory, this)) {
            return false;
        }
        if (ClientUtil.isNullString(StringUtil.removeLastColon(AccountingUtil
                .getString("AddGLAutoApprovePane.Description")), txtDescription, this)) {
            return false;
        }

        String userName = txtApprovedBy.getText();
        // An approver is looked up whenever the field is not empty, even when it is not required;
        // any match in the range 0 to Integer.MAX_VALUE counts as existing.
        if ( !userName.isEmpty()) {
            try {
                boolean exsit = HRServerActionManager.getInstance().findEmployeeCardsByName(
                        userName, false, 0, Integer.MAX_VALUE).size() > 0;
                if ( !exsit) {
                    CommonUI.showNotExist(this,
                            AccountingUtil.getString("AddGLAutoApprovePane.ApprovedBy"));
                    return false;
                }
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
        }
        // The GL type is not written back; it only decides what initData displays.
        vo.setApprovedBy(txtApprovedBy.getText());
        vo.setGlCat(( (String) txtGlCategory.getSelectedItem()));
        vo.setDescription(txtDescription.getText());
        return true;
    }

    private void initData(GLAutoApproveVO vo) {
        // The type is shown as translated text, so a glType of A is read from the key
        // GLApprovedTypeComboBox.A.
        txtGlType.setText(BB2Translator.getString("GLApprovedTypeComboBox." + vo.getGlType()));
        txtApprovedBy.setText(vo.getApprovedBy());

        txtGlCategory.setSelectedItem(vo.getGlCat());

        txtDescription.setText(vo.getDescription());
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

    public void afterActive() {
    }

    public boolean beforeCancel() {
        // Only OK_OPTION lets the wizard cancel; any other answer keeps it on this step.
        int answer = CommonUI.showCancelWarningMessage(this);
        if (answer == JOptionPane.OK_OPTION) {
            return true;
        }
        return false;
    }

    public boolean beforeFinish() {
        return true;
    }
}
