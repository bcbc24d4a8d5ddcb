/*
 * Collects and saves one new certificate description. add() trims the text, rejects an empty
 * description with a message naming the field, saves it through the quality server, keeps the
 * returned VO, clears the cached description map, and refreshes a linked combo box if one was set.
 * getFollowingUI then opens the edit wizard using returnvo's id, so it relies on add() having
 * succeeded first.
 */
package com.obriren.bb2.gui.quality.cert;

import com.obriren.bb2.common.CertificateDescriptionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.ComboBoxCertificateDescs;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class CertificateDescriptionAddPane extends AddActionPane {
	JLabel jLabel1 = new JLabel();
	JScrollPane desScroll = new JScrollPane();
	JTextArea txtDescription = new JTextArea();
	CertificateDescriptionVO returnvo = null;
	private ComboBoxCertificateDescs cbCertificateDescription = null;

	public CertificateDescriptionAddPane() {
		init();
	}

	private void init() {
		txtDescription.setRows(3);
		txtDescription.setWrapStyleWord(true);
		txtDescription.setLineWrap(true);
		// -2.0 is a preferred-size cell, -1.0 fills the remaining space
		this.setLayout(new TableLayoutEx(new double[] { -2.0, -1.0 }, new double[] { -2.0, -2.0, -2.0, -2.0 }, 5, 5));
		jLabel1.setText(QualityUtil.getString("CertificateDescriptionAddPane.CertificateDescription"));
		this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		desScroll.getViewport().add(txtDescription);
		add(jLabel1, "0,0");
		// The constraint "1,0,1,3" makes the description area span rows 0 through 3 of column 1,
		// beside the single label.
		add(desScroll, "1,0,1,3");
		ClientUtil.setRequisiteLabel(jLabel1);
	}

	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// The field name shown in the empty-field message is the label text with its trailing
		// colon removed.
		if (ClientUtil.isNullString(StringUtil.removeLastColon(QualityUtil.getString("CertificateDescriptionAddPane.CertificateDescription")), txtDescription, this)) {
			return false;
		}
		CertificateDescriptionVO desVO = new CertificateDescriptionVO();
		// The description is stored as typed here, whereas the edit wizard upper-cases it.
		desVO.setDescription(txtDescription.getText());
		CertificateDescriptionVO vo = QualityServerActionManager.getInstance().addCertificateDescription(desVO);
		returnvo = vo;
		CertificateDescriptionActionManager.clearCnDescription();
		
		if (cbCertificateDescription != null) {
			cbCertificateDescription.refresh();
		}
		return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		return CertificateDescriptionActionManager.createEditUI(this, returnvo.getId());
	}

	/**
	 * Optional. When set, the combo box reloads after each successful add so that the new
	 * description appears in it.
	 */
	public void setRefreshComboBox(ComboBoxCertificateDescs cbCertificateDescription) {
		this.cbCertificateDescription = cbCertificateDescription;
	}
}
