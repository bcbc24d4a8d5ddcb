/*
 * Builds a two-column Swing form for one receiver item and fills it one way. init places label and
 * field pairs in two TableLayout panes and links the price fields to each other. setVO copies a
 * ReceiverItemVO into the fields. checkData trims the pane's text fields and then tests the
 * editable numbers in a fixed order. The fields have package access so that the dialog holding
 * this pane can read them once checkData has returned true.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ReceiverItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.BB2RefDocListPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.ReceiveConditonComboBox;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * General-information form of one purchase order receiver item: identity, status, condition and
 * comments on the left, quantities and prices on the right. setVO fills it and
 * UpdateReceiverItemUI reads the fields back by name after checkData has accepted them.
 */
@SuppressWarnings("serial")
public class UpdateReceiverItemGeneralPane extends JPanel {
	/**
	 * Both column panes get identical TableLayout settings; rows stay aligned only while
	 * components are added strictly as label then field, so one extra or missing component shifts
	 * every later pair.
	 */
	JPanel leftPane = new JPanel(new TableLayout(10, 0, true));
	JPanel rightPane = new JPanel(new TableLayout(10, 0, true));

	/**
	 * A plain JTextField that init makes read-only, while the item number beside it is a
	 * DisplayTextField.
	 */
	JTextField txtReceiverNumber = new JTextField();
	DisplayTextField txtItemNumber = new DisplayTextField();
	PartPKPane txtPart = new PartPKPane();
	DisplayTextField txtRevision = new DisplayTextField();
	JTextAreaLabel txtDescription = new JTextAreaLabel();
	/**
	 * Only these statuses can be chosen.
	 */
	GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[]{"RECEIVED", "CLOSED"});
	ReceiveConditonComboBox txtCondition = new ReceiveConditonComboBox();
	JTextArea txtComments = new JTextArea();

	/**
	 * The ordered quantity is only displayed and checkData never tests it; the received quantity
	 * below is editable and is the first field checked.
	 */
	NumberDisplayTextField txtPOQty = new NumberDisplayTextField();
	NumberTextField txtQtyRec = new NumberTextField();
	/**
	 * The unit is free text and is not validated.
	 */
	JTextField txtUnit = new JTextField();
	NumberTextField txtPricePerUnit = new NumberTextField();
	NumberTextField txtDiscount = new NumberTextField();
	NumberTextField txtDiscountTotal = new NumberTextField();
	/**
	 * setVO never writes the net price and checkData does not test it; in this file only
	 * setupPriceInteraction receives it.
	 */
	NumberTextField txtNetPrice = new NumberTextField();
	NumberTextField txtExtPrice = new NumberTextField();
	NumberTextField txtTaxRate = new NumberTextField();
	NumberDisplayTextField txtTaxTotal = new NumberDisplayTextField();
	NumberTextField txtItemGrandTotal = new NumberTextField();
	/**
	 * The false argument is passed as it stands to BB2RefDocListPane.
	 */
	BB2RefDocListPane txtRefDoc2 = new BB2RefDocListPane(false);
	JTextArea txtPrivateNotes = new JTextArea();

	public UpdateReceiverItemGeneralPane() {
		init();
		ClientUtil.setHighlightComponent(txtItemNumber);
	}

	private void init() {
		// One row of two equal columns with a 10-pixel gap; leftPane and rightPane fill them in
		// the order they are added at the end of init.
		setLayout(new GridLayout(1, 2, 10, 0));
		txtReceiverNumber.setEditable(false);
		txtDescription.setRows(3);
		txtComments.setRows(3);
		// Comments and private notes wrap at word boundaries, so long text breaks between words
		// instead of needing horizontal scrolling.
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		txtPrivateNotes.setRows(3);
		txtPrivateNotes.setLineWrap(true);
		txtPrivateNotes.setWrapStyleWord(true);
		// The titled border's insets leave 3 pixels above and 10 on the other sides around both
		// columns.
		setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.GeneralInformation"),
				new Insets(3, 10, 10, 10)));

		// Each TableLayout pane takes a label and then its field.
		addRow(leftPane, WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Receiver"), txtReceiverNumber);
		addRow(leftPane, WareHouseUtil.getString("UpdateReceiverItemGeneralPane.ItemNumber"), txtItemNumber);
		addRow(leftPane, WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Part"), txtPart);
		addRow(leftPane, WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Revision"), txtRevision);
		// Multi-line fields sit in JScrollPanes, so a text longer than the three rows scrolls
		// inside its row instead of growing the form.
		addRow(leftPane, WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Description"), new JScrollPane(txtDescription));
		addRow(leftPane, WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Status"), txtStatus);
		// The condition label, like several others here, is looked up under an RMA pane key; the
		// key chooses only the text shown.
		addRow(leftPane, WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.Condition"), txtCondition);
		addRow(leftPane, WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Comments"), new JScrollPane(txtComments));

		addRow(rightPane, WareHouseUtil.getString("UpdateReceiverItemUI.SOQty"), txtPOQty);
		addRow(rightPane, WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.QTYRec"), txtQtyRec);
		addRow(rightPane, WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Unit"), txtUnit);
		addRow(rightPane, WareHouseUtil.getString("UpdateReceiverItemGeneralPane.PriceUnit"), txtPricePerUnit);
		// The discount field takes the CENTER, so it gets whatever width is left after the EAST
		// part, which is the labelled discount total held to a 100-pixel preferred width.
		JPanel discountPane = new JPanel(new BorderLayout(5, 0));
		discountPane.add(txtDiscount, BorderLayout.CENTER);
		JPanel discountTotalPane = new JPanel(new BorderLayout(5, 0));
		discountTotalPane.add(new JLabel(WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.TotalDisc")), BorderLayout.WEST);
		discountTotalPane.add(txtDiscountTotal, BorderLayout.CENTER);
		discountPane.add(discountTotalPane, BorderLayout.EAST);
		ClientUtil.setPreferredWidth(txtDiscountTotal, 100);
		addRow(rightPane, WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.Discount"), discountPane);
		addRow(rightPane, WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.NetPrice"), txtNetPrice);
		addRow(rightPane, WareHouseUtil.getString("UpdateReceiverItemGeneralPane.ExtPrice"), txtExtPrice);
		// The tax row uses the same layout as the discount row: the rate takes the remaining width
		// and the labelled tax total sits at its 100-pixel preferred width.
		JPanel taxPane = new JPanel(new BorderLayout(5, 0));
		taxPane.add(txtTaxRate, BorderLayout.CENTER);
		JPanel taxTotalPane = new JPanel(new BorderLayout(5, 0));
		taxTotalPane.add(new JLabel(WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.TotalTax")), BorderLayout.WEST);
		taxTotalPane.add(txtTaxTotal, BorderLayout.CENTER);
		taxPane.add(taxTotalPane, BorderLayout.EAST);
		ClientUtil.setPreferredWidth(txtTaxTotal, 100);
		addRow(rightPane, WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.Tax"), taxPane);
		addRow(rightPane, WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.ItemGrandTotal"), txtItemGrandTotal);
		addRow(rightPane, WareHouseUtil.getString("UpdateReceiverItemGeneralPane.RefDoc2"), txtRefDoc2);
		addRow(rightPane, WareHouseUtil.getString("UpdateReceiverItemGeneralPane.PrivateNotes"), new JScrollPane(txtPrivateNotes));
		// leftPane must be added before rightPane because GridLayout fills the columns from left
		// to right.
		add(leftPane);
		add(rightPane);

		// Quantity received, price, discount and tax drive the totals.
		ClientUtil.setupPriceInteraction(txtQtyRec, txtPricePerUnit, txtDiscount, txtDiscountTotal, txtNetPrice, txtExtPrice, txtTaxRate,
				txtTaxTotal, txtItemGrandTotal);
	}

	/**
	 * Adds exactly two components, the label and then the field, which is the pairing the
	 * TableLayout rows depend on.
	 */
	private static void addRow(JPanel pane, String label, java.awt.Component field) {
		pane.add(new JLabel(label));
		pane.add(field);
	}

	/**
	 * A null VO leaves every field as it is; the VO's key must not be null.
	 */
	public void setVO(ReceiverItemVO vo) {
		// A null VO returns before any field is touched, so the form keeps whatever it showed
		// before.
		if (vo == null)
			return;
		// The receiver and item numbers come from the key, and the same pair is passed to the
		// reference document list further down.
		txtReceiverNumber.setText(vo.getPk().getReceiverNumber());
		txtItemNumber.setText(vo.getPk().getReceiverItemNumber());
		// A new PartPK is built from the VO's part number and part type on every call.
		txtPart.setPK(new PartPK(vo.getPartNumber(), vo.getPartType()));
		txtRevision.setText(vo.getRevision());
		txtDescription.setText(vo.getDescription());
		txtStatus.setSelectedItem(vo.getStatus());
		txtCondition.setSelectedItem(vo.getCondition());
		txtComments.setText(vo.getComments());
		txtPOQty.setText(vo.getQuantity());
		txtQtyRec.setText(vo.getQuantityReceived());
		txtUnit.setText(vo.getUnit());
		// A null cost, discount or extended price shows "0.000". A non-null cost goes through
		// getNumberStringControlledDecimal, but a non-null discount or extended price is shown by
		// toString, so its form depends on the value itself.
		txtPricePerUnit.setText(vo.getCostPerUnit() == null ? "0.000" : ClientUtil.getNumberStringControlledDecimal(vo.getCostPerUnit()));
		txtDiscount.setText(vo.getDiscount() == null ? "0.000" : vo.getDiscount().toString());
		// The discount total, tax rate, tax total and grand total are passed to
		// getNumberStringWithTwoDigits without a null test here.
		txtDiscountTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getApDiscount()));
		txtExtPrice.setText(vo.getExtendPrice() == null ? "0.000" : vo.getExtendPrice().toString());
		txtTaxRate.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getTaxRate()));
		txtTaxTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getApTax()));
		txtItemGrandTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getItemGrandTotal()));
		// The list is given the receiver number and item number first, and the documents after
		// that.
		txtRefDoc2.setOrderNumber(vo.getPk().getReceiverNumber(), vo.getPk().getReceiverItemNumber());
		txtRefDoc2.setRefDoc(vo.getRefDocTwoes());
		txtPrivateNotes.setText(vo.getPrivateNotes());
	}

	/**
	 * True when every number the dialog stores is a number; the first bad field is reported to the
	 * user and stops the check.
	 */
	public boolean checkData() {
		// Trimming runs over the whole pane before any test, so the checks see the same text that
		// is read afterwards.
		ClientUtil.trimWindowTextFields(this);
		// The tests are joined by &&, so they run in this order: quantity received, price per
		// unit, discount, extended price, tax rate, grand total. The discount total and net price
		// are not in the chain.
		return ClientUtil.isDoubleDigit(WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.QTYRec"), txtQtyRec, this)
				&& ClientUtil.isDoubleDigit(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.PriceUnit"), txtPricePerUnit, this)
				&& ClientUtil.isDoubleDigit(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Disc"), txtDiscount, this)
				&& ClientUtil.isDoubleDigit(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.ExtPrice"), txtExtPrice, this)
				&& ClientUtil.isDoubleDigit(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Tax"), txtTaxRate, this)
				&& ClientUtil.isDoubleDigit(WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.ItemGrandTotal"), txtItemGrandTotal, this);
	}
}
