/*
 * A Swing panel for editing one return material authorization item, laid out as two columns. The
 * left column holds the RMA and item numbers, part, revision and drawing, description, status and
 * comments. The right column holds quantities, prices, costs, discount, tax, delivery date, delay,
 * NCR and private notes. The constructor chooses the status choices from the item's current status
 * and builds the layout. setVO then copies a ReturnMaterialAuthorizationItemVO into the fields and
 * selects the status last. A status listener resets any selection of CLOSED while ordered and
 * received quantities differ, and checkData validates the numeric entries.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.ReturnMaterialAuthorizationItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.DiscountTextField;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.PartEditBrowersPane;
import com.obriren.bb2.gui.swing.PermissionPanel;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UpdateRmaItemGeneralPane extends JPanel {

	/**
	 * Holds the item last passed to setVO with a non-null argument; it stays null until then.
	 */
	ReturnMaterialAuthorizationItemVO vo = null;
	GridLayout layout = new GridLayout();
	/**
	 * Components are added to both panes in alternating label, field order, so any new row must
	 * add its label and field together to keep the pairs aligned.
	 */
	TableLayout leftpaneLayout = new TableLayout(10, 0);
	TableLayout rightpaneLayout = new TableLayout(10, 0);
	JPanel leftPane = new JPanel();
	JPanel rightPane = new JPanel();
	JLabel lbItem = new JLabel();
	JLabel lbRma = new JLabel();
	JTextField txtRmaNumber = new JTextField();
	JTextField txtItemNumber = new JTextField();
	JLabel lbPart = new JLabel();
	PartEditBrowersPane txtPart = new PartEditBrowersPane();
	JLabel lbRevision = new JLabel();
	JTextField txtRevision = new JTextField();
	JLabel lbDwg = new JLabel();
	JPanel revisionPane = new JPanel();
	JLabel lbStatus = new JLabel();
	JTextField txtdwg = new JTextField();
	JLabel lbQty = new JLabel();
	JPanel dwgPane = new JPanel();
	JLabel lbQtyRec = new JLabel();
	/**
	 * This three-choice default stays only when the constructor's status matches none of the three
	 * names; otherwise it is replaced before init adds it to the panel.
	 */
	JComboBox txtStatus = new GeneralStatusComboBox(new String[] { "OPEN", "NOT APPROVED", "CLOSED" });
	JLabel lbComments = new JLabel();
	JLabel lbUnit = new JLabel();
	NumberTextField txtQty = new NumberTextField();
	JLabel lbDescription = new JLabel();
	DisplayTextField txtQtyRec = new DisplayTextField();
	JLabel lbTaxRate = new JLabel();
	JTextField txtUnit = new JTextField();
	JLabel lbCost = new JLabel();
	JLabel lbSpacer = new JLabel();
	JTextField txtPricePerUnit = new JTextField();
	JTextField txtCurrentAvgCost = new DisplayTextField();
	/**
	 * All three cost fields are wrapped under the same permission key, and it is the wrapping
	 * pane, not the text field, that goes into the layout.
	 */
	PermissionPanel curAvgCostPerPane = new PermissionPanel("VIEW_INVENTORY_COST", txtCurrentAvgCost);
	JTextField txtCurrentStdCost = new DisplayTextField();
	PermissionPanel curStdCostPerPane = new PermissionPanel("VIEW_INVENTORY_COST", txtCurrentStdCost);
	JTextField txtSalesOrderCost = new JTextField();
	PermissionPanel soCostPerPane = new PermissionPanel("VIEW_INVENTORY_COST", txtSalesOrderCost);
	JPanel descriptionPane = new JPanel();
	JTextArea txtDescription = new JTextArea(5, 1);
	JLabel lbPrivateNotes = new JLabel();
	JTextField txtTaxRate = new JTextField();
	JTextField txtTaxTotal = new DisplayTextField();
	JTextField txtItemGrandTotal = new DisplayTextField();
	JScrollPane privateNotesScrollPane = new JScrollPane();
	JTextArea txtItemPrivateNotes = new JTextArea();
	BorderLayout revisionLayout = new BorderLayout();
	JTextArea txtItemComments = new JTextArea(7, 1);
	JPanel notesPane = new JPanel();
	BorderLayout notesLayout = new BorderLayout();
	JLabel lbDelay = new JLabel();
	DiscountTextField txtDiscount = new DiscountTextField();
	JTextField txtDiscountTotal = new DisplayTextField();
	BorderLayout dwgLayout = new BorderLayout();
	JPanel unusedPane6 = new JPanel();
	BorderLayout unusedLayout4 = new BorderLayout();
	JLabel lbUnused1 = new JLabel();
	JLabel lbUnused2 = new JLabel();
	JDatePicker txtDateReq = new JDatePicker();
	JPanel unusedPane7 = new JPanel();
	BorderLayout unusedLayout6 = new BorderLayout();
	JTextField txtDelay = new JTextField(5);
	BorderLayout descriptionLayout = new BorderLayout();
	JPanel unusedPane8 = new JPanel();
	BorderLayout unusedLayout8 = new BorderLayout();
	JPanel dateDelayPane = new JPanel();
	BorderLayout dateDelayLayout = new BorderLayout();
	JPanel delayPane = new JPanel();
	BorderLayout delayLayout = new BorderLayout();
	JLabel lbPlus = new JLabel();
	JPanel discountPane = new JPanel();
	JPanel discountTotalPane = new JPanel();
	BorderLayout discountTotalLayout = new BorderLayout();
	BorderLayout discountLayout = new BorderLayout();
	JLabel lbExtPrice = new JLabel();
	DisplayTextField txtExtPrice = new DisplayTextField();
	JPanel taxPane = new JPanel();
	JPanel taxTotalPane = new JPanel();
	BorderLayout taxPaneLayout = new BorderLayout();
	BorderLayout taxTotalPaneLayout = new BorderLayout();
	/**
	 * Shows this placeholder until a value is written to it.
	 */
	JTextField txtNetPrice = new DisplayTextField("0.0000");
	/**
	 * Unlike the other labels, this text is set at field initialization rather than in init.
	 */
	JLabel lbNcr = new JLabel(SalesUtil.getString("UpdateRmaItemGeneralPane.NCR"));
	DisplayTextField txtNcr = new DisplayTextField();

	/**
	 * CONSTRUCTOR
	 */
	public UpdateRmaItemGeneralPane(String status) {
		// Matching ignores case. For example, "open" gives the choices OPEN and CLOSED, while "NOT
		// APPROVED" gives NOT APPROVED and CLOSED. A null status throws a NullPointerException
		// here. The swap must come before init, because init adds txtStatus to the panel and
		// attaches the listener to whichever combo is current.
		if (status.equalsIgnoreCase("NOT APPROVED")) {
			txtStatus = new GeneralStatusComboBox(new String[] { "NOT APPROVED", "CLOSED" });
		}
		if (status.equalsIgnoreCase("OPEN")) {
			txtStatus = new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED" });
		}
		if (status.equalsIgnoreCase("CLOSED")) {
			txtStatus = new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED" });
		}
		init();
		ClientUtil.setHighlightComponent(txtRmaNumber);
	}

	/**
	 * INIT COMPONENTS
	 */
	private void init() {
		// LAYOUT
		layout.setColumns(2);
		layout.setHgap(8);
		this.setLayout(layout);
		leftPane.setLayout(leftpaneLayout);
		rightPane.setLayout(rightpaneLayout);
		dateDelayPane.setLayout(dateDelayLayout);
		delayPane.setLayout(delayLayout);
		lbPlus.setText("+");
		discountPane.setLayout(discountLayout);
		discountTotalPane.setLayout(discountTotalLayout);
		lbExtPrice.setText(SalesUtil.getString("UpdateRmaItemGeneralPane.ExtPrice"));
		taxPane.setLayout(taxPaneLayout);
		taxTotalPane.setLayout(taxTotalPaneLayout);

		// FIELDS
		// RMA NUMBER
		lbRma.setText(SalesUtil.getString("UpdateRmaItemGeneralPane.RMA"));
		// The RMA and item numbers come from the item's key in setVO and are not editable.
		txtRmaNumber.setEditable(false);

		// ITEM NUMBER
		lbItem.setText(SalesUtil.getString("UpdateRmaItemGeneralPane.Item"));
		txtItemNumber.setEditable(false);

		// PART NUMBER
		lbPart.setText(SalesUtil.getString("UpdateRmaItemGeneralPane.Part"));

		lbRevision.setText(SalesUtil.getString("UpdateRmaItemGeneralPane.Revision"));

		lbDwg.setText(SalesUtil.getString("UpdateRmaItemGeneralPane.DWG"));
		// In the EAST slot of a BorderLayout the field keeps this preferred width, so the revision
		// field in CENTER takes the remaining width.
		txtdwg.setPreferredSize(new Dimension(50, 22));
		txtdwg.setEditable(false);

		lbStatus.setText(SalesUtil.getString("UpdateRmaItemGeneralPane.Status"));

		lbQty.setText(SalesUtil.getString("UpdateRmaItemGeneralPane.QtyOrdered"));
		txtQty.setText("");

		lbQtyRec.setText(SalesUtil.getString("UpdateRmaItemGeneralPane.QtyReceived"));

		lbComments.setText(SalesUtil.getString("UpdateRmaItemGeneralPane.Comments"));
		txtItemComments.setLineWrap(true);
		txtItemComments.setWrapStyleWord(true);

		lbUnit.setText(SalesUtil.getString("UpdateRmaItemGeneralPane.Unit"));

		lbDescription.setText(SalesUtil.getString("UpdateRmaItemGeneralPane.Description"));

		lbTaxRate.setText(SalesUtil.getString("UpdateRmaItemGeneralPane.TaxRate"));
		txtTaxRate.setHorizontalAlignment(JTextField.RIGHT);

		lbCost.setText(SalesUtil.getString("UpdateRmaItemGeneralPane.PriceUnit"));

		lbPrivateNotes.setText(SalesUtil.getString("UpdateRmaItemGeneralPane.PrivateNotes"));

		txtItemPrivateNotes.setLineWrap(true);
		txtItemPrivateNotes.setRows(4);
		txtItemPrivateNotes.setTabSize(8);
		txtItemPrivateNotes.setWrapStyleWord(true);
		revisionPane.setLayout(revisionLayout);
		notesPane.setLayout(notesLayout);
		lbDelay.setText(SalesUtil.getString("UpdateRmaItemGeneralPane.Delay"));
		txtDelay.setText("");
		revisionLayout.setHgap(5);
		notesLayout.setHgap(5);
		dwgPane.setLayout(dwgLayout);
		unusedPane6.setLayout(unusedLayout4);
		unusedLayout4.setHgap(3);
		dwgLayout.setHgap(3);
		unusedPane7.setLayout(unusedLayout6);
		unusedLayout6.setHgap(5);
		descriptionPane.setLayout(descriptionLayout);
		unusedPane8.setLayout(unusedLayout8);
		unusedLayout8.setHgap(5);
		descriptionLayout.setHgap(5);
		// The border title is read from a sales order resource key.
		this.setBorder(ClientUtil.createTitleBorder(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.GeneralInformation"), new Insets(3, 10, 10, 10)));

		// POPULATE FIELDS
		this.add(leftPane);
		leftPane.add(lbRma);
		leftPane.add(txtRmaNumber);

		leftPane.add(lbItem);
		leftPane.add(txtItemNumber);

		leftPane.add(lbPart);
		leftPane.add(txtPart);

		leftPane.add(lbRevision);
		leftPane.add(revisionPane);

		leftPane.add(lbDescription);
		// The scroll pane is created inline. Only txtDescription keeps a reference, which setVO
		// and the part browser write through.
		leftPane.add(new JScrollPane(txtDescription));
		txtDescription.setLineWrap(true);

		// The revision row nests the revision field and a drawing label and field into the one
		// field slot of the left pane.
		revisionPane.add(txtRevision, BorderLayout.CENTER);
		revisionPane.add(dwgPane, BorderLayout.EAST);
		dwgPane.add(lbDwg, BorderLayout.WEST);
		dwgPane.add(txtdwg, BorderLayout.CENTER);

		leftPane.add(lbStatus);
		leftPane.add(txtStatus);

		leftPane.add(lbComments);
		leftPane.add(new JScrollPane(txtItemComments));

		this.add(rightPane);

		rightPane.add(lbQty);
		rightPane.add(txtQty);
		rightPane.add(lbQtyRec);
		rightPane.add(txtQtyRec);
		rightPane.add(lbUnit);
		rightPane.add(txtUnit);
		rightPane.add(lbCost);
		rightPane.add(txtPricePerUnit);
		// The three cost labels are created inline with no field reference, so their text is fixed
		// once added.
		rightPane.add(new JLabel(SalesUtil.getString("RmaItemUI.CurrentCost")));
		rightPane.add(curAvgCostPerPane);
		rightPane.add(new JLabel(SalesUtil.getString("RmaItemUI.CurrentStdCost")));
		rightPane.add(curStdCostPerPane);
		rightPane.add(new JLabel(SalesUtil.getString("RmaItemUI.CostWhenSold")));
		rightPane.add(soCostPerPane);
		rightPane.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.Discount")));

		rightPane.add(discountPane);
		discountPane.add(txtDiscount, BorderLayout.CENTER);
		discountPane.add(discountTotalPane, BorderLayout.EAST);
		discountTotalPane.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.TotalDisc")), BorderLayout.WEST);
		discountTotalPane.add(txtDiscountTotal, BorderLayout.CENTER);
		// Placed EAST, the total keeps this width while the discount entry in CENTER stretches.
		ClientUtil.setPreferredWidth(txtDiscountTotal, 80);

		rightPane.add(new JLabel(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.NetPrice")));
		rightPane.add(txtNetPrice);
		// The nine fields are passed in quantity, unit price, discount, discount total, net,
		// extended, tax rate, tax total, grand total order, and that order must match the method's
		// parameters. This runs before setVO, so any listeners it attaches also see the values
		// setVO writes.
		ClientUtil.setupPriceInteraction(txtQty, txtPricePerUnit, txtDiscount, txtDiscountTotal, txtNetPrice, txtExtPrice, txtTaxRate, txtTaxTotal, txtItemGrandTotal);

		rightPane.add(lbExtPrice);
		rightPane.add(txtExtPrice);

		rightPane.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.Taxnuber")));

		rightPane.add(taxPane);
		taxPane.add(txtTaxRate, BorderLayout.CENTER);
		taxPane.add(taxTotalPane, BorderLayout.EAST);

		taxTotalPane.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.TotalTax")), BorderLayout.WEST);
		taxTotalPane.add(txtTaxTotal, BorderLayout.CENTER);
		ClientUtil.setPreferredWidth(txtTaxTotal, 80);

		rightPane.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.ItemGrandTotal")));
		rightPane.add(txtItemGrandTotal);
		
		// The blank label fills the label slot of the delivery date row, keeping the label, field
		// alternation.
		rightPane.add(lbSpacer);

		// Date Delay
		rightPane.add(dateDelayPane);
		// The date picker stretches in CENTER, with the "+", delay field and delay label packed to
		// the EAST.
		dateDelayPane.add(txtDateReq, BorderLayout.CENTER);
		dateDelayPane.add(delayPane, BorderLayout.EAST);
		delayPane.add(lbPlus, BorderLayout.WEST);
		delayPane.add(txtDelay, BorderLayout.CENTER);
		delayPane.add(lbDelay, BorderLayout.EAST);
		
		rightPane.add(lbNcr);
		rightPane.add(txtNcr);

		rightPane.add(lbPrivateNotes);
		rightPane.add(privateNotesScrollPane);

		// The text area becomes the scroll pane's view, so long notes scroll instead of growing
		// the row.
		privateNotesScrollPane.getViewport().add(txtItemPrivateNotes);

		// INTERACTION

		txtStatus.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					// The check uses compareTo rather than equals. For example, ordered 10 and
					// received 6 shows the message and resets the status, while ordered 10 and
					// received 10 lets CLOSED stand.
					if ((e.getItem().toString().equalsIgnoreCase("CLOSED")) && (!(txtQty.getTextNumberZero().compareTo(txtQtyRec.getTextNumberZero()) == 0))) {
						CommonUI.showMessage(UpdateRmaItemGeneralPane.this, SalesUtil.getString("UpdateRmaItemGeneralPane.Quantityshippeddoesntequalorderedsoitcanbeclosed"));
						// Setting the selection back fires this listener again with the first
						// status in the list, which is never CLOSED and passes the check, so the
						// reset does not loop. The reset goes to OPEN, or to NOT APPROVED when the
						// item started as NOT APPROVED.
						txtStatus.getModel().setSelectedItem(txtStatus.getModel().getElementAt(0));
						return;
					}
				}
			}
		});
		// Binds the part browser to the description, revision, drawing, unit price and the two
		// current cost fields. The cost when sold field is not among them.
		txtPart.bindParentComponent(txtDescription, txtRevision, txtdwg, txtPricePerUnit, txtCurrentAvgCost, txtCurrentStdCost);
	}

	/**
	 * A null item is ignored, leaving every field and vo as they were.
	 */
	public void setVO(ReturnMaterialAuthorizationItemVO item) {
		if (item == null) {
			return;
		}
		this.vo = item;

		// Top Part
		txtRmaNumber.setText(vo.getPk().getRmaNumber());
		txtItemNumber.setText(vo.getPk().getRmaItemNumber());
		txtPart.getTxtPartNumber().setText(vo.getPartNumber());
		txtRevision.setText(vo.getRevision());
		txtdwg.setText(vo.getDwg());
		txtDateReq.setSelectedDate(vo.getDelivery());
		txtItemComments.setText(vo.getRmaItemComments());

		// FIELDS
		txtUnit.setText(vo.getUnit());
		txtDescription.setText(vo.getDescription());
		// The extended price and received quantity are written as returned. Quantity, tax rate and
		// discount go through getNumberString, and the price and cost values through
		// getNumberStringControlledDecimal.
		txtExtPrice.setText(vo.getExtendPrice());
		txtQtyRec.setText(vo.getReceivedQuantity());
		txtQty.setText(ClientUtil.getNumberString(vo.getQuantity()));
		txtTaxRate.setText(ClientUtil.getNumberString(vo.getTaxRate()));
		txtPricePerUnit.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCostPerUnit()));
		txtCurrentAvgCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCurrentCost()));
		txtCurrentStdCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCurrentStdCost()));
		txtSalesOrderCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getSalesCost()));
		txtDiscount.setText(ClientUtil.getNumberString(vo.getDiscount()));
		// The delay is rendered as plain integer text.
		txtDelay.setText(Integer.toString(vo.getDelay()));
		txtNcr.setText(vo.getNcrNumber());

		txtItemPrivateNotes.setText(vo.getRmaItemPrivateNotes());

		// Status is selected last; if it is not in the combo's list the selection may not change.
		// Selecting CLOSED while quantities differ goes through the listener and ends up on the
		// first status in the list.
		txtStatus.setSelectedItem(vo.getStatus());

	}

	/**
	 * Text fields are trimmed first so each check sees trimmed text. Checks run in order and stop
	 * at the first failure, returning false. Only quantity, unit price, cost when sold, discount
	 * and tax rate are checked.
	 */
	public boolean checkData() {
		ClientUtil.trimWindowTextFields(this);
		if (!(ClientUtil.isDoubleDigit(SalesUtil.getString("UpdateRmaItemGeneralPane.QtyOrdered"), txtQty, this)))
			return false;

		// This label is read from the purchasing resources, not the sales ones.
		if (!(ClientUtil.isDoubleDigit(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.PriceUnit"), txtPricePerUnit, this)))
			return false;

		if (!(ClientUtil.isDoubleDigit(SalesUtil.getString("RmaItemUI.CostWhenSold"), txtSalesOrderCost, this)))
			return false;

		// The discount check passes extra arguments, including a lower bound of zero and an upper
		// bound of 100, built as ten times ten.
		if (!(ClientUtil.isDoubleDigit(SalesUtil.getString("UpdateQuoteItemGeneralPane.Discount"), txtDiscount, this, false, true, BigDecimal.ZERO, BigDecimal.TEN.multiply(BigDecimal.TEN))))
			return false;

		if (!(ClientUtil.isDoubleDigit(SalesUtil.getString("UpdateRmaItemGeneralPane.TaxRate"), txtTaxRate, this)))
			return false;

		// Reached only when all five checks pass.
		return true;
	}

}
