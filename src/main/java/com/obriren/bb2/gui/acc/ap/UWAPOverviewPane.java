/*
 * Shows an accounts payable header (or, when isCM is set, a debit/credit memo header) as a wizard
 * step in two side-by-side columns: document numbers and dates on the left, vendor and invoice
 * details on the right. The constructor works out the label wording, builds the form through init,
 * fills the fields from the VO and records the starting invoice total. When the step is left,
 * beforeLeave trims the text, checks the vendor name and writes the editable fields back into the
 * same VO. Edits to the invoice total go through callback, which pushes the new total into the
 * general and item panes passed to setCallbackObject, so those panes must be set before such an
 * edit reaches that path.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.AccountsPayableItemVO;
import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.swing.AddressBrowserAndPickPane;
import com.obriren.bb2.gui.swing.ChageOrderEditPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.browserpane.RefDocBrowserPane;
import com.obriren.bb2.gui.swing.textfield.BB2InPutTextFactory;
import com.obriren.bb2.gui.swing.textfield.textfield.InPutNotEmptyAndNumberTextField;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import twaver.Element;

public class UWAPOverviewPane extends JPanel implements UpdateStep, HelpTarget {
	AccountsPayableVO vo = null;

	JPanel leftPane = new JPanel();
	JPanel rightPane = new JPanel();
	TableLayout tableLayout = new TableLayout();
	JLabel lb1 = new JLabel();
	JLabel lb2 = new JLabel();
	JLabel lb3 = new JLabel();
	JLabel lb4 = new JLabel();
	JLabel lb5 = new JLabel();
	JLabel lb6 = new JLabel();
	JLabel lb7 = new JLabel();
	JLabel lb8 = new JLabel();
	JLabel lb9 = new JLabel();
	JLabel lb10 = new JLabel();

	JTextField txtAPNumber = new DisplayTextField();
	RefDocBrowserPane txtReceiverNumber = new RefDocBrowserPane();
	JTextField txtPayableDate = new DisplayTextField();
	RefDocBrowserPane txtPONumber = new RefDocBrowserPane();

	AddressBrowserAndPickPane txtVendorID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.VENDOR);
	JTextField txtVendorName = new DisplayTextField();
	JTextField txtVendorInvoiceNumber = BB2InPutTextFactory.getInPutMustTextField();
	InPutNotEmptyAndNumberTextField txtVendorInvoiceTotal = BB2InPutTextFactory
			.getInPutNotEmptyAndNumberTextField();
	JDatePicker txtVendorInvoiceDate = new JDatePicker();
	JTextField txtVendorShipperNumber = new JTextField();
	ChageOrderEditPane txtCO = new ChageOrderEditPane();

	JLabel lbCO = new JLabel(AccountingUtil.getString("UWAPOverviewPane.CO"));

	/**
	 * Last invoice total loaded or propagated; callback compares the field against it to decide
	 * whether anything changed, and it stays null when no VO was given.
	 */
	private BigDecimal vendorTotal;

	private boolean isCM;
	private boolean isEP;

	public UWAPOverviewPane(AccountsPayableVO vo, boolean isCM) {
		this.isCM = isCM;
		// The AP number is read before the fields are filled, so a null vo or AP number leaves
		// isEP false; a "PA" prefix switches the first label to the PA wording.
		isEP = vo != null && vo.getApNumber() != null && vo.getApNumber().startsWith("PA");
		// init reads isCM and isEP to choose label texts, so both flags must be assigned before
		// this call.
		init();
		this.vo = vo;
		if (vo != null) {
			txtAPNumber.setText(vo.getApNumber());
			txtReceiverNumber.setText(vo.getReceiverNumber());
			txtPayableDate.setText(ClientUtil.getDateLocalString(vo.getApDate()));
			txtPONumber.setText(vo.getPoNumber());
			txtVendorID.setText(vo.getVendorId());
			txtVendorName.setText(vo.getCustomerAddressInfo() == null ? "" : vo.getCustomerAddressInfo().getName());
			txtVendorInvoiceNumber.setText(vo.getVendorInvoice());
			txtVendorInvoiceTotal.setText(vo.getVendorTotal());
			txtVendorInvoiceDate.setSelectedDate(vo.getVendorInvoiceDate());
			txtVendorShipperNumber.setText(vo.getVendorPackage());
			txtCO.setCOComment(vo.getCoComments());
			txtCO.setText(vo.getChangeOrder());
			// The baseline is taken after the total text is filled in, so leaving the field
			// without editing it does not trigger propagation.
			vendorTotal = txtVendorInvoiceTotal.getTextNumberZero();
			// Both pressing Enter and losing focus call callback; once a value has been propagated
			// the baseline equals it, so the second event returns early.
			txtVendorInvoiceTotal.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					callback();
				}
			});
			txtVendorInvoiceTotal.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					callback();
				}
			});
		}
	}

	/**
	 * These field initializers run before the constructor body, so init can use them even though
	 * they are declared below the constructor.
	 */
	TableLayout leftPaneLayout = new TableLayout(5, 5);
	TableLayout rightPaneLayout = new TableLayout(5, 5);
	/**
	 * Zero rows with two columns and a 5-pixel horizontal gap places leftPane and rightPane side
	 * by side in a single row.
	 */
	GridLayout layout = new GridLayout(0, 2, 5, 0);

	/**
	 * Memo mode returns a separate help key; every other mode shares the AP key.
	 */
	@Override
	public String getHelpKey() {
		if (isCM) {
			return "UWDMOverviewPane";
		}
		return "UWAPOverviewPane";
	}

	private void init() {
		this.setLayout(layout);
		leftPane.setLayout(leftPaneLayout);
		rightPane.setLayout(rightPaneLayout);

		this.add(leftPane, null);
		this.add(rightPane, null);
		if (isCM) {
			lb1.setText(AccountingUtil.getString("UWAPOverviewPane.DMNumber"));
			lb2.setText(AccountingUtil.getString("UWAPOverviewPane.ReceivershipperNumber"));
			lb3.setText(AccountingUtil.getString("UWAPOverviewPane.dmDate"));
			lb4.setText(AccountingUtil.getString("UWAPOverviewPane.RTVNumber"));
			lb7.setText(AccountingUtil.getString("UWAPOverviewPane.CM"));
			lb8.setText(AccountingUtil.getString("UWAPOverviewPane.CMTotal"));
			lb9.setText(AccountingUtil.getString("UWAPOverviewPane.CMDate"));
			lb10.setText(AccountingUtil.getString("UWAPOverviewPane.VendorReceiver"));
		} else {
			if(isEP){
				lb1.setText(AccountingUtil.getString("UWAPOverviewPane.PANumber"));
			}else{
				lb1.setText(AccountingUtil.getString("UWAPOverviewPane.APNumber"));
			}
			lb2.setText(AccountingUtil.getString("UWAPOverviewPane.ReceiverNumber"));
			lb3.setText(AccountingUtil.getString("UWAPOverviewPane.PayableDate"));
			lb4.setText(AccountingUtil.getString("UWAPOverviewPane.PONumber"));
			lb7.setText(AccountingUtil.getString("UWAPOverviewPane.VendorInvoice"));
			lb8.setText(AccountingUtil.getString("UWAPOverviewPane.VendorInvoiceTotal"));
			lb9.setText(AccountingUtil.getString("UWAPOverviewPane.VendorInvoiceDate"));
			lb10.setText(AccountingUtil.getString("UWAPOverviewPane.VendorShipper"));
		}
		lb5.setText(AccountingUtil.getString("UWAPOverviewPane.VendorID"));
		lb6.setText(AccountingUtil.getString("UWAPOverviewPane.VendorName"));

		// Only the vendor ID label is marked as required.
		ClientUtil.setRequisiteLabel(lb5);
		leftPane.add(lb1);
		leftPane.add(txtAPNumber);
		leftPane.add(lb2);
		leftPane.add(txtReceiverNumber);
		leftPane.add(lb3);
		leftPane.add(txtPayableDate);
		leftPane.add(lb4);
		leftPane.add(txtPONumber);
		// The change-order label text is set once at field initialization and does not follow the
		// memo or PA wording.
		leftPane.add(lbCO);
		leftPane.add(txtCO);
		rightPane.add(lb5);
		rightPane.add(txtVendorID);
		rightPane.add(lb6);
		rightPane.add(txtVendorName);
		rightPane.add(lb7);
		rightPane.add(txtVendorInvoiceNumber);
		rightPane.add(lb8);
		rightPane.add(txtVendorInvoiceTotal);
		rightPane.add(lb9);
		rightPane.add(txtVendorInvoiceDate);
		rightPane.add(lb10);
		rightPane.add(txtVendorShipperNumber);
	}

	@Override
	public void afterActive() {

	}

	@Override
	public boolean beforeFinish() {
		return true;
	}

	@Override
	public String getDescription() {
		return AccountingUtil.getString("UWAPOverviewPane.VendorInfo1");
	}

	@Override
	public String getTitle() {
		// String.valueOf writes a null AP number as the text "null" instead of throwing.
		return new StringBuilder(String.valueOf(vo.getApNumber())).append(
				AccountingUtil.getString("UWAPOverviewPane.VendorInfo1")).toString();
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
		// Whitespace is trimmed first, so both the vendor check and the values saved below see the
		// trimmed text.
		ClientUtil.trimWindowTextFields(this);
		if (vo != null) {
			// A failed vendor name check keeps the user on this step and leaves the VO unchanged,
			// because it returns before any setter runs.
			if (!CVAddressActionManager.checkName(this,
					AccountingUtil.getString("UWAPOverviewPane.VendorID"), txtVendorID.getTxtTextField(), false, vo,
					"VendorId", txtVendorName))
				return false;
			vo.setVendorInvoice(txtVendorInvoiceNumber.getText());
			vo.setVendorTotal(new BigDecimal(ClientUtil.getStringNumber(txtVendorInvoiceTotal.getText())));
			vo.setVendorInvoiceDate(txtVendorInvoiceDate.getSelectedDate());
			vo.setVendorPackage(txtVendorShipperNumber.getText());
			vo.setCoComments(txtCO.getCOComment());
			vo.setChangeOrder(txtCO.getText());
		}
		return true;
	}

	/**
	 * Peer wizard panes set through setCallbackObject; callback writes directly into their fields
	 * and table.
	 */
	UWAPGeneralPane pane2;
	UWAPItemPane pane3;

	public void setCallbackObject(UWAPGeneralPane pane2, UWAPItemPane pane3) {
		this.pane2 = pane2;
		this.pane3 = pane3;
	}

	// Without a receiver and with a single "NA" line, a changed invoice total is pushed into the other panes and the line.
	protected void callback() {
		// compareTo ignores scale, so editing 100 into 100.00 counts as no change and nothing is
		// propagated.
		if (vendorTotal.compareTo(txtVendorInvoiceTotal.getTextNumberZero()) == 0) {
			return;
		}
		// Propagation only happens for payables without a receiver; otherwise the baseline is left
		// as it was.
		if (ClientUtil.stringIsEmpty(vo.getReceiverNumber())) {
			if (vo.getAccountsPayableItems() != null && vo.getAccountsPayableItems().size() == 1) {
				// With exactly one item, row 0 of the item table is that item, and its VO is the
				// element's user object.
				Element e = pane3.table.getElementByRowIndex(0);
				AccountsPayableItemVO item = (AccountsPayableItemVO) e.getUserObject();
				// Any other part number returns without moving the baseline, so every later Enter
				// or focus loss repeats this check.
				if (!"NA".equalsIgnoreCase(item.getPartNumber().trim())) {
					return;
				}
				vendorTotal = txtVendorInvoiceTotal.getTextNumberZero();
				// The same total becomes the amount due, the item subtotal and the item pane's
				// invoice total.
				pane2.txtAmountDue.setText(vendorTotal);
				pane3.txtSubTotal.setText(vendorTotal);
				pane3.txtVendorInvoiceTotal.setText(vendorTotal);
				// Converts the percentage tax rate into a multiplier: a rate of 8 gives 0.08 + 1 =
				// 1.08.
				BigDecimal taxR = item.getTaxRate().movePointLeft(2).add(BigDecimal.ONE);
				e.putClientProperty("bb2.apNet", vendorTotal);
				// Net keeps the full total and cost removes the tax, rounded half-up to 4
				// decimals: with a total of 108 and a multiplier of 1.08 the cost is 100.0000.
				e.putClientProperty("bb2.cost", vendorTotal.divide(taxR, 4, BigDecimal.ROUND_HALF_UP));
			}
		}
	}
}
