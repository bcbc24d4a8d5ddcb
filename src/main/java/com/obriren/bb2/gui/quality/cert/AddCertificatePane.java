/*
 * Collects a new part certificate in a form, validates it, and uploads it to the quality server.
 * add() trims the text fields and checks each rule in turn: certificate number present and at most
 * 30 characters, part number present, the part or tool exists for the chosen source, and the
 * certificate number is not already used. Only then does it build a PartCertificateVO, convert it
 * with CertificateActionManager.getAgentFromVO and upload it. The uploaded result is kept in
 * cerVo, which getFollowingUI reads afterwards, so the edit tab opens only after a successful
 * add().
 */
package com.obriren.bb2.gui.quality.cert;

import com.obriren.bb2.common.PartCertificateVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class AddCertificatePane extends AddActionPane {
	BorderLayout layout = new BorderLayout();
	JLabel jLabel4 = new JLabel();
	PartTypeComboBox txtPartType = new PartTypeComboBox();
	JScrollPane jScrollPane1 = new JScrollPane();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JPanel mainPane = new JPanel();
	JLabel jLabel2 = new JLabel();
	JTextField txtCertificateNumber = new JTextField();
	JTextField txtPartRevision = new JTextField();
	JLabel jLabel6 = new JLabel();
	TableLayout mainPaneLayout = new TableLayout(10, 5, true);
	PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
	JTextArea txtComments = new JTextArea();
	JTextField txtReferenceNumber = new JTextField();
	JLabel jLabel5 = new JLabel();
	JLabel lbPartFrom = new JLabel(QualityUtil
			.getString("AddCertificateUI.PartFrom"));
	PartFromComboBox txtPartFrom = new PartFromComboBox();
	/**
	 * Stays null until an upload returns a certificate; a failed upload leaves it null, so
	 * getFollowingUI then opens nothing.
	 */
	PartCertificateVO cerVo = null;

	public AddCertificatePane() {
		super();
		init();
	}

	/**
	 * The add calls below alternate label and field, so a new row should be inserted as a label
	 * followed by its field to keep the pairing.
	 */
	private void init() {
		this.setLayout(layout);
		layout.setHgap(0);
		layout.setVgap(0);
		jLabel4.setText(QualityUtil.getString("AddCertificateUI.PartRevision"));
		jLabel1.setText(QualityUtil.getString("AddCertificateUI.Certificate"));
		jLabel3.setText(QualityUtil.getString("AddCertificateUI.PartType"));
		mainPane.setLayout(mainPaneLayout);
		mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		jLabel2.setText(QualityUtil.getString("AddCertificateUI.Part"));
		jLabel6.setText(QualityUtil.getString("AddCertificateUI.Comments"));
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		txtComments.setRows(3);
		jLabel5.setText(QualityUtil.getString("AddCertificateUI.Reference"));
		this.add(mainPane);

		mainPane.add(jLabel1, null);
		mainPane.add(txtCertificateNumber, null);
		mainPane.add(jLabel2, null);
		mainPane.add(txtPartNumber, null);
		mainPane.add(jLabel3, null);
		// The comments area goes into the scroll pane's viewport, and that scroll pane, not the
		// text area, is what is added to mainPane further down.
		jScrollPane1.getViewport().add(txtComments, null);
		mainPane.add(txtPartType, null);
		mainPane.add(lbPartFrom);
		mainPane.add(txtPartFrom);
		mainPane.add(jLabel4, null);
		mainPane.add(txtPartRevision, null);
		mainPane.add(jLabel5, null);
		mainPane.add(txtReferenceNumber, null);
		mainPane.add(jLabel6, null);
		mainPane.add(jScrollPane1, null);
		// Only the certificate number and part labels are marked required, matching the two fields
		// that add() refuses to leave empty.
		ClientUtil.setRequisiteLabel(jLabel1);
		ClientUtil.setRequisiteLabel(jLabel2);
	}

	/**
	 * Each failed check shows a message, moves focus to the offending field and returns false.
	 * True is returned only when the server hands back a stored certificate.
	 */
	public boolean add() throws Exception {
		// Trimming first means a whitespace-only entry is treated as empty by the checks below.
		ClientUtil.trimWindowTextFields(this);
		String cerNumber = txtCertificateNumber.getText();
		String pn = txtPartNumber.getText();
		String pa = txtPartType.getSelectedItem().toString();
		String pf = txtPartFrom.getSelectedItem().toString();

		if ((cerNumber == null) || (cerNumber.length() == 0)) {
			CommonUI.showMessage(this, QualityUtil
					.getString("AddCertificateUI.MissingCnMessage"));
			txtCertificateNumber.requestFocus();
			return false;
		} else {
			// A 31-character certificate number is rejected with the too-long message, while
			// exactly 30 characters passes.
			if (cerNumber.length() > 30) {
				CommonUI.showMessage(this, QualityUtil
						.getString("AddCertificateUI.CnMessageTooLong"));
				txtCertificateNumber.requestFocus();
				return false;
			}

			if (pn.equals("")) {
				CommonUI.showMessage(this, QualityUtil
						.getString("AddCertificateUI.MissingPnMessage"));
				txtPartNumber.requestFocus();
				return false;
			} else {
				// For source "INVENTORY" (any case), the part number and type pair must exist as a
				// part. For example, part "A100" with type "X" is looked up as PartPK("A100",
				// "X").
				if (pf.equalsIgnoreCase("INVENTORY")) {
					if (!PartActionManager
							.isPartExistent(new PartPK(pn, pa))) {
						CommonUI.showMessage(this, QualityUtil
								.getString("AddCertificatePane.Part")
								+ pn
								+ ","
								+ pa
								+ QualityUtil
										.getString("AddCertificatePane.doesnotexist"));
						txtPartNumber.requestFocus();
						// Selecting the whole part number lets the user overtype it straight away.
						txtPartNumber.getTextField().selectAll();
						return false;
					}
				}
				// For source "TOOL ROOM", the same pair is checked against tools instead. Any
				// other source value skips both existence checks.
				if (pf.equalsIgnoreCase("TOOL ROOM")) {
					if (!ToolActionManager
							.isToolExistent(new PartPK(pn, pa))) {
						CommonUI.showMessage(this, QualityUtil
								.getString("AddCertificatePane.Tool")
								+ pn
								+ ","
								+ pa
								+ QualityUtil
										.getString("AddCertificatePane.doesnotexist"));
						txtPartNumber.requestFocus();
						txtPartNumber.getTextField().selectAll();
						return false;
					}
				}
			}
			// The duplicate check is a server call and runs only after the part checks pass.
			if (QualityServerActionManager.getInstance()
					.isCertificateNumberExist(cerNumber)) {
				CommonUI.showMessage(this, QualityUtil
						.getString("AddCertificatePane.DuplicateCertificatenumber")
						+ " " + cerNumber);
				txtCertificateNumber.requestFocus();
				return false;
			} else {
				// Only the fields entered in this form are set; every other property of the VO is
				// left as constructed.
				PartCertificateVO vo = new PartCertificateVO();
				vo.setCertificateNumber(cerNumber);
				vo.setPartNumber(pn);
				vo.setPartType(pa);
				vo.setPartFrom(pf);
				vo.setReferenceNumber(txtReferenceNumber.getText());
				vo.setRevision(txtPartRevision.getText());
				vo.setComments(txtComments.getText());

				// The upload takes a MiscDocAgent rather than the VO. A null return is treated as
				// a failed upload.
				cerVo = QualityServerActionManager.getInstance()
						.uploadPartCertificate(
								CertificateActionManager.getAgentFromVO(vo));
				if (cerVo == null) {
					CommonUI.showMessage(this, QualityUtil
							.getString("AddCertificateUI.addcertificateerror"));
					return false;
				}
				return true;
			}
		}
	}

	/**
	 * Always returns null. The edit tab is opened as a side effect instead of being handed back.
	 */
	public ClientUI getFollowingUI() throws Exception {
		if (cerVo != null) {
			CertificateActionManager.showCertificateEditUI(this, cerVo
					.getCertificateNumber());
		}
		return null;
	}

}
