/*
 * Shows a dialog for one on-loan shipper item taken from a twaver Element's user object. The
 * constructor builds the form, sets the title and window, stores the node and the item pane, and
 * then fills the fields with setVO. The OK button runs confirmAction, which tests three numbers,
 * writes the editable texts and numbers into the very VO the node holds, disposes the dialog,
 * refreshes the node and scrolls the item table. Shipper number, item number, part, revision,
 * status and loan quantity are only shown and are never written back.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.OnloanShipperItemVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import twaver.Element;

/**
 * Edits one on-loan shipper item in place: OK writes the fields back into the item held by the
 * table node and redraws the row; nothing is saved until the shipper itself is saved.
 */
@SuppressWarnings("serial")
public class UpdateOnloanShipperItemUI extends ClientUI {

	/**
	 * This class adds a listener to the OK button only.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
	JPanel mainPane = new JPanel(new BorderLayout());
	/**
	 * One row of two columns; confirmAction trims the text fields of this panel only, not of the
	 * button pane.
	 */
	JPanel generalPane = new JPanel(new GridLayout(1, 2, 10, 0));
	JPanel leftPane = new JPanel(new TableLayout(10, 0, true));
	JPanel rightPane = new JPanel(new TableLayout(10, 0, true));

	DisplayTextField txtShipperNumber = new DisplayTextField();
	DisplayTextField txtItemNumber = new DisplayTextField();
	PartPKPane txtPart = new PartPKPane();
	DisplayTextField txtRevision = new DisplayTextField();
	/**
	 * The description is a plain editable JTextArea here and is written back to the VO on OK.
	 */
	JTextArea txtDescription = new JTextArea();
	StatusTextField txtStatus = new StatusTextField();
	JTextArea txtComments = new JTextArea();
	/**
	 * The loan quantity is only displayed; the shipped quantity below is the editable quantity
	 * that OK writes back.
	 */
	NumberDisplayTextField txtLoanQty = new NumberDisplayTextField();
	NumberTextField txtQtyShipped = new NumberTextField();
	JTextField txtUnit = new JTextField();
	NumberTextField txtDiscount = new NumberTextField();
	NumberTextField txtTaxRate = new NumberTextField();
	JTextArea txtPrivateNotes = new JTextArea();

	/**
	 * vo is the node's own user object, not a copy, so the setters in confirmAction change what
	 * the table row shows. vo stays null when the node carries no such object.
	 */
	OnloanShipperItemVO vo = null;
	UWOnloanShipperItemPane itemPane = null;
	Element node = null;

	/**
	 * node holds the item to edit as its user object; a node without one leaves the form empty and
	 * OK then only closes nothing.
	 */
	public UpdateOnloanShipperItemUI(Element node, UWOnloanShipperItemPane itemPane) {
		// node and itemPane are stored only after init and setupWindow, so neither of those steps
		// may use them.
		init();
		setTitle(WareHouseUtil.getString("UpdateShipperItemUI.Title"));
		ClientUtil.setupWindow(this);
		this.node = node;
		this.itemPane = itemPane;
		// instanceof is also false for a null user object, and in that case the fields stay empty.
		if (node != null && node.getUserObject() instanceof OnloanShipperItemVO) {
			vo = (OnloanShipperItemVO) node.getUserObject();
			setVO(vo);
		}
	}

	private void init() {
		setLayout(new BorderLayout());
		txtDescription.setRows(3);
		// Line wrap is on but word wrap style is not, so long text in these areas can break in the
		// middle of a word.
		txtDescription.setLineWrap(true);
		txtComments.setRows(3);
		txtComments.setLineWrap(true);
		txtPrivateNotes.setRows(3);
		txtPrivateNotes.setLineWrap(true);

		// Each label is given as a bundle key; the revision row reuses a receiver pane key.
		addRow(leftPane, "UpdateShipperItemGeneralPane.Shipper", txtShipperNumber);
		addRow(leftPane, "UpdateShipperItemGeneralPane.ItemNumber", txtItemNumber);
		addRow(leftPane, "UpdateShipperItemGeneralPane.Part", txtPart);
		addRow(leftPane, "UpdateReceiverItemGeneralPane.Revision", txtRevision);
		addRow(leftPane, "UpdateShipperItemGeneralPane.Description", new JScrollPane(txtDescription));
		addRow(leftPane, "UpdateShipperItemGeneralPane.Status", txtStatus);
		addRow(leftPane, "UpdateShipperItemGeneralPane.Comments", new JScrollPane(txtComments));
		addRow(rightPane, "ShipperItemTable.loanQuantity", txtLoanQty);
		addRow(rightPane, "UpdateShipperItemUI.QtyShipped", txtQtyShipped);
		addRow(rightPane, "UpdateShipperItemGeneralPane.Unit", txtUnit);
		addRow(rightPane, "UpdateShipperItemGeneralPane.Disc", txtDiscount);
		addRow(rightPane, "UpdateShipperItemGeneralPane.Tax", txtTaxRate);
		addRow(rightPane, "UpdateShipperItemGeneralPane.PrivateNotes", new JScrollPane(txtPrivateNotes));

		generalPane.add(leftPane);
		generalPane.add(rightPane);
		generalPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("UpdateShipperItemGeneralPane.GeneralInformation"),
				new Insets(3, 10, 10, 10)));
		// Pads the form 3 pixels at the top and 10 at the sides, with none at the bottom, where
		// the button pane follows.
		mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
		mainPane.add(generalPane, BorderLayout.CENTER);
		add(mainPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);

		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				confirmAction();
			}
		});
	}

	/**
	 * Unlike the receiver pane's addRow, this one takes the bundle key and looks up the label text
	 * itself.
	 */
	private static void addRow(JPanel pane, String labelKey, java.awt.Component field) {
		pane.add(new JLabel(WareHouseUtil.getString(labelKey)));
		pane.add(field);
	}

	private void setVO(OnloanShipperItemVO vo) {
		// An item without a key shows empty shipper and item numbers instead of failing.
		txtShipperNumber.setText(vo.getPk() == null ? "" : vo.getPk().getLnShipperNumber());
		txtItemNumber.setText(vo.getPk() == null ? "" : vo.getPk().getLnShipperItemNumber());
		txtPart.setPK(new PartPK(vo.getPartNumber(), vo.getPartType()));
		txtRevision.setText(vo.getRevision());
		txtDescription.setText(vo.getDescription());
		txtStatus.setText(vo.getStatus());
		txtComments.setText(vo.getShipperItemComments());
		txtLoanQty.setText(ClientUtil.getNumberString(vo.getLoanQuantity()));
		txtQtyShipped.setText(ClientUtil.getNumberString(vo.getQuantityShip()));
		txtUnit.setText(vo.getUnit());
		txtDiscount.setText(ClientUtil.getNumberString(vo.getDiscount()));
		txtTaxRate.setText(ClientUtil.getNumberString(vo.getTaxRate()));
		txtPrivateNotes.setText(vo.getShipperItemPrivateNotes());
	}

	/**
	 * Checks the numbers first and changes the item only when all of them are numbers.
	 */
	private void confirmAction() {
		// Trims before the checks, so the values tested and parsed below have no surrounding
		// blanks.
		ClientUtil.trimWindowTextFields(generalPane);
		// Each failed test returns at once, so the VO stays unchanged and the dialog stays open.
		// The order is shipped quantity, discount, tax rate.
		if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("UpdateShipperItemUI.QtyShipped"), txtQtyShipped, this))
			return;
		if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Disc"), txtDiscount, this))
			return;
		if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Tax"), txtTaxRate, this))
			return;
		// With no VO, OK passes the checks and then does nothing more, and the dialog stays open.
		if (vo != null) {
			vo.setDescription(txtDescription.getText());
			vo.setShipperItemComments(txtComments.getText());
			vo.setShipperItemPrivateNotes(txtPrivateNotes.getText());
			vo.setUnit(txtUnit.getText());
			// Commas are removed first because the BigDecimal constructor rejects grouping
			// separators; for example, "1,250.5" becomes 1250.5.
			vo.setQuantityShip(new BigDecimal(txtQtyShipped.getText().replaceAll(",", "")));
			vo.setDiscount(new BigDecimal(txtDiscount.getText().replaceAll(",", "")));
			vo.setTaxRate(new BigDecimal(txtTaxRate.getText().replaceAll(",", "")));
			// The dialog is disposed, then the node repaints with the new values, and then the
			// table scrolls to the last edited row; itemPane must be non-null at this point.
			dispose();
			node.updateUI();
			ClientUtil.scrollToLastEditRow(itemPane.table);
		}
	}
}
