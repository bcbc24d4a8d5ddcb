/*
 * Edits or adds one request-for-quote item in a dialog. The constructor records the item, the
 * parent item pane and the add flag, remembers the selected table row when editing, builds the
 * form and the manufacturer tab in init, then copies the item into the fields with setVO. Pressing
 * OK runs canCloseWithOK, then isInputValid, then confirmAction. confirmAction parses the fields
 * back into the same item object, recomputes its extended price, closes the window, and either
 * appends the item to the parent table or repaints the remembered row. The item object is shared
 * with the caller and is changed in place.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.RequestForQuoteItemVO;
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
 * Window that edits or adds one item of a request for quote being updated. On OK every field is
 * written back into the given RequestForQuoteItemVO; a new item is appended to the items table of
 * the update step, an edited one is repainted in place.
 */
public class UpdateRfqItemUI extends DefaultItemUPdatePane {

	/**
	 * Only the OK button gets a listener in this class; init wires it to validation and
	 * write-back.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
	JPanel mainPane = new JPanel(new BorderLayout());
	/**
	 * One row of two columns with a 10 pixel gap between them: leftPane holds identity and text
	 * fields, rightPane holds quantities, prices and shipping.
	 */
	JPanel generalPane = new JPanel(new GridLayout(1, 2, 10, 0));
	JPanel leftPane = new JPanel(new TableLayout(10, 0, true));
	JPanel rightPane = new JPanel(new TableLayout(10, 0, true));
	JTabbedPane tab = new JTabbedPane();
	/**
	 * Bound to the part pane in the constructor and filled by setVO. Its checked rows become the
	 * item's manufacturer list on OK.
	 */
	RFQItemMfgTable mfgTable = new RFQItemMfgTable();

	/**
	 * Display only: it is filled from the item's key but never written back.
	 */
	DisplayTextField txtRfqNumber = new DisplayTextField();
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
	 * Shows the stored extended price when the window opens. It is not refreshed while the user
	 * edits; confirmAction computes the new value directly into the item.
	 */
	DisplayTextField txtExtPrice = new DisplayTextField();
	JDatePicker txtDateRequired = new JDatePicker();
	JTextField txtDelay = new JTextField();
	JTextField txtShipVia = new JTextField();
	JTextArea txtComments = new JTextArea(3, 1);
	JTextArea txtPrivateNotes = new JTextArea(3, 1);

	/**
	 * The item being edited. confirmAction writes into this object, and in add mode the same
	 * object is appended to the parent table.
	 */
	RequestForQuoteItemVO vo = null;
	UWRfqItemPane itemPane = null;
	boolean isAdd;
	/**
	 * Set only in edit mode. It is the row that confirmAction repaints after the item has been
	 * changed.
	 */
	BB2Node node = null;

	/**
	 * Editing (isAdd false) works on the last selected row of the items table, which must exist.
	 */
	public UpdateRfqItemUI(RequestForQuoteItemVO vo, UWRfqItemPane itemPane, boolean isAdd) {
		super(itemPane);
		this.vo = vo;
		this.itemPane = itemPane;
		this.isAdd = isAdd;
		if (!isAdd) {
			// Taken before the window is shown, so the row repainted on OK is the one that was
			// selected when editing began.
			node = (BB2Node) itemPane.table.getDataBox().getSelectionModel().lastElement();
		}
		// Bound before setVO hands the item's part to this pane.
		txtPart.bindMfgTable(mfgTable);
		// The language comes from the parent document and is set only when the parent holds one.
		if (itemPane.vo != null) {
			txtPart.setLanguageCode(itemPane.vo.getLanguage());
		}
		// The layout must exist before setVO fills the fields. A null item leaves every field
		// empty.
		init();
		setTitle(PurchasingUtil.getString("UpdateRfqItemUI.Title"));
		setVO(vo);
		ClientUtil.setHighlightComponent(txtItemNumber);
		ClientUtil.setupWindow(this);
	}

	private void init() {
		this.setLayout(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
		generalPane.add(leftPane);
		generalPane.add(rightPane);

		addRow(leftPane, "UpdateRfqItemUI.RFQ", txtRfqNumber);
		addRow(leftPane, "UpdateRfqItemUI.Item", txtItemNumber);
		addRow(leftPane, "UpdateRfqItemUI.Part", txtPart);
		addRow(leftPane, "UpdateRfqItemUI.Revision", txtRevision);
		addRow(leftPane, "UpdateRfqItemUI.DWG", txtDwg);
		addRow(leftPane, "UpdateRfqItemUI.Description", new JScrollPane(txtDescription));
		addRow(leftPane, "UpdateRfqItemUI.Status", txtStatus);
		addRow(leftPane, "UpdateRfqItemUI.Comments", new JScrollPane(txtComments));

		addRow(rightPane, "UpdateRfqItemUI.Quantity", txtQuantity);
		addRow(rightPane, "UpdateRfqItemUI.Unit", txtUnit);
		addRow(rightPane, "UpdateRfqItemUI.CostPerUnit", txtCostPerUnit);
		addRow(rightPane, "UpdateRfqItemUI.Discount", txtDiscount);
		addRow(rightPane, "UpdateRfqItemUI.TaxRate", txtTaxRate);
		addRow(rightPane, "UpdateRfqItemUI.ExtPrice", txtExtPrice);
		addRow(rightPane, "UpdateRfqItemUI.DateRequired", txtDateRequired);
		addRow(rightPane, "UpdateRfqItemUI.Delay", txtDelay);
		addRow(rightPane, "UpdateRfqItemUI.ShipVia", txtShipVia);
		addRow(rightPane, "UpdateRfqItemUI.PrivateNotes", new JScrollPane(txtPrivateNotes));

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
				// On invalid input the window stays open and isInputValid has already shown a
				// message.
				if (!isInputValid())
					return;
				confirmAction();
			}
		});
	}

	/**
	 * Adds the localized label and then its field, so each label sits directly before the field it
	 * names.
	 */
	private void addRow(JPanel pane, String key, java.awt.Component field) {
		pane.add(new JLabel(PurchasingUtil.getString(key)));
		pane.add(field);
	}

	/**
	 * The status choices depend on the current status: NOT APPROVED and CANCELLED only move between
	 * each other, OPEN can be closed, any other status offers NOT APPROVED or CLOSED.
	 */
	private void setVO(RequestForQuoteItemVO vo) {
		if (vo == null)
			return;
		// A null status becomes "", which falls to the last branch and offers NOT APPROVED or
		// CLOSED with no explicit selection. Matching ignores case: "open" gets the OPEN/CLOSED
		// model and selects "OPEN".
		String status = vo.getStatus() == null ? "" : vo.getStatus();
		if (status.equalsIgnoreCase("NOT APPROVED") || status.equalsIgnoreCase("CANCELLED")) {
			txtStatus.setModel(new DefaultComboBoxModel(new String[] {"NOT APPROVED", "CANCELLED"}));
		} else if (status.equalsIgnoreCase("OPEN")) {
			txtStatus.setModel(new DefaultComboBoxModel(new String[] {"OPEN", "CLOSED"}));
		} else {
			txtStatus.setModel(new DefaultComboBoxModel(new String[] {"NOT APPROVED", "CLOSED"}));
		}
		// The stored status is upper-cased so that it matches the upper-case choices of the model.
		if (!status.equals(""))
			txtStatus.setSelectedItem(status.toUpperCase());

		// The item's key must be present, since both key getters are called on it.
		txtRfqNumber.setText(vo.getPk().getRequestForQuoteNumber());
		txtItemNumber.setText(vo.getPk().getRequestForQuoteItemNumber());
		txtPart.setBB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
		txtRevision.setText(vo.getRevision());
		txtDwg.setText(vo.getDwg());
		txtDescription.setText(vo.getDescription());
		txtQuantity.setText(ClientUtil.getNumberString(vo.getQuantity()));
		txtUnit.setText(vo.getUnit());
		txtCostPerUnit.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCostPerUnit()));
		txtDiscount.setText(ClientUtil.getNumberString(vo.getDiscount()));
		txtTaxRate.setText(ClientUtil.getNumberString(vo.getTaxRate()));
		txtExtPrice.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getExtentPrice()));
		txtDateRequired.setSelectedDate(vo.getDateRequired());
		// The int delay is shown in plain digits, which is the form isInputValid demands on OK.
		txtDelay.setText(String.valueOf(vo.getDelay()));
		txtShipVia.setText(vo.getShipVia());
		txtComments.setText(vo.getRfqItemComments());
		txtPrivateNotes.setText(vo.getRfqItemPrivateNotes());
		mfgTable.initData(new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom()), vo);
	}

	/**
	 * The item number and the part are required; quantities, prices and percents must be numbers.
	 */
	private boolean isInputValid() {
		// The checks run in order and stop at the first failure, after showing a message and, for
		// most fields, moving focus to the field at fault.
		if (txtItemNumber.getText().trim().equals("")) {
			CommonUI.showMessage(this, PurchasingUtil.getString("UpdateRfqItemUI.ItemNumberRequired"));
			txtItemNumber.requestFocus();
			return false;
		}
		if (txtPart.getPartNumber() == null || txtPart.getPartNumber().trim().equals("")) {
			CommonUI.showMessage(this, PurchasingUtil.getString("UpdateRfqItemUI.PartRequired"));
			return false;
		}
		// Each field goes through toNumber. An empty field counts as zero and commas are dropped,
		// so "1,250.5" passes as 1250.5, while "12a" gives null and stops validation at that
		// field.
		JTextField[] numbers = {txtQuantity, txtCostPerUnit, txtDiscount, txtTaxRate};
		for (int i = 0; i < numbers.length; i++) {
			if (toNumber(numbers[i].getText()) == null) {
				CommonUI.showMessage(this, PurchasingUtil.getString("UpdateRfqItemUI.NotANumber"));
				numbers[i].requestFocus();
				return false;
			}
		}
		// An optional minus sign and digits only, so "-3" passes while "3.5" or "" fails. This
		// keeps the parseInt in confirmAction to signed digit strings.
		if (!txtDelay.getText().trim().matches("-?[0-9]+")) {
			CommonUI.showMessage(this, PurchasingUtil.getString("UpdateRfqItemUI.NotANumber"));
			txtDelay.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * Writes the fields back, with the extended price counted as quantity times cost less the
	 * discount percent.
	 */
	private void confirmAction() {
		// Trims the text fields first, so every value written back below is trimmed.
		ClientUtil.trimWindowTextFields(this);
		vo.getPk().setRequestForQuoteItemNumber(txtItemNumber.getText());
		vo.setPartNumber(txtPart.getPartNumber());
		vo.setPartType(txtPart.getPartType());
		vo.setPartFrom(txtPart.getPartFrom());
		vo.setRevision(txtRevision.getText());
		vo.setDescription(txtDescription.getText());
		vo.setStatus(txtStatus.getSelectedItem().toString());
		// toNumber cannot return null here because isInputValid has already checked these four
		// fields, and an empty field stores zero.
		vo.setQuantity(toNumber(txtQuantity.getText()));
		vo.setUnit(txtUnit.getText());
		vo.setCostPerUnit(toNumber(txtCostPerUnit.getText()));
		vo.setDiscount(toNumber(txtDiscount.getText()));
		vo.setTaxRate(toNumber(txtTaxRate.getText()));
		// Quantity 3 at cost 12.345 gives 37.035, rounded half up to 37.04. A 10 percent discount
		// is 37.04 × 0.10 = 3.704, rounded to 3.70, so the extended price is 33.34. Tax is not
		// included.
		BigDecimal sub = vo.getQuantity().multiply(vo.getCostPerUnit()).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal discount = sub.multiply(vo.getDiscount().movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		vo.setExtentPrice(sub.subtract(discount));
		vo.setDateRequired(txtDateRequired.getSelectedDate());
		vo.setDelay(Integer.parseInt(txtDelay.getText().trim()));
		vo.setShipVia(txtShipVia.getText());
		vo.setRfqItemComments(txtComments.getText());
		vo.setRfqItemPrivateNotes(txtPrivateNotes.getText());
		vo.setRequestForQuoteItemManufacturer(mfgTable.getCheckedData());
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
	 * otherwise, so "1,000" gives 1000. It returns null when the remaining text is not a decimal
	 * number.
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
