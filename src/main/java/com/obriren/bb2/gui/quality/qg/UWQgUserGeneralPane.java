/*
 * Provides one step of an update wizard for a quality group user: the address id, name and
 * creation time are read-only, while the password and email can be changed. The constructor copies
 * the given QualityGroupVO into the fields. beforeLeave trims the panel's text fields, writes the
 * password and email back into that same vo and sends it to the quality server. Cancelling needs a
 * Yes confirmation, finishing is always allowed, and afterActive and doHelp do nothing.
 */
package com.obriren.bb2.gui.quality.qg;

import com.obriren.bb2.common.QualityGroupPK;
import com.obriren.bb2.common.QualityGroupVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.ChangePasswordBrowserPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JOptionPane;

/**
 * <p>
 * <b>Title: UWQgUserGeneralPane </b>
 * </p>
 * <p>
 * <b>Description: Update ClientUI for QualityGroup</b>
 * </p>
 */

public class UWQgUserGeneralPane extends JPanel implements UpdateStep {

    /**
     * The object passed to the constructor, not a copy. beforeLeave changes its password and email
     * in place before saving it.
     */
    QualityGroupVO vo = null;
    QualityGroupPK pk = null;
    JLabel lbId = new JLabel();
    JTextField txtId = new JTextField();
    JLabel lbName = new JLabel();
    JTextField txtName = new JTextField();
    JLabel lbPassword = new JLabel();
    /**
     * Password editor; when the step is left, its value is read back through getTxtPassword and
     * QualityUtil.getPassword.
     */
    ChangePasswordBrowserPane txtPassword = new ChangePasswordBrowserPane();
    JLabel lbEmail = new JLabel();
    JTextField txtEmail = new JTextField();
    JLabel lbCreateTime = new JLabel();
    JTextField txtCreateTime = new JTextField();
    JPanel infoPane = new JPanel();

    /**
     * the constructor of <code>UWQgUserGeneralPane</code>
     * 
     * @param vo
     */
    public UWQgUserGeneralPane(QualityGroupVO vo) {
	this.vo = vo;
	// A null vo leaves pk null and every field blank.
	pk = vo != null ? vo.getPk() : null;
	init();
	if (vo != null) {
	    txtId.setText(pk.getAddId());
	    txtName.setText(pk.getUserName());
	    txtEmail.setText(vo.getEmail());
	    txtPassword.setText(vo.getPassword());
	    txtCreateTime.setText(ClientUtil.getDateLocalString(vo
		    .getCreateTime()));
	}
    }

    private void init() {
	lbId.setText(QualityUtil.getString("UWQgUserGeneralPane.CustomerID"));
	lbName.setText(QualityUtil.getString("UWQgUserGeneralPane.Name"));
	lbPassword.setText(QualityUtil.getString("QgUserHomepage.Password"));
	lbEmail.setText(QualityUtil.getString("UWQgUserGeneralPane.Email"));
	lbCreateTime.setText(QualityUtil
		.getString("UWQgUserGeneralPane.CreateTime"));
	// The table uses two columns, labels at preferred width and fields filling the rest, plus nine
	// preferred-height rows with 5-pixel gaps; only rows 0 to 4 hold components.
	setLayout(new BorderLayout());
	// -2.0 = preferred size, -1.0 = fill remaining space
	infoPane.setLayout(new TableLayoutEx(new double[] { -2.0,
		-1.0 },

	new double[] { -2.0, -2.0,
		-2.0, -2.0,
		-2.0, -2.0,
		-2.0, -2.0,
		-2.0 },

	5, 5));
	txtId.setEditable(false);
	txtName.setEditable(false);
	txtCreateTime.setEditable(false);
	// Email is the only plain text field left editable; the password is edited through its own
	// pane.
	txtEmail.setEditable(true);
	infoPane.add(lbId, "0,0");
	infoPane.add(txtId, "1,0");
	infoPane.add(lbName, "0,1");
	infoPane.add(txtName, "1,1");
	infoPane.add(lbPassword, "0,2");
	infoPane.add(txtPassword, "1,2");
	infoPane.add(lbEmail, "0,3");
	infoPane.add(txtEmail, "1,3");
	infoPane.add(lbCreateTime, "0,4");
	infoPane.add(txtCreateTime, "1,4");
	add(infoPane, BorderLayout.CENTER);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obriren.bb2.gui.swing.UpdateStep#afterActive()
     */
    public void afterActive() {

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obriren.bb2.gui.swing.UpdateStep#beforeCancel()
     */
    public boolean beforeCancel() {
	// Only Yes confirms the cancel; any other answer, closing the dialog included, keeps the
	// step open.
	int answer = CommonUI.showCancelWarningMessage(this);
	if (answer == JOptionPane.YES_OPTION) {
	    return true;
	}
	return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obriren.bb2.gui.swing.UpdateStep#beforeFinish()
     */
    public boolean beforeFinish() {
	// Finishing needs no check here, because the save happens in beforeLeave.
	return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obriren.bb2.gui.swing.UpdateStep#getTitle()
     */
    public String getTitle() {
	return QualityUtil
		.getString("UWQgUserGeneralPane.QGUserGeneralInformation");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obriren.bb2.gui.swing.UpdateStep#doHelp()
     */
    public void doHelp() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obriren.bb2.gui.swing.UpdateStep#isCancelable()
     */
    public boolean isCancelable() {
	return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obriren.bb2.gui.swing.UpdateStep#isFinishable()
     */
    public boolean isFinishable() {
	return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obriren.bb2.gui.swing.UpdateStep#beforeLeave()
     */
    public boolean beforeLeave() {
	// Trims the panel's text fields through ClientUtil before their values are read.
	ClientUtil.trimWindowTextFields(this);
	// Without a vo, a fresh QualityGroupVO is created. It receives only a password and an email
	// here and no key.
	if (vo == null) {
	    vo = new QualityGroupVO();
	}
	vo.setPassword(QualityUtil.getPassword(txtPassword.getTxtPassword()));
	vo.setEmail(txtEmail.getText().trim());
	// A server error is shown to the user, and the method still returns true, so the step is left
	// either way.
	try {
	    QualityServerActionManager.getInstance().updateQualityGroup(vo);
	} catch (ServerActionException e) {
	    ClientUtil.showException(this, e);
	}
	return true;
    }
}
