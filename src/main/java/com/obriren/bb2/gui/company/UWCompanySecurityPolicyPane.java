/*
 * Edits the company password policy: whether passwords are encrypted, how long they last in days,
 * and their minimum length. setVO copies the VO's values into the three fields. beforeLeave checks
 * that both numeric fields hold integers and then writes all three values back into that VO, so
 * setVO must have supplied a non-null VO first.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStepPane;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWCompanySecurityPolicyPane extends UpdateStepPane {
	YesNoComboBox txtPasswordEncrypt = new YesNoComboBox();
	JTextField txtPasswordLifetime = new JTextField();
	JTextField txtPasswordMinLength = new JTextField();

	JLabel lbEncrypt = new JLabel(CompanySettingsUtil.getString("CompanyEditUISecurityPane.EncryptPassword"));
	JLabel lbLifeTime = new JLabel(CompanySettingsUtil.getString("CompanyEditUISecurityPane.PasswordLifetime"));
	JLabel lbMin = new JLabel(CompanySettingsUtil.getString("CompanyEditUISecurityPane.PasswordMinimumLength"));
	/**
	 * Puts the lifetime field in the centre with the "days" label to its east.
	 */
	JPanel paswPane = new JPanel();
	JPanel pane = new JPanel();

	CompanyVO vo = null;

	JLabel lbDays = new JLabel(CompanySettingsUtil.getString("CompanyEditUISecurityPane.Days"));

	/**
	 * Constructor
	 */
	public UWCompanySecurityPolicyPane() {
		super();

		this.setLayout(new BorderLayout());
		paswPane.setLayout(new BorderLayout());
		paswPane.add(txtPasswordLifetime, BorderLayout.CENTER);
		paswPane.add(lbDays, BorderLayout.EAST);

		pane.setLayout(new TableLayout());
		pane.setBorder(ClientUtil.createTitleBorder(CompanySettingsUtil.getString("CompanyEditUISecurityPane.PasswordManagement")));
		pane.add(lbEncrypt, null);
		pane.add(txtPasswordEncrypt, null);
		pane.add(lbLifeTime, null);
		pane.add(paswPane, null);
		pane.add(lbMin, null);
		pane.add(txtPasswordMinLength, null);
		pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		this.add(pane);

		// All three labels are marked as required fields.
		ClientUtil.setRequisiteLabel(lbMin);
		ClientUtil.setRequisiteLabel(lbLifeTime);
		ClientUtil.setRequisiteLabel(lbEncrypt);
	}

	/**
	 * Set the VO
	 * 
	 * @param vo
	 *            CompanyVO
	 */
	public void setVO(CompanyVO vo) {
		this.vo = vo;

		// A null VO leaves the fields as they are while still clearing the stored reference.
		if (vo != null) {
			txtPasswordEncrypt.setValue(vo.getPasswordEncrypt());
			// Concatenating with "" turns the numeric values into field text.
			txtPasswordLifetime.setText(vo.getPasswordLifetime() + "");
			txtPasswordMinLength.setText(vo.getPasswordMinLength() + "");
		}
	}

	/**
	 * Validates the password fields and writes them to the VO.
	 * 
	 * @return boolean
	 */
	@Override
	public boolean beforeLeave() {
		// Trimming first lets the integer checks and the parsing below see the text without
		// surrounding spaces.
		ClientUtil.trimWindowTextFields(this);
		if (!ClientUtil.isInteger(CompanySettingsUtil.getString("UWCompanyGeneralPane.PasswordLifetime"), txtPasswordLifetime,
				this, false))
			return false;
		if (!ClientUtil.isInteger(CompanySettingsUtil.getString("UWCompanyGeneralPane.PasswordMinimumLength"),
				txtPasswordMinLength, this, false))
			return false;

		vo.setPasswordEncrypt(txtPasswordEncrypt.getValue());
		// Parsing is reached only after both isInteger checks pass; an early return leaves the VO
		// untouched.
		vo.setPasswordLifetime(Integer.valueOf(txtPasswordLifetime.getText()));
		vo.setPasswordMinLength(Integer.valueOf(txtPasswordMinLength.getText()));

		return true;
	}
}
