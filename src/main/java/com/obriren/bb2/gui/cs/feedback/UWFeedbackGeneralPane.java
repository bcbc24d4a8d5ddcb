/*
 * Edits a customer feedback record as one step of an update flow, through the UpdateStep methods.
 * The constructor builds the form, copies a CustomerFeedbackVO into it and keeps that same object
 * in vo. Later, beforeLeave checks the part, sales order and incident entries and, if they pass,
 * writes the editable values back into that object. getDescription and beforeLeave both read vo,
 * so both need the pane to have been built with a non-null record.
 */
package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.common.CustomerFeedbackVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.PartEditBrowersPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWFeedbackGeneralPane extends JPanel implements UpdateStep {

	CustomerFeedbackVO vo = null;

	TableLayout layout = new TableLayout(10, 5);

	JTextField txtFeedbackNumber = new JTextField();

	JTextField txtDate = new JTextField();

	JTextField txtInvoiceDate = new JTextField();

	JComboBox txtStatus = new JComboBox(new String[] { "OPEN", "CLOSED" });

	JTextField txtCustomerID = new JTextField();

	JTextField txtShipToID = new JTextField();

	JTextField txtReportBy = new JTextField();

	JTextField txtCustomerEmail = new JTextField();

	JTextField txtOriginalInvoiceNumber = new JTextField();

	JTextField txtOriginalSONumber = new JTextField();

	JTextField txtOriginalWONumber = new JTextField();

	JTextField txtIncidentNumber = new JTextField();

	PartEditBrowersPane txtPart = new PartEditBrowersPane();

	JTextArea txtPartDescription = new JTextArea(3, 3);

	/**
	 * init runs before the null check, so a null record still yields the empty form but leaves vo
	 * null.
	 */
	public UWFeedbackGeneralPane(CustomerFeedbackVO vo) {
		super();
		try {
			init();
			if (vo == null) {
				return;
			}
			this.vo = vo;
			this.txtCustomerEmail.setText(vo.getEmail());
			this.txtCustomerID.setText(vo.getCustomerId());
			this.txtDate.setText(ClientUtil.getDateLocalString(vo
					.getContactDate()));
			this.txtFeedbackNumber.setText(vo.getFeedbackNumber());
			this.txtIncidentNumber.setText(vo
					.getCustomerServiceIncidentNumber());
			this.txtInvoiceDate.setText(ClientUtil.getDateLocalString(vo
					.getInvoiceDate()));
			this.txtOriginalInvoiceNumber.setText(vo
					.getOriginalInvoiceNumber());
			this.txtOriginalSONumber.setText(vo.getOriginalSalesOrderNumber());
			this.txtOriginalWONumber.setText(vo.getOriginalWorkOrderNumber());
			this.txtReportBy.setText(vo.getReportedBy());
			this.txtShipToID.setText(vo.getShipToId());
			// The combo box is not editable and holds only OPEN and CLOSED, so a status outside
			// that list leaves the current selection, which is OPEN by default. For example, a
			// stored "PENDING" shows as OPEN, and beforeLeave then saves OPEN.
			this.txtStatus.setSelectedItem(vo.getStatus());
			// Unlike the read-only pane, this sets the part even when the part number is null or
			// empty, from a PartPK of number and type plus the separate part source.
			this.txtPart.setBB2Part(new PartPK(vo.getPartNumber(), vo
					.getPartType()), vo.getPartFrom());
			this.txtPartDescription.setText(vo.getPartDescription());
		} catch (Exception ex) {
			ClientUtil.showException(ex);
		}

	}

	/**
	 * The feedback number and both dates are made read-only, and beforeLeave never copies them
	 * back. The other text fields start empty and stay editable.
	 */
	private void init() {
		this.setLayout(layout);

		this.txtFeedbackNumber.setEditable(false);
		this.txtFeedbackNumber.setText("");
		this.txtDate.setEditable(false);
		this.txtDate.setText("");
		this.txtInvoiceDate.setEditable(false);
		this.txtInvoiceDate.setText("");
		this.txtCustomerID.setText("");
		this.txtShipToID.setText("");
		this.txtReportBy.setText("");
		this.txtCustomerEmail.setText("");
		this.txtOriginalInvoiceNumber.setText("");
		this.txtOriginalSONumber.setText("");
		this.txtOriginalWONumber.setText("");
		this.txtIncidentNumber.setText("");

		// No constraints are passed, so only the order of these calls separates the components;
		// each label is added directly before its field, and a new row should follow the same
		// pattern.
		this.add(new JLabel(CustomerServiceUtil
				.getString("FeedbackUIGeneralPane.Feedback")), null);
		this.add(txtFeedbackNumber, null);
		this.add(new JLabel(CustomerServiceUtil
				.getString("FeedbackUIGeneralPane.Date")), null);
		this.add(txtDate, null);
		this.add(new JLabel(CustomerServiceUtil
				.getString("FeedbackUIGeneralPane.InvoiceDate")), null);
		this.add(txtInvoiceDate, null);
		this.add(new JLabel(CustomerServiceUtil
				.getString("FeedbackUIGeneralPane.Status")), null);
		this.add(txtStatus, null);

		this.add(new JLabel(CustomerServiceUtil
				.getString("FeedbackUIGeneralPane.CustomerID")), null);
		this.add(txtCustomerID, null);
		this.add(new JLabel(CustomerServiceUtil
				.getString("FeedbackUIGeneralPane.ShipToID")), null);
		this.add(txtShipToID, null);
		this.add(new JLabel(CustomerServiceUtil
				.getString("FeedbackUIGeneralPane.Reportedby")), null);
		this.add(txtReportBy, null);
		this.add(new JLabel(CustomerServiceUtil
				.getString("FeedbackUIGeneralPane.CustomerEmail")), null);
		this.add(txtCustomerEmail, null);

		this.add(new JLabel(CustomerServiceUtil
				.getString("FeedbackUIGeneralPane.OriginalInvoice")), null);
		this.add(txtOriginalInvoiceNumber, null);
		this.add(new JLabel(CustomerServiceUtil
				.getString("FeedbackUIGeneralPane.OriginalSO")), null);
		this.add(txtOriginalSONumber, null);
		this.add(new JLabel(CustomerServiceUtil
				.getString("FeedbackUIGeneralPane.OriginalWO")), null);
		this.add(txtOriginalWONumber, null);
		this.add(new JLabel(CustomerServiceUtil
				.getString("FeedbackUIGeneralPane.CSI")), null);
		this.add(txtIncidentNumber, null);

		this.add(
				new JLabel(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Part")),
				null);
		this.add(txtPart, null);
		this.add(
				new JLabel(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Description")),
				null);
		this.add(this.txtPartDescription, null);
		// The area is read-only, yet beforeLeave copies its current text into the record as the
		// part description.
		this.txtPartDescription.setEditable(false);
		txtPart.bindParentComponent(txtPartDescription);
	}

	@Override
	public void afterActive() {
	}

	@Override
	public boolean beforeCancel() {
		// Returns true, which allows the cancel, only when the warning's answer is
		// JOptionPane.YES_OPTION; any other answer keeps the step open.
		int answer = CommonUI.showCancelWarningMessage(this);
		if (answer == JOptionPane.YES_OPTION) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean beforeFinish() {
		// Returns true with no checks; this class does its field checks in beforeLeave.
		return true;
	}

	@Override
	public String getDescription() {
		// Joins the localized heading, a space and the record's feedback number, so a record
		// numbered F-100 gives the heading followed by " F-100".
		return CustomerServiceUtil
				.getString("UWFeedbackGeneralPane.GeneralInformationof")
				+ " "
				+ this.vo.getFeedbackNumber();
	}

	@Override
	public String getTitle() {
		return CustomerServiceUtil
				.getString("UWFeedbackGeneralPane.GeneralInformation");
	}

	@Override
	public void doHelp() {
	}

	@Override
	public boolean isCancelable() {
		return true;
	}

	@Override
	public boolean isFinishable() {
		return true;
	}

	@Override
	public boolean beforeLeave() {
		// Runs before any field is read, so every check below and every value copied into vo use
		// the text as this call leaves it.
		ClientUtil.trimWindowTextFields(this);

		// The part check runs only when the part-number text is non-empty. An unknown part shows a
		// message and returns false, so the step is not left.
		String pn = txtPart.getTxtPartNumber().getText();
		if (pn != null && !pn.isEmpty() && !PartActionManager.isBB2PartExistent(this.txtPart.getTxtPartNumber(), this.txtPart.getPartType(), txtPart.getPartFrom())) {
			CommonUI.showMessage(this, GeneralUtil.getString("AbstractImportDataFromTemporaryUI.PartNotexistingintheSystem"));
			return false;
		}

		if (txtOriginalSONumber.getText() != null && !""
				.equals(txtOriginalSONumber.getText())) {
			// If the server lookup throws ServerActionException, the error is shown but does not
			// stop the step: control falls through to the next check as if the order existed.
			try {
				if (!SalesServerActionManager.getInstance()
						.isSalesOrderExist(txtOriginalSONumber.getText())) {
					CommonUI.showMessage(
							this,
							CustomerServiceUtil
									.getString("UWFeedbackGeneralPane.SONotexistingintheSystem"));
					return false;
				}
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
		}

		if (txtIncidentNumber.getText() != null && !""
				.equals(txtIncidentNumber.getText())) {
			// Handled the same way as the sales order check: a missing incident blocks leaving,
			// while a server error is only shown.
			try {
				if (!CSServerActionManager.getInstance()
						.isCustomerServiceIncidentExist(
								txtIncidentNumber.getText())) {
					CommonUI.showMessage(
							this,
							CustomerServiceUtil
									.getString("UWFeedbackGeneralPane.CSINotexistingintheSystem"));
					return false;
				}
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
		}

		// Reached only when every check passed or was skipped. The editable fields are written
		// into the shared vo, with the status taken from the combo box's selected item.
		vo.setCustomerId(this.txtCustomerID.getText());
		vo.setEmail(this.txtCustomerEmail.getText());
		vo.setOriginalInvoiceNumber(this.txtOriginalInvoiceNumber.getText());
		vo.setOriginalSalesOrderNumber(this.txtOriginalSONumber.getText());
		vo.setOriginalWorkOrderNumber(this.txtOriginalWONumber.getText());
		vo.setReportedBy(this.txtReportBy.getText());
		vo.setShipToId(this.txtShipToID.getText());
		vo.setStatus(this.txtStatus.getSelectedItem().toString());
		vo.setCustomerServiceIncidentNumber(this.txtIncidentNumber.getText());
		vo.setPartNumber(this.txtPart.getPartNumber());
		vo.setPartType(this.txtPart.getPartType());
		vo.setPartFrom(this.txtPart.getPartFrom());
		vo.setPartDescription(this.txtPartDescription.getText());
		return true;
	}
}
