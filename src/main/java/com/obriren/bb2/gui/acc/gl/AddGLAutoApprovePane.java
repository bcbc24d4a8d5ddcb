/*
 * A form that creates a GL auto-approve rule from a GL type, an approver, a GL category and a
 * description. The constructor lays out four label/field pairs and reads the accounting
 * configuration once to decide whether the approver is required. add validates in order, builds a
 * GLAutoApproveVO, sends it to the server and keeps the returned VO. getFollowingUI then opens the
 * update UI for that saved rule.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GLAutoApproveVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GLApprovedTypeComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class AddGLAutoApprovePane extends AddActionPane {
    JLabel lbGlType = new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.glType"));
    GLApprovedTypeComboBox txtGlType = new GLApprovedTypeComboBox();

    JLabel lbApprovedBy = new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.ApprovedBy"));
    GLApprovedByPickPane txtApprovedBy = new GLApprovedByPickPane();

    JLabel lbGlCategory = new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.GlCategory"));
    GLCategoryComboBox txtGlCategory = new GLCategoryComboBox(false);

    JLabel lbDescription = new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.Description"));
    JTextField txtDescription = new JTextField();

    TableLayout mainLayout = new TableLayout(10, 0);


    /**
     * Holds the VO the server returned from the last successful add; while it is null,
     * getFollowingUI returns null.
     */
    GLAutoApproveVO vo;

	/**
	 * Read once in the constructor; if reading the configuration throws, it stays false and the
	 * approver is not required.
	 */
	boolean useAutoApprovalGL = false;

    public AddGLAutoApprovePane() {
        setLayout(mainLayout);
        add(lbGlType);
        add(txtGlType);
        add(lbApprovedBy);
        add(txtApprovedBy);
        add(lbGlCategory);
        add(txtGlCategory);
        add(lbDescription);
        add(txtDescription);

    	try {
			useAutoApprovalGL = CompanySettingServerActionManager.getInstance().getAccountingConfiguration().isUseAutoApprovalGl();
			if ( useAutoApprovalGL ) {
				ClientUtil.setRequisiteLabel(lbApprovedBy);
			}
		} catch (Exception e) {
			ClientUtil.showException(e);
		}

    	// Type, category and description are marked required whatever the configuration says.
    	ClientUtil.setRequisiteLabel(lbGlType);
    	ClientUtil.setRequisiteLabel(lbGlCategory);
    	ClientUtil.setRequisiteLabel(lbDescription);
    }


    /**
     * Returns false without saving at the first failed check. Text fields are trimmed first, so
     * the emptiness checks see trimmed text.
     */
    public boolean add() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        // The duplicate-type check runs before any emptiness check, and on a hit focus goes back
        // to the type box.
        if(AccountingServerActionManager.getInstance().isGLAutoApproveExist((String)txtGlType.getSelectedItem())) {
            ClientUtil.showMessage(this, AccountingUtil.getString("AddGLAutoApprovePane.GlTypeExist"));
            txtGlType.requestFocus();
            return false;
        }

        // The label text with its trailing colon removed serves as the field name passed to
        // isNullString for its message.
        if (useAutoApprovalGL &&
        		ClientUtil.isNullString(
        				StringUtil.removeLastColon(
        						AccountingUtil.getString("AddGLAutoApprovePane.ApprovedBy")),
        						txtApprovedBy.getTextField(),
        				this)) {
        	return false;
        }

        if (ClientUtil.isNullString(StringUtil.removeLastColon(AccountingUtil.getString("AddGLAutoApprovePane.GlCategory")),txtGlCategory,this)) return false;

        if (ClientUtil.isNullString(StringUtil.removeLastColon(AccountingUtil.getString("AddGLAutoApprovePane.Description")),txtDescription,this)) return false;

        GLAutoApproveVO vo2 = new GLAutoApproveVO();
        vo2.setGlType((String)txtGlType.getSelectedItem());
        vo2.setApprovedBy(txtApprovedBy.getText());
        vo2.setGlCat((String)txtGlCategory.getSelectedItem());
        vo2.setDescription(txtDescription.getText());

        // The server's returned VO, not vo2, is kept for getFollowingUI.
        vo = AccountingServerActionManager.getInstance().addGLAutoApprove(vo2);
        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        if (vo != null) {
            return GLAutoApproveActionManager.createUpdateUI(this,vo);
        }
        else
            return null;
    }

	public GLApprovedByPickPane getTxtApprovedBy() {
		return txtApprovedBy;
	}
}
