/*
 * Edits or adds one return-to-vendor item in a dialog. The constructor records the item, the
 * parent item pane and the add flag, remembers the selected row when editing, builds the form and
 * the manufacturer tab, then fills the fields from the item. On OK the listener runs
 * canCloseWithOK, isInputValid and confirmAction in that order. confirmAction writes every field
 * into the same item object and computes net, tax and total. It then closes the window and appends
 * the item to the parent table, or repaints the remembered row.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.ReturnToVendorItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DefaultItemUPdatePane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartEditBrowersPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Window that edits or adds one item of a return to vendor being updated. On OK every field is
 * written back into the given ReturnToVendorItemVO; a new item is appended to the items table of
 * the update step, an edited one is repainted in place.
 */
public class UpdateRtvItemUI extends DefaultItemUPdatePane {

	/**
	 * Only the OK button gets a listener in this class; init wires it to validation and
	 * write-back.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
	JPanel mainPane = new JPanel(new BorderLayout());
	/**
	 * One row of two columns with a 10 pixel gap: identity, references and comments on the left,
	 * quantities, prices and shipping on the right.
	 */
	JPanel generalPane = new JPanel(new GridLayout(1, 2, 10, 0));
	JPanel leftPane = new JPanel(new TableLayout(10, 0, true));
	JPanel rightPane = new JPanel(new TableLayout(10, 0, true));
	JTabbedPane tab = new JTabbedPane();
	/**
	 * Bound to the part pane in the constructor and filled by setVO. Its checked rows become the
	 * item's manufacturer list on OK.
	 */
	RTVItemMfgTable mfgTable = new RTVItemMfgTable();

	/**
	 * Display only: it is filled from the item's key but never written back.
	 */
	DisplayTextField txtRtvNumber = new DisplayTextField();
	JTextField txtItemNumber = new JTextField();
	PartEditBrowersPane txtPart = new PartEditBrowersPane();
	JTextField txtRevision = new JTextField();
	DisplayTextField txtDwg = new DisplayTextField();
	JTextArea txtDescription = new JTextArea(3, 1);
	GeneralStatusComboBox txtStatus = new GeneralStatusComboBox();
	JTextField txtQuantity = new JTextField();
	JTextField txtUnit = new JTextField();
	JTextField txtCostPerUnit = new JTextField();
	JTextField txtDiscount = new JTextField();
	JTextField txtTaxRate = new JTextField();
	/**
	 * Shows the stored net when the window opens and is not refreshed while editing. The new net
	 * is computed straight into the item on OK.
	 */
	DisplayTextField txtExtPrice = new DisplayTextField();
	JDatePicker txtDelivery = new JDatePicker();
	JTextField txtRefDoc1 = new JTextField();
	JTextField txtRefDoc2 = new JTextField();
	JTextField txtNcrNumber = new JTextField();
	JTextField txtShipVia = new JTextField();
	JTextArea txtComments = new JTextArea(3, 1);
	JTextArea txtPrivateNotes = new JTextArea(3, 1);

	/**
	 * The item being edited. It is written in place and, in add mode, appended to the parent table
	 * as it is.
	 */
	ReturnToVendorItemVO vo = null;
	UWRtvItemPane itemPane = null;
	boolean isAdd;
	/**
	 * Set only in edit mode. It is the row repainted after OK.
	 */
	BB2Node node = null;

	/**
	 * Editing (isAdd false) works on the last selected row of the items table, which must exist.
	 */
	public UpdateRtvItemUI(ReturnToVendorItemVO vo, UWRtvItemPane itemPane, boolean isAdd) {
		super(itemPane);
		this.vo = vo;
		this.itemPane = itemPane;
		this.isAdd = isAdd;
		if (!isAdd) {
			// Taken before the window is shown, so the row repainted on OK is the one selected
			// when editing began.
			node = (BB2Node) itemPane.table.getDataBox().getSelectionModel().lastElement();
		}
		txtPart.bindMfgTable(mfgTable);
		// The language comes from the parent document and is set only when the parent holds one.
		if (itemPane.vo != null) {
			txtPart.setLanguageCode(itemPane.vo.getLanguage());
		}
		// The layout must exist before setVO fills it. A null item leaves every field empty.
		init();
		setTitle(PurchasingUtil.getString("UpdateRtvItemUI.Title"));
		setVO(vo);
		ClientUtil.setHighlightComponent(txtItemNumber);
		ClientUtil.setupWindow(this);
	}

	private void init() {
		this.setLayout(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
		generalPane.add(leftPane);
		generalPane.add(rightPane);

		addRow(leftPane, "UpdateRtvItemUI.RTV", txtRtvNumber);
		addRow(leftPane, "UpdateRtvItemUI.Item", txtItemNumber);
		addRow(leftPane, "UpdateRtvItemUI.Part", txtPart);
		addRow(leftPane, "UpdateRtvItemUI.Revision", txtRevision);
		addRow(leftPane, "UpdateRtvItemUI.DWG", txtDwg);
		addRow(leftPane, "UpdateRtvItemUI.Description", new JScrollPane(txtDescription));
		addRow(leftPane, "UpdateRtvItemUI.Status", txtStatus);
		addRow(leftPane, "UpdateRtvItemUI.RefDoc1", txtRefDoc1);
		addRow(leftPane, "UpdateRtvItemUI.RefDoc2", txtRefDoc2);
		addRow(leftPane, "UpdateRtvItemUI.NCR", txtNcrNumber);
		addRow(leftPane, "UpdateRtvItemUI.Comments", new JScrollPane(txtComments));

		addRow(rightPane, "UpdateRtvItemUI.Quantity", txtQuantity);
		addRow(rightPane, "UpdateRtvItemUI.Unit", txtUnit);
		addRow(rightPane, "UpdateRtvItemUI.CostPerUnit", txtCostPerUnit);
		addRow(rightPane, "UpdateRtvItemUI.Discount", txtDiscount);
		addRow(rightPane, "UpdateRtvItemUI.TaxRate", txtTaxRate);
		addRow(rightPane, "UpdateRtvItemUI.ExtPrice", txtExtPrice);
		addRow(rightPane, "UpdateRtvItemUI.Delivery", txtDelivery);
		addRow(rightPane, "UpdateRtvItemUI.ShipVia", txtShipVia);
		addRow(rightPane, "UpdateRtvItemUI.PrivateNotes", new JScrollPane(txtPrivateNotes));

		txtDescription.setLineWrap(true);
		txtComments.setLineWrap(true);
		txtPrivateNotes.setLineWrap(true);

		mainPane.add(generalPane, BorderLayout.NORTH);
		mainPane.add(tab, BorderLayout.CENTER);
		tab.add(new JScrollPane(mfgTable), PurchasingUtil.getString("UpdatePurchaseOrderItemUI.Manufacturer"));
		this.add(mainPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);

		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The item belongs to the update window; once that is closed nothing is applied.
				if (!canCloseWithOK()) {
					dispose();
					return;
				}
				// On invalid input the window stays open and the message has already been shown.
				if (!isInputValid())
					return;
				confirmAction();
			}
		});
	}

	private void addRow(JPanel pane, String key, java.awt.Component field) {
		pane.add(new JLabel(PurchasingUtil.getString(key)));
		pane.add(field);
	}

	/**
	 * The status choices depend on the current status: NOT APPROVED and CANCELLED only move between
	 * each other, OPEN can be closed, any other status offers NOT APPROVED or CLOSED.
	 */
	private void setVO(ReturnToVendorItemVO vo) {
		if (vo == null)
			return;
		// A null status becomes "" and gets the NOT APPROVED/CLOSED choices with no explicit
		// selection. Matching ignores case, and the selected value is upper-cased to match the
		// model.
		String status = vo.getStatus() == null ? "" : vo.getStatus();
		if (status.equalsIgnoreCase("NOT APPROVED") || status.equalsIgnoreCase("CANCELLED")) {
			txtStatus.setModel(new DefaultComboBoxModel(new String[] {"NOT APPROVED", "CANCELLED"}));
		} else if (status.equalsIgnoreCase("OPEN")) {
			txtStatus.setModel(new DefaultComboBoxModel(new String[] {"OPEN", "CLOSED"}));
		} else {
			txtStatus.setModel(new DefaultComboBoxModel(new String[] {"NOT APPROVED", "CLOSED"}));
		}
		if (!status.equals(""))
			txtStatus.setSelectedItem(status.toUpperCase());

		// The item's key must be present, since both key getters are called on it.
		txtRtvNumber.setText(vo.getPk().getReturnToVendorNumber());
		txtItemNumber.setText(vo.getPk().getReturnToVendorItemNumber());
		txtPart.setBB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
		txtRevision.setText(vo.getRevision());
		txtDwg.setText(vo.getDwg());
		txtDescription.setText(vo.getDescription());
		txtQuantity.setText(ClientUtil.getNumberString(vo.getQuantity()));
		txtUnit.setText(vo.getUnit());
		txtCostPerUnit.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCostPerUnit()));
		txtDiscount.setText(ClientUtil.getNumberString(vo.getDiscount()));
		txtTaxRate.setText(ClientUtil.getNumberString(vo.getTaxRate()));
		txtExtPrice.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getApNet()));
		txtDelivery.setSelectedDate(vo.getDelivery());
		txtRefDoc1.setText(vo.getRefDoc1());
		txtRefDoc2.setText(vo.getRefDoc2());
		txtNcrNumber.setText(vo.getNcrNumber());
		txtShipVia.setText(vo.getShipVia());
		txtComments.setText(vo.getItemComments());
		txtPrivateNotes.setText(vo.getItemPrivateNotes());
		mfgTable.initData(new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom()), vo);
	}

	/**
	 * The item number and the part are required; quantities, prices and percents must be numbers.
	 */
	private boolean isInputValid() {
		// The checks run in order and stop at the first failure with a message. Unlike the other
		// fields, the part field is not given focus.
		if (txtItemNumber.getText().trim().equals("")) {
			CommonUI.showMessage(this, PurchasingUtil.getString("UpdateRtvItemUI.ItemNumberRequired"));
			txtItemNumber.requestFocus();
			return false;
		}
		if (txtPart.getPartNumber() == null || txtPart.getPartNumber().trim().equals("")) {
			CommonUI.showMessage(this, PurchasingUtil.getString("UpdateRtvItemUI.PartRequired"));
			return false;
		}
		// Each field goes through toNumber, where empty counts as zero and commas are dropped. A
		// value such as "7x" returns null and stops validation with focus on that field.
		JTextField[] numbers = {txtQuantity, txtCostPerUnit, txtDiscount, txtTaxRate};
		for (int i = 0; i < numbers.length; i++) {
			if (toNumber(numbers[i].getText()) == null) {
				CommonUI.showMessage(this, PurchasingUtil.getString("UpdateRtvItemUI.NotANumber"));
				numbers[i].requestFocus();
				return false;
			}
		}
		return true;
	}

	/**
	 * Writes the fields back, with the net counted as quantity times cost less the discount
	 * percent, and the tax percent on the net.
	 */
	private void confirmAction() {
		// Trims the text fields first, so everything written back below is trimmed.
		ClientUtil.trimWindowTextFields(this);
		vo.getPk().setReturnToVendorItemNumber(txtItemNumber.getText());
		vo.setPartNumber(txtPart.getPartNumber());
		vo.setPartType(txtPart.getPartType());
		vo.setPartFrom(txtPart.getPartFrom());
		vo.setRevision(txtRevision.getText());
		vo.setDescription(txtDescription.getText());
		vo.setStatus(txtStatus.getSelectedItem().toString());
		// toNumber cannot return null here after validation, and an empty field stores zero.
		vo.setQuantity(toNumber(txtQuantity.getText()));
		vo.setUnit(txtUnit.getText());
		vo.setCostPerUnit(toNumber(txtCostPerUnit.getText()));
		vo.setDiscount(toNumber(txtDiscount.getText()));
		vo.setTaxRate(toNumber(txtTaxRate.getText()));
		// Quantity 2 at cost 50 gives a subtotal of 100.00. A 5 percent discount is 5.00, so the
		// net is 95.00. An 8 percent tax on the net is 7.60, giving a total of 102.60. Each
		// product is rounded half up to 2 decimals.
		BigDecimal sub = vo.getQuantity().multiply(vo.getCostPerUnit()).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal discount = sub.multiply(vo.getDiscount().movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal net = sub.subtract(discount);
		BigDecimal tax = net.multiply(vo.getTaxRate().movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		vo.setApNet(net);
		vo.setItemTotalTax(tax);
		vo.setApTotal(net.add(tax));
		vo.setDelivery(txtDelivery.getSelectedDate());
		vo.setRefDoc1(txtRefDoc1.getText());
		vo.setRefDoc2(txtRefDoc2.getText());
		vo.setNcrNumber(txtNcrNumber.getText());
		vo.setShipVia(txtShipVia.getText());
		vo.setItemComments(txtComments.getText());
		vo.setItemPrivateNotes(txtPrivateNotes.getText());
		vo.setReturnToVendorItemManufacturer(mfgTable.getCheckedData());
		// The window is closed before the parent table is updated.
		dispose();
		// In add mode the item becomes a new row. In edit mode the remembered row is repainted,
		// and if there is none, no row is repainted.
		if (isAdd)
			itemPane.table.addElement(vo);
		else if (node != null)
			node.updateUI();
		ClientUtil.scrollToLastEditRow(itemPane.table);
	}

	/**
	 * Returns ZERO for null, empty or blank text, and the parsed value with commas removed
	 * otherwise. It returns null when the rest is not a decimal number.
	 */
	private static BigDecimal toNumber(String text) {
		String value = text == null ? "" : text.replaceAll(",", "").trim();
		if (value.equals(""))
			return BigDecimal.ZERO;
		try {
			return new BigDecimal(value);
		} catch (NumberFormatException ex) {
			return null;
		}
	}
}
