/*
 * Builds the general-information panel for editing one purchase order item and keeps its fields
 * consistent while the user types. The constructor reads the parent's item VO, points both
 * reference-document lists at the order, item and part, chooses the status choices from the stored
 * status, and then calls init to lay out two columns of labelled fields and attach listeners.
 * setVO fills the fields from a VO. While it loads them, it raises the isUpdate flag so the date
 * listeners do not rewrite the dates. isCanClosed validates the form in a fixed order and stops at
 * the first failing check. updateArrivalDate keeps ship date, days and arrival date in step, and
 * the PO unit fields drive the ordered quantity.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.BB2RefDocListPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartEditBrowersPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import twaver.swing.LabelValueLayout;

public class UpdatePurchaseOrderItemGeneralPane extends JPanel {

	JPanel leftPane = new JPanel();
	JPanel rightPane = new JPanel();
	TableLayout leftPaneLayout = new TableLayout(10, 0, true);
	TableLayout rightPaneLayout = new TableLayout(10, 0, true);
	JLabel lbPONumber = new JLabel();
	DisplayTextField txtPONumber = new DisplayTextField();
	JLabel lbItemNumber = new JLabel();
	JTextField txtItemNumber = new JTextField();
	JLabel lbPart = new JLabel();
	JLabel lbRevision = new JLabel();
	JPanel jPanel1 = new JPanel();
	JLabel lbDescription = new JLabel();
	JTextArea txtDescription = new JTextArea(3, 1);
	JLabel lbShipDate = new JLabel();
	JLabel lbStatus = new JLabel();
	/**
	 * Starts with OPEN and CLOSED, but every branch of the constructor replaces this model with
	 * one chosen from the item's stored status.
	 */
	GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(
			new String[] { "OPEN", "CLOSED" });
	JLabel lbComments = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea txtComments = new JTextArea();
	JLabel lbQtyOrdered = new JLabel();
	JTextField txtQtyOrdered = new JTextField();
	JLabel lbQtyReceived = new JLabel();
	DisplayTextField txtQtyReceived = new DisplayTextField();
	JLabel lbUnit = new JLabel();
	JTextField txtUnit = new JTextField();
	JCheckBox cbEnablePoUnit = new JCheckBox(
			PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.EnablePoUnit"));
	JTextField txtPoUnit = new JTextField();
	JTextField txtPoUnitTransferRate = new JTextField();
	JTextField txtPoUnitQty = new JTextField();
	JLabel lbPricePerUnit = new JLabel();
	JPanel discountPane = new JPanel();
	JLabel lbExtPrice = new JLabel();
	JPanel taxPane = new JPanel();
	JLabel lbRefDoc2 = new JLabel();
	BB2RefDocListPane txtRefDoc2 = new BB2RefDocListPane(false, false, false, false);
	/**
	 * Choosing a part through the browser pushes the picked part number and type into the second
	 * reference-document list, so its part key follows the part field rather than staying at the
	 * one set in the constructor.
	 */
	PartEditBrowersPane txtPart = new PartEditBrowersPane() {
		@Override
		public void onClick() {
			txtRefDoc2.setPartPK(txtPart.getPartNumber(), txtPart.getPartType());
		}
	};
	JLabel lbPrivateNotes = new JLabel();
	JScrollPane jScrollPane2 = new JScrollPane();
	JTextArea txtPrivateNotes = new JTextArea();
	BorderLayout borderLayout1 = new BorderLayout();
	JTextField txtRevision = new JTextField();
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel lbDWG = new JLabel();
	DisplayTextField txtDwg = new DisplayTextField();
	JDatePicker txtShipDate = new JDatePicker();
	/**
	 * One row of six columns holding the ship date, a plus sign, the days field, its label, the
	 * arrival-date label and the arrival date, filled in init with "column,row" constraints such
	 * as "0,0".
	 */
	JPanel shipDateAndArrivalDatePane = new JPanel(new TableLayoutEx(new double[] { -1.0,
			-2.0, -2.0, -2.0, -2.0,
			-1.0 }, new double[] { -2.0 }, 2, 0));
	JTextField txtDays = new JTextField();
	BorderLayout borderLayout5 = new BorderLayout();
	JTextField txtPricePerUnit = new JTextField();
	JPanel pricePane = new JPanel(new BorderLayout());
	JLabel lbPriceCurrency = new JLabel("   ");
	JLabel lbTaxPriceCurrency = new JLabel("  ");
	JPanel discountTotalPane = new JPanel();
	BorderLayout borderLayout6 = new BorderLayout();
	JLabel jLabel20 = new JLabel();
	JTextField txtDiscount = new JTextField();
	BorderLayout borderLayout7 = new BorderLayout();
	JTextField txtExtPrice = new DisplayTextField();
	JPanel taxTotalPane = new JPanel();
	BorderLayout borderLayout8 = new BorderLayout();
	JLabel jLabel21 = new JLabel();
	JTextField txtTaxRate = new JTextField();
	JTextField txtTaxTotal = new DisplayTextField();
	JLabel lbShipStatus = new JLabel(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.ShippingStatus"));
	JLabel lbShipVia = new JLabel(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.ShipVia"));
	DisplayTextField txtShipStatus = new DisplayTextField();
	JTextField txtShipVia = new JTextField();

	JLabel lbOriginalDate = new JLabel(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.OriginalDate"));
	JDatePicker txtOriginalDate = new JDatePicker();
	JLabel lbDiscTotal = new JLabel(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.TotalDisc"));
	JTextField txtDiscountTotal = new DisplayTextField();
	JTextField txtItemGrandTotal = new DisplayTextField();
	JLabel lbRefDoc1 = new JLabel();

	/**
	 * Display-only net price that starts at 0.0000; it is one of the fields handed to
	 * ClientUtil.setupPriceInteraction in init.
	 */
	JTextField txtNetPrice = new DisplayTextField("0.0000");

	/**
	 * The item being edited, taken from the parent in the constructor; isCanClosed reverts the
	 * status combo to its status, while setVO works on its own parameter and leaves this field
	 * unchanged.
	 */
	PurchaseOrderItemVO vo = null;
	JButton btnChangeTime = new BB2UIButton(IconStore.REFRESH_ICON);
	JPanel originalPane = new JPanel(new BorderLayout());
	JDatePicker txtArrivalDate = new JDatePicker();

	/**
	 * Raised while code rather than the user is changing the days and date fields; the date
	 * listeners read it through isUpdate so that such a change does not start another
	 * recalculation.
	 */
	boolean isUpdate = false;
	/**
	 * Supplies the item VO, the item pane whose approved date and item table are consulted, the
	 * node passed to the duplicate item-number lookup, and the owner for server error dialogs.
	 */
	UpdatePurchaseOrderItemUI parent = null;
	JPanel poUnitPane = new JPanel();

	JCheckBox cbIncludeTax = new JCheckBox(
			PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.IncludeTax"));
	JTextField txtIncludeTaxCost = new JTextField();

	BB2RefDocListPane txtRefDoc1 = new BB2RefDocListPane(true, true);

	/**
	 * Background given to the part editor, ordered quantity, price, discount, tax rate, PO unit
	 * quantity and both date editors; it is read from company settings once, when the panel is
	 * created.
	 */
	private Color importantFieldColor = CompanySettingsUtil.getChangedApprovalColor(this);

	/**
	 * parent.vo must already be set, because its keys and part are read here before any component
	 * is laid out; both reference-document lists get the same order number, item number and part.
	 */
	public UpdatePurchaseOrderItemGeneralPane(UpdatePurchaseOrderItemUI parent) {
		this.parent = parent;
		this.vo = parent.vo;
		txtRefDoc1.setOrderNumber(vo.getPk().getPurchaseOrderNumber(),
				vo.getPk().getPurchaseOrderItemNumber());
		txtRefDoc1.setPartPK(vo.getPartNumber(), vo.getPartType());
		txtRefDoc2.setOrderNumber(vo.getPk().getPurchaseOrderNumber(),
				vo.getPk().getPurchaseOrderItemNumber());
		txtRefDoc2.setPartPK(vo.getPartNumber(), vo.getPartType());

		// Limits the statuses the user may switch to: an unapproved or cancelled item can only
		// move between NOT APPROVED and CANCELLED, and an open item only between OPEN and CLOSED.
		if (vo.getStatus().equalsIgnoreCase("NOT APPROVED")) {
			txtStatus.setModel(new DefaultComboBoxModel<>(
					new String[] { "NOT APPROVED", "CANCELLED" }));
		} else if (vo.getStatus().equalsIgnoreCase("CANCELLED")) {
			txtStatus.setModel(new DefaultComboBoxModel<>(
					new String[] { "NOT APPROVED", "CANCELLED" }));
		} else if (vo.getStatus().equalsIgnoreCase("OPEN")) {
			txtStatus.setModel(new DefaultComboBoxModel<>(new String[] {
					"OPEN", "CLOSED"
			}));
		} else {
			// Any other stored status, such as CLOSED, is offered OPEN/CLOSED once the item pane's
			// VO has an approved date, and NOT APPROVED/CLOSED while it has none.
			if (ClientUtil.isNullObject(parent.itemPane.vo.getApprovedDate())) {
				txtStatus.setModel(new DefaultComboBoxModel<>(
						new String[] { "NOT APPROVED", "CLOSED" }));
			} else {
				txtStatus.setModel(new DefaultComboBoxModel<>(new String[] {
						"OPEN", "CLOSED"
				}));
			}

		}
		init();
		ClientUtil.setHighlightComponent(txtItemNumber);
	}

	/**
	 * Lays the panel out as two grid columns, fills each with label/field pairs, and then attaches
	 * the PO unit checkbox, status, copy-date and shared date listeners. setVO raises the update
	 * flag because of the date listeners added here.
	 */
	private void init() {
		GridLayout layout = new GridLayout();
		layout.setColumns(2);
		layout.setHgap(10);
		setLayout(layout);

		txtPart.bindParentComponent(txtDescription, txtRevision, txtDwg);
		txtPart.setPartFormEnable(false);
		txtPart.getPartEditor().setBackground(importantFieldColor);

		leftPane.setLayout(leftPaneLayout);
		rightPane.setLayout(rightPaneLayout);
		lbPONumber.setText(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.PONumber"));

		lbItemNumber
				.setText(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.ItemNumber"));

		lbPart.setText(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.Part"));
		lbRevision.setText(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.Revision"));
		lbDescription
				.setText(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.Description"));
		txtDescription.setLineWrap(true);
		lbShipDate.setText(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.ShipDate"));
		// Ship date, ordered quantity and price per unit are marked as required; isCanClosed
		// checks the ship date and validates these numbers.
		ClientUtil.setRequisiteLabel(lbShipDate);
		lbStatus.setText(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.Status"));
		lbComments.setText(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.Comments"));
		lbQtyOrdered
				.setText(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.QtyOrdered"));
		ClientUtil.setRequisiteLabel(lbQtyOrdered);
		lbQtyReceived
				.setText(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.QtyReceived"));
		lbUnit.setText(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.Unit"));
		lbPricePerUnit.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.PriceUnit"));
		ClientUtil.setRequisiteLabel(lbPricePerUnit);
		lbExtPrice.setText(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.ExtPrice"));
		lbRefDoc2.setText(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.RefDoc2"));
		lbPrivateNotes.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.PrivateNotes"));
		lbRefDoc1.setText(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.RefDoc1"));

		txtComments.setLineWrap(true);
		txtComments.setRows(3);
		txtComments.setWrapStyleWord(true);
		txtPrivateNotes.setLineWrap(true);
		txtPrivateNotes.setRows(3);
		txtPrivateNotes.setWrapStyleWord(true);
		jPanel1.setLayout(borderLayout1);
		jPanel5.setLayout(borderLayout2);
		lbDWG.setText(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.DWG"));
		txtDwg.setPreferredSize(new Dimension(50, 22));
		borderLayout1.setHgap(5);
		borderLayout2.setHgap(5);
		txtDays.setPreferredSize(new Dimension(30, 22));
		txtDays.setHorizontalAlignment(JTextField.RIGHT);
		discountPane.setLayout(borderLayout5);
		discountTotalPane.setLayout(borderLayout6);
		jLabel20.setText(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.Disc"));
		txtDiscount.setPreferredSize(new Dimension(60, 22));
		txtDiscount.setHorizontalAlignment(JTextField.RIGHT);
		txtDiscount.setBackground(importantFieldColor);
		borderLayout6.setHgap(5);
		borderLayout5.setHgap(5);
		taxPane.setLayout(borderLayout7);
		taxTotalPane.setLayout(borderLayout8);
		jLabel21.setText(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.Tax"));
		txtTaxRate.setPreferredSize(new Dimension(60, 22));
		txtTaxRate.setHorizontalAlignment(JTextField.RIGHT);
		txtTaxRate.setBackground(importantFieldColor);
		borderLayout8.setHgap(5);
		borderLayout7.setHgap(5);
		txtQtyReceived.setEditable(false);
		this.setBorder(ClientUtil.createTitleBorder(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.GeneralInformation"),
				new Insets(3, 10, 10, 10)));

		this.add(leftPane, null);
		leftPane.add(lbPONumber, null);
		leftPane.add(txtPONumber, null);
		leftPane.add(lbItemNumber, null);
		leftPane.add(txtItemNumber, null);
		leftPane.add(lbPart, null);
		leftPane.add(txtPart, null);
		leftPane.add(lbRevision, null);

		leftPane.add(jPanel1, null);
		jPanel1.add(txtRevision, BorderLayout.CENTER);
		jPanel1.add(jPanel5, BorderLayout.EAST);
		jPanel5.add(lbDWG, BorderLayout.WEST);
		jPanel5.add(txtDwg, BorderLayout.CENTER);
		leftPane.add(lbDescription, null);
		leftPane.add(new JScrollPane(txtDescription), null);
		leftPane.add(lbShipDate, null);
		leftPane.add(shipDateAndArrivalDatePane, null);

		shipDateAndArrivalDatePane.add(txtShipDate, "0,0");
		shipDateAndArrivalDatePane.add(new JLabel("+"), "1,0");
		shipDateAndArrivalDatePane.add(txtDays, "2,0");
		shipDateAndArrivalDatePane.add(new JLabel(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.Days")), "3,0");
		shipDateAndArrivalDatePane.add(new JLabel("= "
				+ PurchasingUtil.getString("PurchaseOrderItemsTable.ArrivalDate") + ":"), "4,0");
		shipDateAndArrivalDatePane.add(txtArrivalDate, "5,0");

		txtShipDate.getEditor().getEditorComponent().setBackground(importantFieldColor);
		txtArrivalDate.getEditor().getEditorComponent().setBackground(importantFieldColor);
		leftPane.add(lbOriginalDate, null);
		originalPane.add(txtOriginalDate);
		originalPane.add(btnChangeTime, BorderLayout.EAST);

		btnChangeTime.setToolTipText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.ChangethisTimetoShipDate"));
		leftPane.add(originalPane, null);
		leftPane.add(lbStatus, null);
		leftPane.add(txtStatus, null);
		leftPane.add(lbRefDoc1, null);
		leftPane.add(txtRefDoc1, null);
		leftPane.add(lbComments, null);
		leftPane.add(jScrollPane1, null);
		jScrollPane1.getViewport().add(txtComments, null);
		this.add(rightPane, null);
		rightPane.add(lbQtyOrdered, null);
		rightPane.add(txtQtyOrdered, null);
		txtQtyOrdered.setBackground(importantFieldColor);
		rightPane.add(lbQtyReceived, null);
		rightPane.add(txtQtyReceived, null);
		rightPane.add(lbUnit, null);

		// The checkbox sits beside the base unit; the PO unit box added below it is shown only
		// while the box is ticked.
		JPanel unitPane = new JPanel(new BorderLayout(10, 0));
		unitPane.add(cbEnablePoUnit, BorderLayout.EAST);
		unitPane.add(txtUnit, BorderLayout.CENTER);

		rightPane.add(unitPane, null);
		rightPane.add(new JLabel(" "));
		poUnitPane.setBorder(ClientUtil.createTitleBorder("", new Insets(5, 5, 5, 5)));
		poUnitPane.setBackground(ColorStore.BACKGROUND_ADD_PANE);
		poUnitPane.setLayout(new LabelValueLayout(10, 0, false));
		poUnitPane.add(new JLabel(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.PoUnit")));
		poUnitPane.add(txtPoUnit);
		poUnitPane.add(new JLabel(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.PoUnitTransRate")));
		poUnitPane.add(txtPoUnitTransferRate);
		poUnitPane.add(new JLabel(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.PoUnitQty")));
		poUnitPane.add(txtPoUnitQty);
		txtPoUnitQty.setBackground(importantFieldColor);
		rightPane.add(poUnitPane);
		// Ticking switches entry to PO units and makes the ordered quantity read-only. If the rate
		// and PO quantity already parse, the quantity is recomputed as rate × PO quantity, e.g.
		// rate 12 and PO quantity 5 give 60. Otherwise the rate is reset to 1 and the PO quantity
		// copies the current ordered quantity, so both views agree. Unticking only hides the box
		// and re-enables the quantity.
		cbEnablePoUnit.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				poUnitPane.setVisible(cbEnablePoUnit.isSelected());
				txtQtyOrdered.setEnabled(!cbEnablePoUnit.isSelected());
				if (cbEnablePoUnit.isSelected()) {
					if (ClientUtil.isDoubleDigit(txtPoUnitTransferRate.getText(), false)
							&& ClientUtil.isDoubleDigit(txtPoUnitQty.getText(), false)) {
						txtQtyOrdered.setText(ClientUtil
								.getNumberString(new BigDecimal(StringUtil
										.removeLastColon(txtPoUnitTransferRate.getText()))
										.multiply(new BigDecimal(StringUtil
												.removeLastColon(txtPoUnitQty.getText())))));
					} else {
						txtPoUnitTransferRate.setText("1");
						txtPoUnitQty.setText(txtQtyOrdered.getText());
					}
				}
			}
		});
		rightPane.add(lbPricePerUnit, null);
		pricePane.add(txtPricePerUnit);
		txtPricePerUnit.setBackground(importantFieldColor);
		pricePane.add(lbPriceCurrency, BorderLayout.EAST);
		rightPane.add(pricePane, null);
		rightPane.add(new JLabel(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.CostWithTax")), null);
		JPanel taxPricePane = new JPanel(new BorderLayout());
		taxPricePane.add(txtIncludeTaxCost);
		taxPricePane.add(lbTaxPriceCurrency, BorderLayout.EAST);
		rightPane.add(taxPricePane, null);

		rightPane.add(new JLabel(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.Discount")), null);
		rightPane.add(discountPane, null);

		rightPane.add(new JLabel(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.NetPrice")));
		rightPane.add(txtNetPrice);

		// Quantity, price, discount, discount total, net price, extended price, tax rate, tax
		// total, grand total and tax-inclusive cost are handed over together; the argument order
		// must match what setupPriceInteraction expects.
		ClientUtil.setupPriceInteraction(txtQtyOrdered, txtPricePerUnit, txtDiscount,
				txtDiscountTotal, txtNetPrice, txtExtPrice, txtTaxRate, txtTaxTotal,
				txtItemGrandTotal, txtIncludeTaxCost);
		discountPane.add(txtDiscount, BorderLayout.CENTER);
		discountPane.add(discountTotalPane, BorderLayout.EAST);
		discountTotalPane.add(lbDiscTotal, BorderLayout.WEST);
		ClientUtil.setPreferredWidth(txtDiscountTotal, 80);
		discountTotalPane.add(txtDiscountTotal, BorderLayout.CENTER);

		rightPane.add(lbExtPrice, null);
		rightPane.add(txtExtPrice, null);
		rightPane.add(new JLabel(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.TaxRate")), null);
		rightPane.add(taxPane, null);
		taxPane.add(txtTaxRate, BorderLayout.CENTER);
		taxPane.add(taxTotalPane, BorderLayout.EAST);
		taxTotalPane.add(new JLabel(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.TaxTotal")), BorderLayout.WEST);
		taxTotalPane.add(txtTaxTotal, BorderLayout.CENTER);
		ClientUtil.setPreferredWidth(txtTaxTotal, 80);
		taxTotalPane.add(txtTaxTotal, BorderLayout.CENTER);
		rightPane.add(new JLabel(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.ItemGrandTotal")), null);
		rightPane.add(txtItemGrandTotal, null);

		rightPane.add(lbShipStatus, null);
		rightPane.add(txtShipStatus, null);
		rightPane.add(lbShipVia, null);
		rightPane.add(txtShipVia, null);

		rightPane.add(lbRefDoc2, "1,0");
		rightPane.add(txtRefDoc2, "2,0");
		rightPane.add(lbPrivateNotes, null);
		rightPane.add(jScrollPane2, null);
		jScrollPane2.getViewport().add(txtPrivateNotes, null);

		// Picking CLOSED runs the whole validation in isCanClosed, and a failure moves focus back
		// to the combo. Only the quantity-mismatch check inside isCanClosed also puts the
		// selection back to the stored status.
		txtStatus.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED
						&& e.getItem().toString().equalsIgnoreCase("CLOSED")) {
					if (!isCanClosed()) {
						txtStatus.requestFocus();
						return;
					}
				}
			}
		});
		// Copies whatever ship date is selected, including none, into the original date.
		btnChangeTime.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				txtOriginalDate.setSelectedDate(txtShipDate.getSelectedDate());
			}

		});
		// Shared by the days field and both date editors. Events that arrive while isUpdate is
		// true come from updateArrivalDate or setVO writing these fields and are ignored, which
		// stops the ship and arrival dates from updating each other in a loop.
		DocumentListener l = new DocumentListener() {

			@Override
			public void changedUpdate(DocumentEvent e) {
				if (!isUpdate()) {
					updateArrivalDate(e);
				}
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				if (!isUpdate()) {
					updateArrivalDate(e);
				}
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				if (!isUpdate()) {
					updateArrivalDate(e);
				}
			}

		};
		// The date pickers' editors are cast to JTextField so their documents can be observed; the
		// cast fails if the editor is another component type.
		txtDays.getDocument().addDocumentListener(l);
		((JTextField) txtArrivalDate.getEditor()).getDocument().addDocumentListener(l);
		((JTextField) txtShipDate.getEditor()).getDocument().addDocumentListener(l);
	}

	/**
	 * Recomputes one date from the other and the days count, depending on which document fired. A
	 * change in days or arrival date sets the ship date to arrival minus days, and a change in
	 * ship date sets the arrival to ship plus days. The flag is raised first so the date written
	 * here does not re-enter this method.
	 */
	private void updateArrivalDate(DocumentEvent e) {
		setUpdate(true);
		int days = 0;
		try {
			// Commas are stripped first, so "1,200" parses as 1200. An empty or non-integer days
			// field leaves both dates alone and lowers the flag before returning, so later edits
			// are still handled.
			days = Integer.parseInt(txtDays.getText().replaceAll(",", ""));
		} catch (NumberFormatException e1) {
			setUpdate(false);
			return;
		}
		if (e.getDocument().equals(txtDays.getDocument())
				|| e.getDocument().equals(((JTextField) txtArrivalDate.getEditor()).getDocument())) {
			// Editing the days keeps the arrival date fixed and moves the ship date by the negated
			// count; nothing changes until an arrival date is selected.
			if (txtArrivalDate.getSelectedDate() != null) {
				txtShipDate
						.setSelectedDate(BB2Util.getDateAfter(txtArrivalDate.getSelectedDate(), 0
								- days));
			}
		} else if (e.getDocument().equals(((JTextField) txtShipDate.getEditor()).getDocument())) {
			// Editing the ship date moves the arrival date forward by the days count; with no ship
			// date, the arrival date is left untouched.
			if (txtShipDate.getSelectedDate() != null) {
				txtArrivalDate
						.setSelectedDate(BB2Util.getDateAfter(txtShipDate.getSelectedDate(), days));
			}
		}
		setUpdate(false);
	}

	/**
	 * Validates the form in this order: ship date present, quantity, price, integer days, tax
	 * rate, PO unit quantity and rate, discount, a positive rate, a fully received quantity when
	 * CLOSED, an existing part, a unique item number, and reference documents for NA parts. It
	 * returns false at the first failure, usually after a message or a focus move.
	 */
	boolean isCanClosed() {
		// Trims the text fields first, so the checks below and the comma-stripping BigDecimal
		// parse see no surrounding blanks.
		ClientUtil.trimWindowTextFields(this);
		if (txtShipDate.getSelectedDate() == null) {
			CommonUI.showMessage(this, PurchasingUtil
					.getString("UpdatePurchaseOrderItemGeneralPane.ShipDatecanbeempty"));
			txtShipDate.requestFocus();
			return false;
		}

		// Each numeric check receives the field's label text with its trailing colon removed,
		// together with the field and this panel.
		if (!ClientUtil.isDoubleDigit(StringUtil
				.removeLastColon(PurchasingUtil
						.getString("UpdatePurchaseOrderItemGeneralPane.QtyOrdered")), txtQtyOrdered,
				this)) {
			return false;
		}

		if (!ClientUtil.isDoubleDigit(StringUtil
				.removeLastColon(PurchasingUtil
						.getString("UpdatePurchaseOrderItemGeneralPane.PriceUnit")),
				txtPricePerUnit, this)) {
			return false;
		}

		if (!ClientUtil.isInteger(
				StringUtil.removeLastColon(PurchasingUtil
						.getString("UpdatePurchaseOrderItemGeneralPane.Days")), txtDays, this)) {
			return false;
		}

		if (!ClientUtil.isDoubleDigit(StringUtil
				.removeLastColon(PurchasingUtil
						.getString("UpdatePurchaseOrderItemGeneralPane.TaxRate")), txtTaxRate,
				this)) {
			return false;
		}

		if (!ClientUtil.isDoubleDigit(StringUtil
				.removeLastColon(PurchasingUtil
						.getString("UpdatePurchaseOrderItemGeneralPane.PoUnitQty")), txtPoUnitQty,
				this)) {
			return false;
		}
		if (!ClientUtil.isDoubleDigit(StringUtil
				.removeLastColon(PurchasingUtil
						.getString("UpdatePurchaseOrderItemGeneralPane.PoUnitTransRate")),
				txtPoUnitTransferRate, this)) {
			return false;
		}

		// Discount must also fall between the bounds passed as BigDecimal.ZERO and TEN × TEN, that
		// is 0 to 100.
		if (!ClientUtil.isDoubleDigit(
				StringUtil.removeLastColon(PurchasingUtil
						.getString("UpdatePurchaseOrderItemGeneralPane.Discount")), txtDiscount,
				this, false, true, BigDecimal.ZERO, BigDecimal.TEN.multiply(BigDecimal.TEN))) {
			return false;
		}

		// A rate that parses but is zero or negative is rejected; the ordered quantity is rate ×
		// PO quantity, and setVO divides by the rate.
		if (ClientUtil.getStringBigDeciaml(txtPoUnitTransferRate.getText())
				.compareTo(BigDecimal.ZERO) <= 0) {
			CommonUI.showMessage(this, PurchasingUtil
					.getString("UpdatePurchaseOrderItemGeneralPane.Ratecannotzero"));
			return false;
		}

		// Closing requires the ordered and received quantities to be numerically equal after
		// commas are stripped, so "1,000" and "1000.00" match. On a mismatch the combo goes back
		// to the stored status.
		if (txtStatus.getSelectedItem().toString().equalsIgnoreCase("CLOSED")) {
			if (new BigDecimal(txtQtyOrdered.getText().trim().replaceAll(",", ""))
					.compareTo(new BigDecimal(txtQtyReceived.getText().trim().replaceAll(",", ""))) != 0) {
				CommonUI.showMessage(this,
						PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.q"));
				txtStatus.setSelectedItem(vo.getStatus());
				return false;
			}
		}
		if (!PartActionManager.isBB2PartExistent(txtPart.getTxtPartNumber(), txtPart.getPartType(),
				txtPart.getPartFrom(), true)) {
			return false;
		}
		// Looks up the item-number column of the parent's item table, passing parent.node, and
		// rejects a number that is already present.
		if (parent.itemPane.table.isValueExist("pk.purchaseOrderItemNumber",
				txtItemNumber.getText(), parent.node, true)) {
			CommonUI.showMessage(this, PurchasingUtil
					.getString("UpdatePurchaseOrderItemGeneralPane.POitemalreadyexist"));
			txtItemNumber.requestFocus();
			return false;

		}
		// An NA part number, compared ignoring case, needs at least one entry in the second
		// reference-document list whenever PurchaseOrderItemActionManager.isUsePOOfNARel() is on.
		Iterator it = txtRefDoc2.getRefDocs().iterator();
		if (txtPart.getPartNumber().equalsIgnoreCase("NA")
				&& PurchaseOrderItemActionManager.isUsePOOfNARel() && !it.hasNext()) {
			ClientUtil.showMessage(this,
					PurchasingUtil.getString("UpdatePurchaseOrderItemUI.POOfNARelation"));
			txtRefDoc2.requestFocus();
			return false;

		}
		return true;
	}

	/**
	 * Loads the fields from the given VO, uses currency for both price labels, and uses isPO to
	 * choose which server is asked whether the item exists. A null VO is ignored. The update flag
	 * stays raised for the whole load, so the days, ship and arrival dates show as stored instead
	 * of being recomputed from one another.
	 */
	public void setVO(PurchaseOrderItemVO vo, String currency, boolean isPO) {
		if (vo == null) {
			return;
		}
		setUpdate(true);
		txtArrivalDate.setSelectedDate(vo.getArriveDate());
		txtComments.setText(vo.getItemComments());
		txtDays.setText(Integer.toString(vo.getDelayDays()));
		txtDescription.setText(vo.getDescription());
		txtDiscount.setText(ClientUtil.getNumberString(vo.getDiscount()));
		txtDwg.setText(vo.getDwg());
		// Both reference lists are capped at the ordered quantity and linked to the quantity
		// field.
		txtRefDoc1.setMaxQty(vo.getQuantityOrdered());
		txtRefDoc1.setTextField(txtQtyOrdered);
		txtRefDoc2.setMaxQty(vo.getQuantityOrdered());
		txtRefDoc2.setTextField(txtQtyOrdered);
		// Without a positive stored net amount, the extended price is computed as quantity × cost
		// × (1 − discount), e.g. 10 × 2.5 × (1 − 0.1) = 22.5; otherwise the stored amount is
		// shown.
		if (vo.getApNet() == null || vo.getApNet().doubleValue() <= 0) {
			double result = 0;
			result =
					vo.getQuantityOrdered().doubleValue() * vo.getCostPerUnit().doubleValue()
							* (1 - vo.getDiscount().doubleValue());
			txtExtPrice.setText(ClientUtil.getNumberString(Double.valueOf(result)));
		} else {
			txtExtPrice.setText(ClientUtil.getNumberString(vo.getApNet()));
		}
		txtItemNumber.setText(vo.getPk().getPurchaseOrderItemNumber());
		txtPart.setBB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
		txtPricePerUnit.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCostPerUnit()));
		txtPrivateNotes.setText(vo.getItemPrivateNotes());
		txtQtyOrdered.setText(ClientUtil.getNumberString(vo.getQuantityOrdered()));
		txtQtyReceived.setText(ClientUtil.getNumberString(vo.getQuantityReceived()));
		txtRefDoc2.setRefDoc(vo.getRefDocTwoes());
		txtRefDoc1.setRefDoc(vo.getRefDocOnes());
		txtRevision.setText(vo.getRevision());
		txtShipDate.setSelectedDate(vo.getDateRequired());
		txtPONumber.setText(vo.getPk().getPurchaseOrderNumber());
		txtTaxRate.setText(ClientUtil.getNumberString(vo.getTaxRate()));
		txtUnit.setText(vo.getUnit());
		txtIncludeTaxCost
				.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCostPerUnitWithTax()));
		// With no PO unit stored, the PO unit mirrors the base unit at rate 1 with the same
		// quantity.
		if (vo.getPoUnit() == null || vo.getPoUnit().trim().isEmpty()) {
			txtPoUnit.setText(vo.getUnit());
			txtPoUnitTransferRate.setText("1");
			txtPoUnitQty.setText(ClientUtil.getNumberString(vo.getQuantityOrdered()));
		} else {
			txtPoUnit.setText(vo.getPoUnit());
			// The rate becomes ordered ÷ PO quantity to 4 places, HALF_UP, when the PO quantity's
			// integer part is non-zero; otherwise the stored rate is kept. Example: 100 ordered
			// over 8 PO units gives 12.5000, and the PO quantity shown is 100 ÷ 12.5 = 8.0000. A
			// null PO quantity leaves both fields as they were.
			if (vo.getPoUnitQty() != null) {
				BigDecimal rate = vo.getPoUnitRate();
				if (vo.getPoUnitQty().intValue() != 0) {
					rate =
							vo.getQuantityOrdered().divide(vo.getPoUnitQty(), 4, RoundingMode.HALF_UP);
				}
				// A zero rate is replaced by 1, so the division below never divides by zero.
				if (rate.compareTo(BigDecimal.ZERO) == 0) {
					rate = BigDecimal.ONE;
				}
				txtPoUnitTransferRate.setText(ClientUtil.getNumberString(rate));
				txtPoUnitQty.setText(ClientUtil.getNumberString(vo.getQuantityOrdered()
						.divide(rate, 4, BigDecimal.ROUND_HALF_UP)));
			}
		}
		txtStatus.setSelectedItem(vo.getStatus());
		// Whenever the PO quantity or rate text changes, the ordered quantity is rewritten as PO
		// quantity × rate in doubles, e.g. 8 × 12.5 = 100. Text that Double.valueOf cannot parse,
		// including values with thousands commas, leaves the quantity unchanged, and an empty rate
		// is skipped. It is attached only after the PO fields above are filled, so loading them
		// does not fire it.
		DocumentListener listener = new DocumentListener() {

			@Override
			public void insertUpdate(DocumentEvent e) {
				changePoQty();

			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				changePoQty();

			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				changePoQty();

			}

			private void changePoQty() {
				if (!txtPoUnitTransferRate.getText().trim().isEmpty()) {
					try {
						double rate = Double.valueOf(txtPoUnitTransferRate.getText().trim());
						double poUnitQty = Double.valueOf(txtPoUnitQty.getText().trim());

						double qty = poUnitQty * rate;
						txtQtyOrdered.setText(ClientUtil.getNumberString(Double.valueOf(qty)));
					} catch (NumberFormatException n) {
					}

				}
			}
		};
		txtPoUnitQty.getDocument().addDocumentListener(listener);
		txtPoUnitTransferRate.getDocument().addDocumentListener(listener);
		// PO units count as enabled only when a PO unit is stored and differs, ignoring case, from
		// the base unit; box visibility and quantity editability then follow as in the checkbox
		// listener.
		cbEnablePoUnit.setSelected(vo.getPoUnit() != null && !vo.getPoUnit().trim().isEmpty()
				&& !vo.getPoUnit().equalsIgnoreCase(vo.getUnit()));
		poUnitPane.setVisible(cbEnablePoUnit.isSelected());
		txtQtyOrdered.setEnabled(!cbEnablePoUnit.isSelected());

		txtShipStatus.setText(vo.getShippingStatus());
		txtShipVia.setText(vo.getShipVia());
		txtOriginalDate.setSelectedDate(vo.getOriginal());
		lbPriceCurrency.setText(currency);
		lbTaxPriceCurrency.setText(currency);
		// With changed approval on, an OPEN item that the server does not report as existing gets
		// the add, update and delete buttons of both reference lists disabled. isPO selects
		// PurchasingServerActionManager, otherwise ManServerActionManager. A server failure is
		// shown over the parent and leaves the buttons as they were.
		if (CompanySettingsUtil.isUseChangedApproval(this)) {
			try {
				boolean isExist = false;
				if (isPO) {
					isExist =
							PurchasingServerActionManager.getInstance().isPurchaseOrderItemExistent(
									vo.getPk());
				} else {
					isExist =
							ManServerActionManager.getInstance().isPurchaseOrderItemExistent(
									vo.getPk());
				}

				if (!isExist && vo.getStatus().equalsIgnoreCase("OPEN")) {
					txtRefDoc1.setUpdateBtnEditable(false);
					txtRefDoc1.setDeleteBtnEditable(false);
					txtRefDoc1.setAddBtnEditable(false);
					txtRefDoc2.setUpdateBtnEditable(false);
					txtRefDoc2.setDeleteBtnEditable(false);
					txtRefDoc2.setAddBtnEditable(false);
				}
			} catch (ServerActionException e1) {
				ClientUtil.showException(parent, e1);
			}

		}
		// Lowered only after every date and days field has been set.
		setUpdate(false);
	}

	/**
	 * The flag is read and written only through these synchronized accessors, so each access holds
	 * this panel's monitor.
	 */
	public synchronized boolean isUpdate() {
		return isUpdate;
	}

	public synchronized void setUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}
}
