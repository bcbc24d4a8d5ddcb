/*
 * Builds the Swing form for one sales order item's general details. The left column holds the
 * order and item numbers, part, revision, description, ship and arrival dates, original date,
 * status and comments. The right column holds quantities, unit, price, costs, discount, net price,
 * total, tax, grand total, ship-via, reference documents and private notes. The constructor reads
 * the parent's item to choose the status choices, then init lays out the fields and wires the
 * listeners. setVO fills the fields while the isUpdate flag is set, so the date listeners don't
 * recompute; checkData validates the fields before saving. Instances share a static set of
 * ship-via values.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.QuoteVO;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderItemActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.BB2RefDocListPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartEditBrowersPane;
import com.obriren.bb2.gui.swing.PermissionPanel;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UnderlineBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import twaver.Element;

/**
 * 新增或编辑销售订单时的的一般信息面板
 * 
 *
 */
public class UpdateSalesOrderItemGeneralPane
	extends JPanel {

	/**
	 * Static, so every pane in the client shares it. As a TreeSet it keeps the ship-via strings
	 * sorted and drops duplicates. The ship-via listener in init adds typed values, and each new
	 * pane seeds its ship-via combo from a copy of the set, so values entered in earlier panes are
	 * offered in later ones.
	 */
	private static final TreeSet cache = new TreeSet();

	/**
	 * Set to two columns with a 10-pixel gap in init, so leftPane and rightPane sit side by side
	 * at equal width.
	 */
	GridLayout layout = new GridLayout();
	JPanel leftPane = new JPanel();
	JPanel rightPane = new JPanel();
	JPanel docPane = new JPanel();
	JPanel addPane = new JPanel();
	TableLayout leftPaneLayout = new TableLayout(10, 0, true);
	TableLayout rightPaneLayout = new TableLayout(10, 0, true);
	JLabel jLabel1 = new JLabel(); //SO number
	JTextField txtSONumber = new DisplayTextField();
	JLabel jLabel2 = new JLabel(); //Item Number
	JTextField txtItemNumber = new JTextField();
	JLabel jLabel3 = new JLabel(); //part number
	JLabel jLabel4 = new JLabel(); //Revision
	JPanel jPanel1 = new JPanel();
	JLabel jLabel5 = new JLabel(); //Description
	JTextArea txtDescription = new JTextArea(3, 1);
	JLabel jLabel6 = new JLabel(); //Ship Date
	/**
	 * Six column sizes for the six cells init places in row 0: ship date, "+", days, the days
	 * label, the arrival label and the arrival date.
	 */
	JPanel shipDateAndArrivalDatePane = new JPanel(new TableLayoutEx(new double[]{-1, -2, -2, -2, -2, -1}, new double[]{-2}, 2, 0));
	JLabel jLabel7 = new JLabel(); //Status
	/**
	 * The constructor replaces this combo in every branch before init adds it to the panel and
	 * attaches the status listener, so these two initial choices are never shown.
	 */
	JComboBox txtStatus = new JComboBox(new String[] { "OPEN", "CLOSED" });
	JLabel jLabel8 = new JLabel(); //Comments
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea txtComments = new JTextArea();

	JLabel jLabel9 = new JLabel(); //Qty ordered
	JTextField txtQtyOrdered = new JTextField();
	JLabel jLabel10 = new JLabel(); //Qty shipped
	JTextField txtQtyShipped = new JTextField();
	JLabel jLabel11 = new JLabel(); //Unit
	JTextField txtUnit = new JTextField();
	JLabel lbPriceUnit = new JLabel(); //Price/Unit

	JPanel discountPane = new JPanel();
	JLabel lbExtPrice = new JLabel(); //Ext. price

	JPanel taxPane = new JPanel();
	JLabel jLabel15 = new JLabel();

	JLabel lbRefDoc1 = new JLabel(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.RefDoc1")); //Ref Doc:
	JPanel operationPane = new JPanel();
	JLabel jLabel16 = new JLabel();
	JScrollPane jScrollPane2 = new JScrollPane();
	JScrollPane jScrollPane3 = new JScrollPane();

	JTextArea txtPrivateNotes = new JTextArea();

	BorderLayout borderLayout1 = new BorderLayout();
	JTextField txtRevision = new JTextField();
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel jLabel17 = new JLabel();
	JTextField txtDwg = new JTextField();
	JDatePicker txtShipDate = new JDatePicker();
	JTextField txtDays = new JTextField();
	BorderLayout borderLayout5 = new BorderLayout();
	JTextField txtPricePerUnit = new JTextField();
	JPanel pricePane = new JPanel(new BorderLayout());
	JLabel lbPriceCurrency = new JLabel("   ");

	JPanel discountTotalPane = new JPanel();
	BorderLayout borderLayout6 = new BorderLayout();
	JLabel jLabel20 = new JLabel();
	JTextField txtDiscount = new JTextField();
	JTextField txtDiscountTotal = new DisplayTextField();
	BorderLayout borderLayout7 = new BorderLayout();
	JTextField txtExtPrice = new DisplayTextField();
	JTextField txtItemGrandTotal = new DisplayTextField(); //Item grand total

	JPanel taxTaxTotal = new JPanel();
	BorderLayout borderLayout8 = new BorderLayout();
	JLabel jLabel21 = new JLabel();
	JTextField txtTaxRate = new JTextField();
	JTextField txtTaxTotal = new DisplayTextField();
	JLabel lbOriginal = new JLabel();
	JDatePicker txtOriginal = new JDatePicker();
	JLabel lbItemShipVia = new JLabel();
	/**
	 * Built from a copy of the static cache at construction time; values added to the cache later
	 * don't appear in this combo.
	 */
	JComboBox txtItemShipVia = new JComboBox(new Vector(cache));

	JTextField txtAvgCost = new JTextField(); //Unit Cost
	/**
	 * Both cost fields are wrapped in PermissionPanel instances keyed by the same permission
	 * string, and init adds the wrappers, not the bare text fields, to the layout.
	 */
	PermissionPanel avgCostPerPane = new PermissionPanel("VIEW_INVENTORY_COST",txtAvgCost);
	JTextField txtStdCost = new JTextField(); //Standard Cost
	PermissionPanel stdCostPerPane = new PermissionPanel("VIEW_INVENTORY_COST",txtStdCost);

	JLabel lbAvgCostCurrency = new JLabel("   ");
	JLabel lbStdCostCurrency = new JLabel("   ");
	JTextField txtNetPrice = new DisplayTextField("0.0000"); //Net Price

	/**
	 * Starts as the parent's item and is replaced by setVO. The status listener and checkData
	 * compare the typed quantity with this item's shipped and SIP quantities.
	 */
	SalesOrderItemVO vo = null;
	JDatePicker txtArrivalDate = new JDatePicker();
	JButton btnChangeTime = new BB2UIButton(IconStore.REFRESH_ICON);

	/**
	 * Each time the part browser is clicked, the cost fields become editable only if the part
	 * number reads "NA" (any case). For every other part they are shown read-only.
	 */
	PartEditBrowersPane txtPart = new PartEditBrowersPane() {
		@Override
		public void onClick() {
			boolean costEditable = "NA".equalsIgnoreCase(txtPart.getTxtPartNumber().getText());
			setCostEditable(costEditable);
		}
	};

	/**
	 * Deletion guard on the reference-document list. When PurchaseOrderItemActionManager reports
	 * that NA purchase-order links are in use, each selected document whose order number starts
	 * with "P" is looked up as a purchase order item. If any of those items has part number "NA",
	 * a message is shown and none of the selected documents are removed.
	 */
	BB2RefDocListPane refDocOnePane = new BB2RefDocListPane(true, false, true, false) {

		@Override
		public void btnDelete_actionPerformed() {
			List list = refDocOnePane.getDataBox().getSelectionModel()
					.getAllSelectedElement();
			// Returns when nothing is selected, so the server is never called for an empty
			// selection.
			if (list == null || list.isEmpty()) {
				return;
			}
			if (PurchaseOrderItemActionManager.isUsePOOfNARel()) {
				try {
					Iterator iter = list.iterator();
					PurchaseOrderItemVO item = null;
					while (iter.hasNext()) {
						Element element = (Element) iter.next();
						RefdocVO vo = (RefdocVO) element.getUserObject();
						// Only documents whose order number starts with "P" are looked up on the
						// server; other documents pass without a lookup.
						if (vo.getForderNumber().startsWith("P")) {
							item = PurchasingServerActionManager.getInstance().getPurchaseOrderItemByPk(new PurchaseOrderItemPK(vo.getForderNumber(), vo.getFitemNumber()));
							if (item.getPartNumber().equals("NA")) {
								ClientUtil.showMessage(this, SalesUtil.getString("UpdateSalesOrderItemGeneralPane.DonotDelete"));
								return;
							}

						}
					}
				} catch (ServerActionException e) {
					// After a server error is shown, the method goes on to remove the selection,
					// so a failed lookup does not block deletion.
					ClientUtil.showException(e);
				}
			}
			refDocOnePane.getDataBox().removeSelectedElements();
		}
	};

	UpdateSalesOrderItemUI parent = null;
	boolean isUpdate = false; //keeps the date listeners from reacting to their own changes

	/**
	 * Highlight colour for the quantity, price, discount, cost and tax fields, the part editor and
	 * both date editors.
	 */
	private Color importantFieldColor = CompanySettingsUtil.getChangedApprovalColor(this);

	/**
	 * The status choices depend on the item's current status. "NOT REVIEWED" offers NOT REVIEWED
	 * and CANCELLED; "CANCELLED" offers CANCELLED and NOT REVIEWED; "OPEN" offers OPEN and CLOSED.
	 * For any other status, the choice depends on the parent item pane's reviewed date: with no
	 * reviewed date it offers CLOSED and NOT REVIEWED, otherwise CLOSED and OPEN.
	 */
	public UpdateSalesOrderItemGeneralPane(UpdateSalesOrderItemUI parent) {
		this.parent = parent;
		vo = parent.vo;
		if (vo.getStatus().equalsIgnoreCase("NOT REVIEWED")) {
			txtStatus = new GeneralStatusComboBox(new String[] { "NOT REVIEWED", "CANCELLED" });
		} else if (vo.getStatus().equalsIgnoreCase("CANCELLED")) {
			txtStatus = new GeneralStatusComboBox(new String[] { "CANCELLED", "NOT REVIEWED" });
		}else if (vo.getStatus().equalsIgnoreCase("OPEN")) {
			txtStatus = new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED" });
		} else if (ClientUtil.isNullObject(parent.itemPane.vo.getReviewedDate())) {
			txtStatus = new GeneralStatusComboBox(new String[] { "CLOSED", "NOT REVIEWED" });
		} else {
			txtStatus = new GeneralStatusComboBox(new String[] { "CLOSED", "OPEN" });
		}

		// Must run after txtStatus is chosen above, because init adds that combo to the panel and
		// attaches the status listener to it.
		init();
		ClientUtil.setHighlightComponent(txtItemNumber);
	}

	private void init() {
		// Hands the part browser the description, revision, drawing, price and both cost fields,
		// so it works on the same components this pane lays out and setVO fills.
		txtPart.bindParentComponent(txtDescription, txtRevision, txtDwg, txtPricePerUnit, txtAvgCost, txtStdCost);
		txtItemShipVia.setEditable(true);
		// Adds each non-empty selection to the shared cache in trimmed form. A null or empty
		// selection returns before the cache is touched.
		txtItemShipVia.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (txtItemShipVia.getSelectedItem() == null ||
					txtItemShipVia.getSelectedItem().toString().equals("")) {
					return;
				}
				cache.add(txtItemShipVia.getSelectedItem().toString().trim());
			}
		});
		lbOriginal.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Original")); //Original:
		lbItemShipVia.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.ItemShipVia")); //Ship Via:
		layout.setColumns(2);
		layout.setHgap(10);
		this.setLayout(layout);
		leftPane.setLayout(leftPaneLayout);
		rightPane.setLayout(rightPaneLayout);
		jLabel1.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.SONumber")); //SO Number:
		txtSONumber.setEditable(false);
		jLabel2.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.ItemNumber")); //Item Number:
		jLabel3.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Part")); //Part:
		ClientUtil.setRequisiteLabel(jLabel3);
		jLabel4.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Revision")); //Revision:
		jLabel5.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Description")); //Item Description:
		jLabel6.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.ShipDate")); //Ship Date:
		ClientUtil.setRequisiteLabel(jLabel6);
		jLabel7.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Status")); //Status:
		jLabel8.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Comments")); //Comments:
		jLabel9.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.QtyOrdered")); //Qty Ordered:
		ClientUtil.setRequisiteLabel(jLabel9);
		jLabel10.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.QtyShipped")); //Qty Shipped:
		txtQtyShipped.setEditable(false);
		jLabel11.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Unit")); //Unit:
		lbPriceUnit.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.PriceUnit")); //Price/Unit:
		ClientUtil.setRequisiteLabel(lbPriceUnit);
		lbExtPrice.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.ExtPrice")); //Total:
		jLabel15.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.RefDoc")); //Reference documents:
		jLabel16.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.PrivateNotes")); //Private notes:
		txtComments.setLineWrap(true);
		txtComments.setRows(3);
		txtComments.setWrapStyleWord(true);
		txtPrivateNotes.setLineWrap(true);
		txtPrivateNotes.setRows(3);
		txtPrivateNotes.setWrapStyleWord(true);
		jPanel1.setLayout(borderLayout1);
		jPanel5.setLayout(borderLayout2);
		jLabel17.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.DWG")); //Dwg:
		txtDwg.setPreferredSize(new Dimension(50, 22));
		txtDwg.setEditable(false);
		borderLayout1.setHgap(5);
		borderLayout2.setHgap(5);
		txtDays.setPreferredSize(new Dimension(30, 22));
		txtDays.setHorizontalAlignment(SwingConstants.RIGHT);
		discountPane.setLayout(borderLayout5);
		discountTotalPane.setLayout(borderLayout6);
		jLabel20.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Disc")); //Disc.:
		txtDiscount.setPreferredSize(new Dimension(60, 22));
		txtDiscount.setHorizontalAlignment(SwingConstants.RIGHT);
		borderLayout6.setHgap(5);
		borderLayout5.setHgap(5);
		taxPane.setLayout(borderLayout7);
		taxTaxTotal.setLayout(borderLayout8);
		jLabel21.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Tax")); //Tax:
		txtTaxRate.setPreferredSize(new Dimension(60, 22));
		txtTaxRate.setHorizontalAlignment(SwingConstants.RIGHT);
		borderLayout8.setHgap(5);
		borderLayout7.setHgap(5);
		setBorder(BorderFactory.createCompoundBorder(new TitledBorder(
			BorderFactory.createEtchedBorder(Color.white, new Color(164, 163, 165)), SalesUtil.getString("UpdateSalesOrderItemGeneralPane.GeneralInformation")), //General informantion
				BorderFactory.createEmptyBorder(3, 10, 10, 10)));
		// Each column is filled as a label followed by its field, in the order the rows are shown;
		// inserting a row means adding both components at the matching position.
		this.add(leftPane, null);
		leftPane.add(jLabel1, null);
		leftPane.add(txtSONumber, null);
		leftPane.add(jLabel2, null);
		leftPane.add(txtItemNumber, null);
		leftPane.add(jLabel3, null);
		leftPane.add(txtPart, null);
		leftPane.add(jLabel4, null);
		leftPane.add(jPanel1, null);

		jPanel1.add(txtRevision, BorderLayout.CENTER);
		jPanel1.add(jPanel5, BorderLayout.EAST);
		jPanel5.add(jLabel17, BorderLayout.WEST);
		jPanel5.add(txtDwg, BorderLayout.CENTER);
		leftPane.add(jLabel5, null);
		leftPane.add(new JScrollPane(txtDescription), null);
		txtDescription.setLineWrap(true);
		leftPane.add(jLabel6, null);
		leftPane.add(shipDateAndArrivalDatePane, null);
		// Constraints read "column,row", matching the six columns of this panel's layout.
		shipDateAndArrivalDatePane.add(txtShipDate, "0,0");
		shipDateAndArrivalDatePane.add(new JLabel("+"), "1,0");
		shipDateAndArrivalDatePane.add(txtDays, "2,0");
		shipDateAndArrivalDatePane.add(new JLabel(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Days")), "3,0");													//天
		shipDateAndArrivalDatePane.add(new JLabel("= " + PurchasingUtil.getString("PurchaseOrderItemsTable.ArrivalDate") + ":"), "4,0");
		shipDateAndArrivalDatePane.add(txtArrivalDate, "5,0");

		leftPane.add(lbOriginal);
		JPanel originalPane = new JPanel(new BorderLayout());
		leftPane.add(originalPane);
		originalPane.add(txtOriginal);
		originalPane.add(btnChangeTime, "East");
		// Copies the current ship date into the Original date. A null ship date sets Original to
		// null.
		btnChangeTime.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				txtOriginal.setSelectedDate(txtShipDate.getSelectedDate());
			}
		});
		btnChangeTime.setToolTipText(
				SalesUtil.getString("UpdateSalesOrderItemGeneralPane.ChangethisTimetoShipDate")); //Change this Time to Ship date
		leftPane.add(jLabel7, null);
		leftPane.add(txtStatus, null);
		leftPane.add(jLabel8, null);
		leftPane.add(jScrollPane1, null);
		jScrollPane1.getViewport().add(txtComments, null);
		this.add(rightPane, null);
		rightPane.add(jLabel9, null);
		rightPane.add(txtQtyOrdered, null);
		rightPane.add(jLabel10, null);
		rightPane.add(txtQtyShipped, null);
		rightPane.add(jLabel11, null);
		rightPane.add(txtUnit, null);
		rightPane.add(lbPriceUnit, null);
		pricePane.add(txtPricePerUnit);
		pricePane.add(lbPriceCurrency, BorderLayout.EAST);
		rightPane.add(pricePane, null);
		rightPane.add(new JLabel(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Cost")), null);
		JPanel avgCostPane = new JPanel(new BorderLayout());
		avgCostPane.add(avgCostPerPane);
		avgCostPane.add(lbAvgCostCurrency, BorderLayout.EAST);
		rightPane.add(avgCostPane, null);
		rightPane.add(new JLabel(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.StdCost")), null);
		JPanel stdCostPane = new JPanel(new BorderLayout());
		stdCostPane.add(stdCostPerPane);
		stdCostPane.add(lbStdCostCurrency, BorderLayout.EAST);
		rightPane.add(stdCostPane, null);
		// Passes the nine price-chain fields in a fixed order: quantity, unit price, discount,
		// discount total, net price, extended price, tax rate, tax total and grand total.
		// Reordering them changes which field plays which role.
		ClientUtil.setupPriceInteraction(txtQtyOrdered, txtPricePerUnit, txtDiscount,
			txtDiscountTotal, txtNetPrice, txtExtPrice, txtTaxRate,
			txtTaxTotal, txtItemGrandTotal);
		txtQtyOrdered.setBackground(importantFieldColor);
		txtPricePerUnit.setBackground(importantFieldColor);
		txtDiscount.setBackground(importantFieldColor);
		txtAvgCost.setBackground(importantFieldColor);
		txtStdCost.setBackground(importantFieldColor);
		txtTaxRate.setBackground(importantFieldColor);

		txtPart.getPartEditor().setBackground(importantFieldColor);
		txtShipDate.getEditor().getEditorComponent().setBackground(importantFieldColor);
		txtArrivalDate.getEditor().getEditorComponent().setBackground(importantFieldColor);
		rightPane.add(
				new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.Discount")), //Discount:
				null);
		rightPane.add(discountPane, null);
		discountPane.add(txtDiscount, BorderLayout.CENTER);
		discountPane.add(discountTotalPane, BorderLayout.EAST);
		discountTotalPane.add(
				new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.TotalDisc")), //Total Disc:
				BorderLayout.WEST);
		discountTotalPane.add(txtDiscountTotal, BorderLayout.CENTER);
		ClientUtil.setPreferredWidth(txtDiscountTotal, 80);
		rightPane.add(new JLabel(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.NetPrice"))); //Net Price:
		rightPane.add(txtNetPrice);
		rightPane.add(lbExtPrice, null);
		rightPane.add(txtExtPrice, null);
		rightPane.add(
				new JLabel(SalesUtil.getString("UpdateRmaItemGeneralPane.TaxRate")), //Tax Rate:
				null);
		rightPane.add(taxPane, null);
		taxPane.add(txtTaxRate, BorderLayout.CENTER);
		taxPane.add(taxTaxTotal, BorderLayout.EAST);
		taxTaxTotal.add(new JLabel(
				SalesUtil.getString("UpdateQuoteItemGeneralPane.TotalTax")), //Total Tax:
				BorderLayout.WEST);
		taxTaxTotal.add(txtTaxTotal, BorderLayout.CENTER);
		ClientUtil.setPreferredWidth(txtTaxTotal, 80);
		rightPane.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.ItemGrandTotal"))); //Grand Total:
		rightPane.add(txtItemGrandTotal, null);
		rightPane.add(lbItemShipVia);
		rightPane.add(txtItemShipVia);
		rightPane.add(lbRefDoc1, null);
		rightPane.add(refDocOnePane, null);
		rightPane.add(jLabel16, null);
		rightPane.add(jScrollPane2, null);
		jScrollPane2.getViewport().add(txtPrivateNotes, null);
		// Closing an item is allowed only when the ordered quantity equals shipped plus SIP
		// quantity. Commas are stripped before comparing, and compareTo ignores scale. Ordered 10
		// with shipped 6 and SIP 4 closes. Ordered 10 with shipped 6 and SIP 3 shows a message and
		// puts the selection back to the item's stored status. An invalid quantity also puts the
		// status back.
		txtStatus.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					if (e.getItem().toString().equalsIgnoreCase("CLOSED")) { //$NON-NLS-1$
						if (!ClientUtil.isDoubleDigit(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.QtyOrdered"), txtQtyOrdered, UpdateSalesOrderItemGeneralPane.this)) { //OrderedQty
							txtStatus.getModel().setSelectedItem(vo.getStatus());
						} else {
							if ((new BigDecimal(txtQtyOrdered.getText().trim().replaceAll(",", "")))
									.compareTo(vo.getQuantityShipped().add(vo.getSipQty())) != 0) {
								CommonUI.showMessage(UpdateSalesOrderItemGeneralPane.this,
										SalesUtil.getString("UpdateRmaItemGeneralPane.Quantityshippeddoesntequalorderedsoitcanbeclosed"));
								txtStatus.getModel().setSelectedItem(vo.getStatus());
							}
						}
					}
				}
			}
		});
		// One listener serves the days field and both date editors. It does nothing while isUpdate
		// is set, so date changes made by updateArrivalDate and setVO don't trigger another
		// recomputation.
		DocumentListener l = new DocumentListener() {
			@Override
			public void changedUpdate(DocumentEvent e) {
				if (isUpdate()) return;
				updateArrivalDate(e);
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				if (isUpdate()) return;
				updateArrivalDate(e);
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				if (isUpdate()) return;
				updateArrivalDate(e);
			}
		};
		txtDays.getDocument().addDocumentListener(l);
		((JTextField) txtArrivalDate.getEditor()).getDocument().addDocumentListener(l);
		((JTextField) txtShipDate.getEditor()).getDocument().addDocumentListener(l);

		// These cost listeners are not gated by isUpdate, so the setText calls in setVO also run
		// checkCostZero.
		txtAvgCost.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void changedUpdate(DocumentEvent e) {
				checkCostZero();
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				checkCostZero();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				checkCostZero();
			}
		});

		txtStdCost.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void changedUpdate(DocumentEvent e) {
				checkCostZero();
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				checkCostZero();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				checkCostZero();
			}
		});
	}

	/**
	 * Colours each cost field red when its value is zero or negative and white otherwise; for
	 * example "0" turns red and "12.5" turns white. An empty field or a lone "-" (a negative
	 * number still being typed) is skipped. The average cost is checked first, and an empty or
	 * invalid average cost returns before the standard cost is looked at.
	 */
	private void checkCostZero() {
		String avgCostText = txtAvgCost.getText();
		if ("".equals(avgCostText) || "-".equals(avgCostText)) {
			return;
		}
		if (!ClientUtil.isDoubleDigit(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Cost"), avgCostText, UpdateSalesOrderItemGeneralPane.this, true)) {
			return;
		}

		if ((new BigDecimal(ClientUtil.getStringNumber(avgCostText))).compareTo(BigDecimal.ZERO) <= 0) {
			txtAvgCost.setBackground(Color.red);
		} else {
			txtAvgCost.setBackground(Color.white);
		}

		String stdCostText = txtStdCost.getText();
		if ("".equals(stdCostText) || "-".equals(stdCostText)) {
			return;
		}

		if (!ClientUtil.isDoubleDigit(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Cost"), stdCostText, UpdateSalesOrderItemGeneralPane.this, true)) {
			return;
		}
		if ((new BigDecimal(ClientUtil.getStringNumber(stdCostText))).compareTo(BigDecimal.ZERO) <= 0) {
			txtStdCost.setBackground(Color.red);
		} else {
			txtStdCost.setBackground(Color.white);
		}
	}

	/**
	 * Keeps ship date plus days equal to arrival date. An edit to the days or the arrival date
	 * moves the ship date to arrival minus days; an edit to the ship date moves the arrival date
	 * to ship plus days. For example, arrival on the 20th with 5 days gives a ship date on the
	 * 15th. A days value that is not an integer, including an empty field, changes nothing.
	 */
	private void updateArrivalDate(DocumentEvent e) {
		// Setting the flag first makes the shared listener ignore the document events fired by the
		// setSelectedDate calls below; every exit path clears it again.
		setUpdate(true);
		int days = 0;
		try {
			days = Integer.parseInt(txtDays.getText().replaceAll(",", ""));
		} catch (NumberFormatException e1) {
			setUpdate(false);
			return;
		}
		// Picks the direction from the document that fired. A change to the days count recomputes
		// the ship date from the arrival date, not the other way round.
		if (e.getDocument().equals(txtDays.getDocument()) || e.getDocument().equals(((JTextField) txtArrivalDate.getEditor()).getDocument())) {
			if (txtArrivalDate.getSelectedDate() != null) {
				txtShipDate.setSelectedDate(BB2Util.getDateAfter(txtArrivalDate.getSelectedDate(), 0 - days));
			}
		} else if (e.getDocument().equals(((JTextField) txtShipDate.getEditor()).getDocument())) {
			if (txtShipDate.getSelectedDate() != null) {
				txtArrivalDate.setSelectedDate(BB2Util.getDateAfter(txtShipDate.getSelectedDate(), days));
			}
		}
		setUpdate(false);
	}

	/**
	 * Fills the fields from the given item.
	 * @param vo
	 * @param currencyView
	 */
	public void setVO(SalesOrderItemVO vo, String currencyView) {
		// A null item is ignored and the fields keep their current values.
		if (vo == null) return;
		this.vo = vo;
		// With the flag set, filling the arrival date, days and ship date in any order doesn't
		// trigger a recomputation, so the stored dates are shown as saved.
		setUpdate(true);

		txtArrivalDate.setSelectedDate(vo.getArriveDate());
		txtComments.setText(vo.getSalesOrderItemComments());
		txtDays.setText(Integer.toString(vo.getDelayDays()));
		txtDescription.setText(vo.getSalesItemDescription());
		// Null discount, extended price, price, quantities and tax rate are shown as "0.0000".
		txtDiscount.setText(ClientUtil.getStringNumber(vo.getDiscount() == null ? "0.0000" : vo.getDiscount().toString()));
		txtDwg.setText(vo.getDwg());
		txtExtPrice.setText(vo.getExtendPrice() == null ? "0.0000" : vo.getExtendPrice().toString());
		txtItemNumber.setText(vo.getPk().getSalesOrderItemNumber());
		txtPart.setBB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
		txtPricePerUnit.setText(vo.getPricePerUnit() == null ? "0.0000" : ClientUtil.getNumberStringControlledDecimal(vo.getPricePerUnit()));
		txtPrivateNotes.setText(vo.getSalesOrderItemPrivateNotes());
		txtQtyOrdered.setText(vo.getQuantityOrdered() == null ? "0.0000" : ClientUtil.getNumberStringControlledDecimal(vo.getQuantityOrdered()));
		txtQtyShipped.setText(vo.getQuantityShipped() == null ? "0.0000" : ClientUtil.getNumberStringControlledDecimal(vo.getQuantityShipped()));
		// The reference-document pane is given the order and item numbers, the item's documents
		// and the ordered quantity as its maximum. Later the quantity field itself is bound to it.
		refDocOnePane.setOrderNumber(vo.getPk().getSalesOrderNumber(), vo.getPk().getSalesOrderItemNumber());
		refDocOnePane.setRefDoc(vo.getRefDocOnes());
		refDocOnePane.setMaxQty(vo.getQuantityOrdered());
		txtRevision.setText(vo.getRevision());
		txtShipDate.setSelectedDate(vo.getDeliveryDate());
		txtSONumber.setText(vo.getPk().getSalesOrderNumber());
		txtStatus.setSelectedItem(vo.getStatus());
		txtTaxRate.setText(ClientUtil.getStringNumber(vo.getTaxRate() == null ? "0.0000" : vo.getTaxRate().toString()));
		txtUnit.setText(vo.getUnit());
		txtOriginal.setSelectedDate(vo.getOriginal());
		txtItemShipVia.setSelectedItem(vo.getShipVia());

		// A stored cost of exactly zero is coloured red. The cost document listeners have already
		// run checkCostZero on these setText calls.
		txtAvgCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCost()));
		txtStdCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getStdCost()));
		if (vo.getCost().compareTo(BigDecimal.ZERO) == 0) {
			txtAvgCost.setBackground(Color.red);
		}
		if (vo.getStdCost().compareTo(BigDecimal.ZERO) == 0) {
			txtStdCost.setBackground(Color.red);
		}

		refDocOnePane.setMaxQty(vo.getQuantityOrdered());
		refDocOnePane.setTextField(txtQtyOrdered);

		// The flag is cleared here, before the currency labels are set and the server is queried,
		// so later edits to the date fields recompute again.
		setUpdate(false);

		lbAvgCostCurrency.setText(CompanySettingServerActionManager.getInstance().getCompanyCurrency());
		lbStdCostCurrency.setText(CompanySettingServerActionManager.getInstance().getCompanyCurrency());
		lbPriceCurrency.setText(currencyView);

		// Runs after the zero-cost colouring and sets both cost backgrounds itself, depending on
		// whether the part is "NA".
		boolean costEditable = "NA".equalsIgnoreCase(vo.getPartNumber());
		setCostEditable(costEditable);
        // When changed approval is on, an OPEN item that the server does not report as existing
        // has the add, update and delete buttons of its reference-document list disabled. A server
        // error is shown and leaves the buttons as they are.
        if(CompanySettingsUtil.isUseChangedApproval(this)){
			try {
				boolean isExist = SalesServerActionManager.getInstance().isSalesOrderItemExist(vo.getPk());
                if(!isExist && vo.getStatus().equalsIgnoreCase("OPEN")){
                    refDocOnePane.setUpdateBtnEditable(false);
                    refDocOnePane.setDeleteBtnEditable(false);
                    refDocOnePane.setAddBtnEditable(false);
                }
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
        }
	}

	/**
	 * Editable cost fields get the normal underline border and the shared UI background. Read-only
	 * ones get the other underline border and this panel's own background, so they blend into the
	 * panel. revalidate relays the layout after the border change.
	 */
	private void setCostEditable(boolean costEditable) {
		txtStdCost.setEditable(costEditable);
		txtAvgCost.setEditable(costEditable);
		txtStdCost.setBorder(costEditable ? UnderlineBorder.INSTANCE_NORMAL : UnderlineBorder.INSTANCE);
		txtAvgCost.setBorder(costEditable ? UnderlineBorder.INSTANCE_NORMAL : UnderlineBorder.INSTANCE);
		txtStdCost.setBackground(costEditable ? ColorStore.BACKGROUND_ALL_UI : getBackground());
		txtAvgCost.setBackground(costEditable ? ColorStore.BACKGROUND_ALL_UI : getBackground());
		revalidate();
	}

	/**
	 * Trims every text field, then checks in this order: ship date present, ordered quantity, unit
	 * price, days, tax rate, discount, average cost, standard cost, part existence, quote
	 * references, and ordered quantity against shipped plus SIP. The first failing check returns
	 * false. The discount must lie between 0 and 100; BigDecimal.TEN times TEN gives 100.
	 */
	public boolean checkData() {
		ClientUtil.trimWindowTextFields(this);
		if (txtShipDate.getSelectedDate() == null) {
			CommonUI.showMessage(this, SalesUtil.getString("UpdateSalesOrderItemGeneralPane.ShipDatecanbeempty"));
			txtShipDate.requestFocus();
			return false;
		}
		if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.QtyOrdered")), txtQtyOrdered, this)) { //OrderdQty
			return false;
		}
		if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.PriceUnit")), txtPricePerUnit, this)) { //PricePerUnit
			return false;
		}
		if (!ClientUtil.isInteger(StringUtil.removeLastColon(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.Days")), txtDays, this)) { //Days
			return false;
		}
		if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.TaxRate")), txtTaxRate, this)) { //TaxRate
			return false;
		}

		if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Disc")), txtDiscount, this, false, true, BigDecimal.ZERO, BigDecimal.TEN.multiply(BigDecimal.TEN))) { //Disc.
			return false;
		}
		if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Cost")), txtAvgCost.getText(), this, true)) { //Cost
			txtAvgCost.requestFocus();
			return false;
		}

		if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.StdCost")), txtStdCost.getText(), this, true)) { //Std Cost
			txtStdCost.requestFocus();
			return false;
		}
		if (!PartActionManager.isBB2PartExistent(txtPart.getTxtPartNumber(), txtPart.getPartType(), txtPart.getPartFrom(), true)) {
			return false;
		}

		Set refDocSet = refDocOnePane.getRefDocs();
		try {
			// Each reference document whose order number starts with "Q" is looked up as a quote.
			// A missing quote only produces a message, and the loop and the later checks continue.
			if (refDocSet != null && refDocSet.size() > 0) {
				Iterator it = refDocSet.iterator();
				while (it.hasNext()) {
					RefdocVO vo = (RefdocVO) it.next();
					if (vo.getForderNumber().startsWith("Q")) { //$NON-NLS-1$
						QuoteVO quote = SalesServerActionManager.getInstance().getQuoteById(vo.getForderNumber());
						if (quote == null) {
							CommonUI.showMessage(this, SalesUtil.getString("UpdateSalesOrderItemGeneralPane.QuotedoesNotExist"));
						}
					}
				}
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}

		// The quantity already passed the number check above, so after removing commas it parses.
		// Ordered must be at least shipped plus SIP: ordered 8 with shipped 5 and SIP 4 gives 8 <
		// 9, so the check fails and the quantity field gets focus.
		BigDecimal qtyOrdered = new BigDecimal(txtQtyOrdered.getText().replaceAll(",", ""));
		if (qtyOrdered.compareTo(vo.getQuantityShipped().add(vo.getSipQty())) < 0) {
			CommonUI.showMessage(UpdateSalesOrderItemGeneralPane.this,
					SalesUtil.getString("UpdateSalesOrderItemGeneralPane.QtyLTOrderedPSIP")); //OrdQty (GE) Shipped
			txtQtyOrdered.requestFocus();
			return false;
		}

		return true;
	}

	/**
	 * Synchronized accessors for the flag; the date listeners read it through this method, and
	 * updateArrivalDate and setVO set and clear it through setUpdate.
	 */
	public synchronized boolean isUpdate() {
		return isUpdate;
	}

	public synchronized void setUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}
}
