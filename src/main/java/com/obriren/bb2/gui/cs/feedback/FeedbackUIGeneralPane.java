/*
 * Shows one customer feedback record as a read-only grid of labelled fields. The constructor
 * builds the grid through init. After that, setUIData copies a CustomerFeedbackVO into the display
 * fields, and it can be called again on the same pane for another record. The incident field and
 * its button share a small sub-panel. Pressing the button passes the trimmed incident number to
 * IncidentActionManager.showIncident, with this pane as the parent.
 */
package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.CustomerFeedbackVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.cs.incident.IncidentActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.EmailBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.InvoiceBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.SOBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.WOBrowserPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FeedbackUIGeneralPane extends JPanel {

	JTextField txtDate = new DisplayTextField();

	JTextField txtInvoiceDate = new DisplayTextField();

	JTextField txtStatus = new StatusTextField();

	JTextField txtFeedbackNumber = new DisplayTextField();

	JTextField txtReportedBy = new DisplayTextField();

	EmailBrowserPane txtCustomerEmail = new EmailBrowserPane();

	AddressBrowserPane txtCustomerID = new AddressBrowserPane();

	AddressBrowserPane txtShipToID = new AddressBrowserPane();

	InvoiceBrowserPane txtOriginalInvoiceNumber = new InvoiceBrowserPane();

	SOBrowserPane txtOriginalSONumber = new SOBrowserPane();

	WOBrowserPane txtOriginalWONumber = new WOBrowserPane();

	JButton btnIncidentDetail = new BrowserButton();

	JTextField txtIncidentNumber = new DisplayTextField();

	PartPKPane txtPart = new PartPKPane();

	JTextField txtPartDescription = new DisplayTextField();

	/**
	 * There are six column sizes and five row sizes. In the add constraints below, the first
	 * number is the column (0 to 5) and the second is the row (0 to 4), so labels sit in columns
	 * 0, 2 and 4 with their values to the right.
	 */
	TableLayoutEx layout = new TableLayoutEx(new double[] { -2, -1, -2, -1, -2,
			-1 }, new double[] { -2, -2, -2, -2, -2 }, 5, 5);

	/**
	 * Any exception from init is shown through ClientUtil.showException and not rethrown, so the
	 * pane is still created even if only part of the grid was added.
	 */
	public FeedbackUIGeneralPane() {
		super();

		try {
			init();

		} catch (Exception ex) {
			ClientUtil.showException(ex);
		}
	}

	/**
	 * A null record returns at once and leaves every field as it was. Otherwise each text field is
	 * overwritten, dates pass through ClientUtil.getDateLocalString, and the incident button state
	 * is recalculated.
	 */
	public void setUIData(CustomerFeedbackVO vo) {
		if (vo == null) {
			return;
		}

		this.txtCustomerEmail.setText(vo.getEmail());
		this.txtCustomerID.setText(vo.getCustomerId());
		this.txtDate.setText(ClientUtil.getDateLocalString(vo.getContactDate()));
		this.txtFeedbackNumber.setText(vo.getFeedbackNumber());
		this.txtIncidentNumber.setText(vo.getCustomerServiceIncidentNumber());
		this.txtInvoiceDate.setText(ClientUtil.getDateLocalString(vo
				.getInvoiceDate()));
		this.txtOriginalInvoiceNumber.setText(vo.getOriginalInvoiceNumber());
		this.txtOriginalSONumber.setText(vo.getOriginalSalesOrderNumber());
		this.txtOriginalWONumber.setText(vo.getOriginalWorkOrderNumber());
		this.txtReportedBy.setText(vo.getReportedBy());
		this.txtShipToID.setText(vo.getShipToId());
		this.txtStatus.setText(vo.getStatus());
		// The part pane is set only for a non-empty part number. For null or "" it keeps whatever
		// part it showed before, while the description below is still overwritten.
		if (vo.getPartNumber() != null && !"".equals(vo.getPartNumber())) {
			txtPart.setBB2Part(new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom()));
		}
		this.txtPartDescription.setText(vo.getPartDescription());

		// The detail button is enabled only when the record has an incident number.
		btnIncidentDetail.setEnabled(!(vo.getCustomerServiceIncidentNumber() == null
				|| vo.getCustomerServiceIncidentNumber().equalsIgnoreCase("")));

	}

	private void init() {
		this.setLayout(layout);

		this.add(new JLabel(CustomerServiceUtil
				.getString("FeedbackUIGeneralPane.Feedback")), "0,0");
		this.add(txtFeedbackNumber, "1,0");

		this.add(new JLabel(CustomerServiceUtil
				.getString("FeedbackUIGeneralPane.Date")), "0,1");
		this.add(txtDate, "1,1");

		this.add(new JLabel(CustomerServiceUtil
				.getString("FeedbackUIGeneralPane.InvoiceDate")), "0,2");
		this.add(txtInvoiceDate, "1,2");

		this.add(new JLabel(CustomerServiceUtil
				.getString("FeedbackUIGeneralPane.Status")), "0,3");
		this.add(txtStatus, "1,3");

		this.add(
				new JLabel(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Part")),
				"0,4");
		this.add(txtPart, "1,4");

		this.add(new JLabel(CustomerServiceUtil
				.getString("FeedbackUIGeneralPane.CustomerID")), "2,0");
		this.add(txtCustomerID, "3,0");

		this.add(new JLabel(CustomerServiceUtil
				.getString("FeedbackUIGeneralPane.ShipToID")), "2,1");
		this.add(txtShipToID, "3,1");

		this.add(new JLabel(CustomerServiceUtil
				.getString("FeedbackUIGeneralPane.Reportedby")), "2,2");
		this.add(txtReportedBy, "3,2");

		this.add(new JLabel(CustomerServiceUtil
				.getString("FeedbackUIGeneralPane.CustomerEmail")), "2,3");
		this.add(txtCustomerEmail, "3,3");

		this.add(
				new JLabel(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Description")),
				"2,4");
		// This is the only four-number constraint: it runs from column 3 to column 5 on row 4, so
		// the description covers the remaining width of the bottom row and no component sits at
		// columns 4 and 5 there.
		this.add(txtPartDescription, "3,4,5,4");

		this.add(new JLabel(CustomerServiceUtil
				.getString("FeedbackUIGeneralPane.OriginalInvoice")), "4,0");
		this.add(txtOriginalInvoiceNumber, "5,0");

		this.add(new JLabel(CustomerServiceUtil
				.getString("FeedbackUIGeneralPane.OriginalSO")), "4,1");
		this.add(txtOriginalSONumber, "5,1");

		this.add(new JLabel(CustomerServiceUtil
				.getString("FeedbackUIGeneralPane.OriginalWO")), "4,2");
		this.add(txtOriginalWONumber, "5,2");

		this.add(new JLabel(CustomerServiceUtil
				.getString("FeedbackUIGeneralPane.CSI")), "4,3");

		// The text field goes in the BorderLayout centre by default and the button goes at EAST,
		// so the field takes the spare width and the button keeps its own size. The sub-panel
		// fills cell 5,3 beside the CSI label.
		JPanel incidentPane = new JPanel(new BorderLayout());
		incidentPane.add(txtIncidentNumber);
		incidentPane.add(btnIncidentDetail, BorderLayout.EAST);
		btnIncidentDetail.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnIncidentDetail_actionPerformed(e);
			}
		});
		this.add(incidentPane, "5,3");

	}

	/**
	 * The displayed incident number is trimmed first, so surrounding spaces never reach
	 * showIncident.
	 */
	public void btnIncidentDetail_actionPerformed(ActionEvent e) {
		String incidentNumber = txtIncidentNumber.getText().trim();
		IncidentActionManager.showIncident(this, incidentNumber);
	}
}
