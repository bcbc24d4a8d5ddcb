/*
 * Builds the general-information form for an on-loan receiver item and fills it from an item
 * object. The constructor runs init, which lays out labelled fields in a left and a right column
 * and links the quantity, price, discount, net price, extended price, tax and grand total fields
 * through ClientUtil.setupPriceInteraction. An exception thrown by init is printed and the pane is
 * still returned. setVO later copies an item's values into the fields, writing fixed defaults or
 * formatted strings for the numbers. The fields have package access so the owning dialog in the
 * same package reads them directly when saving.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.OnloanReceiverItemVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.ReceiveConditonTextField;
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
 * A one-row GridLayout splits the panel into leftPane and rightPane, each a TableLayout filled
 * with label and field components in display order.
 */
public class UpdateOnloanReceiverItemGeneralPane extends JPanel {
	GridLayout layout = new GridLayout();
	JPanel leftPane = new JPanel();
	JPanel rightPane = new JPanel();
	TableLayout leftPaneLayout = new TableLayout(10, 0, true);
	TableLayout rightPaneLayout = new TableLayout(10, 0, true);
	JLabel jLabel1 = new JLabel();
	JTextField txtReceiverNumber = new JTextField();
	JLabel jLabel2 = new JLabel();
	DisplayTextField txtItemNumber = new DisplayTextField();
	JLabel jLabel3 = new JLabel();
	PartPKPane txtPart = new PartPKPane();
	JLabel jLabel4 = new JLabel();
	JPanel jPanel1 = new JPanel();
	JLabel jLabel5 = new JLabel();
	JTextAreaLabel txtDescription = new JTextAreaLabel();
	JLabel jLabel6 = new JLabel();
	JPanel jPanel2 = new JPanel();
	JLabel lbStatus = new JLabel();
	GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[]{"RECEIVED"
													, "CLOSED"});
	JLabel lbComments = new JLabel();
	JTextArea txtComments = new JTextArea();
	JLabel jLabel11 = new JLabel();
	JTextField txtUnit = new JTextField();
	JLabel lbPrice = new JLabel();
	JPanel discountPane = new JPanel();
	JLabel lbExtPrice = new JLabel();
	JPanel taxPane = new JPanel();
	JLabel jLabel15 = new JLabel();
	JTextField txtRefDoc2 = new JTextField();
	JLabel jLabel16 = new JLabel();
	JScrollPane jScrollPane2 = new JScrollPane();
	JTextArea txtPrivateNotes = new JTextArea();
	BorderLayout borderLayout1 = new BorderLayout();
	DisplayTextField txtRevision = new DisplayTextField();
	BorderLayout borderLayout3 = new BorderLayout();
	JDatePicker txtPOReqDate = new JDatePicker();
	JPanel jPanel6 = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	JLabel jLabel18 = new JLabel();
	JTextField txtDays = new JTextField();
	JLabel jLabel19 = new JLabel();
	BorderLayout borderLayout5 = new BorderLayout();
	/**
	 * Shown with ClientUtil's controlled decimal count by setVO and parsed back with the matching
	 * controlled-decimal helper by the dialog.
	 */
	NumberTextField txtPricePerUnit = new NumberTextField();
	JPanel discountTotalPane = new JPanel();
	BorderLayout borderLayout6 = new BorderLayout();
	JLabel jLabel20 = new JLabel();
	NumberTextField txtDiscount = new NumberTextField();
	NumberTextField txtDiscountTotal = new NumberTextField();
	BorderLayout borderLayout7 = new BorderLayout();
	NumberTextField txtExtPrice = new NumberTextField();
	JPanel txtTotalPane = new JPanel();
	BorderLayout borderLayout8 = new BorderLayout();
	JLabel jLabel21 = new JLabel();
	NumberTextField txtTaxRate = new NumberTextField();
	/**
	 * Tax total, filled by setVO with two decimals and parsed as a number when the dialog saves.
	 */
	NumberDisplayTextField txtTaxTotal = new NumberDisplayTextField();
	NumberTextField txtItemGrandTotal = new NumberTextField();
	
	JLabel lbNetPrice = new JLabel(WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.NetPrice"));
	NumberTextField txtNetPrice = new NumberTextField();
	
	JLabel lbpoqty = new JLabel();
	/**
	 * Shows the item's quantity and is the quantity input to the price interaction set up at the
	 * end of init; the dialog saves it back as the item's quantity.
	 */
	NumberDisplayTextField txtPOQty = new NumberDisplayTextField();
	
	JLabel lbrecqty = new JLabel();
	/**
	 * Received quantity, loaded from and saved to the item's quantityReceived.
	 */
	NumberTextField txtQtyRec = new NumberTextField();
	
	NumberTextField txtCurrentCost = new NumberTextField();
	JTextField txtCostWhenSold = new JTextField();
	
	/**
	 * Filled from the item's condition by setVO and shown in the left column.
	 */
	ReceiveConditonTextField txtCondition = new ReceiveConditonTextField();

	/**
	 * UpdateOnloanReceiverItemGeneralPane constructor
	 */
	public UpdateOnloanReceiverItemGeneralPane() {
		
		// Exceptions from init are printed rather than rethrown, so a failure part way through
		// yields a partly built pane instead of a failed constructor.
		try {
			init();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// Called whether or not init completed.
		ClientUtil.setHighlightComponent(txtItemNumber);
	}
	
	private void init() {
		
		// Three visible rows; the area is wrapped in a scroll pane when added to the left column.
		txtDescription.setRows(3);
		// The no-argument GridLayout keeps one row, so the two panes added below sit side by side
		// with a 10-pixel gap.
		layout.setColumns(2);
		layout.setHgap(10);
		this.setLayout(layout);
		leftPane.setLayout(leftPaneLayout);
		rightPane.setLayout(rightPaneLayout);
		
		// Some label keys come from other panes' resource groups, so renaming those keys affects
		// this form too.
		lbpoqty.setText(WareHouseUtil.getString("UpdateOnloanReceiverItemGeneralPane.OnloanQty"));
		lbrecqty.setText(WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.QTYRec"));
		
		jLabel1.setText(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Receiver"));
		// Receiver number is not editable here; setVO fills it from the item's key.
		txtReceiverNumber.setEditable(false);
		txtReceiverNumber.setText("");
		jLabel2.setText(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.ItemNumber"));
		jLabel3.setText(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Part"));
		jLabel4.setText(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Revision"));
		jLabel5.setText(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Description"));
		jLabel6.setText(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.OnloanDate"));
		lbStatus.setText(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Status"));
		lbComments.setText(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Comments"));
		jLabel11.setText(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Unit"));
		txtUnit.setText("");
		lbPrice.setText(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.PriceUnit"));
		lbExtPrice.setText(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.ExtPrice"));
		jLabel15.setText(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.RefDoc2"));
		txtRefDoc2.setText("");
		jLabel16.setText(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.PrivateNotes"));
		txtComments.setText("");
		txtComments.setLineWrap(true);
		txtComments.setRows(3);
		txtComments.setWrapStyleWord(true);
		txtPrivateNotes.setText("");
		txtPrivateNotes.setLineWrap(true);
		txtPrivateNotes.setRows(3);
		txtPrivateNotes.setTabSize(8);
		txtPrivateNotes.setWrapStyleWord(true);
		jPanel1.setLayout(borderLayout1);
		borderLayout1.setHgap(5);
		jPanel2.setLayout(borderLayout3);
		jPanel6.setLayout(borderLayout4);
		jLabel18.setText(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Days"));
		jLabel19.setText("+");
		txtDays.setHorizontalAlignment(JTextField.RIGHT);
		borderLayout4.setHgap(3);
		borderLayout3.setHgap(3);
		discountPane.setLayout(borderLayout5);
		discountTotalPane.setLayout(borderLayout6);
		jLabel20.setText(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Disc"));
		txtDiscount.setHorizontalAlignment(JTextField.RIGHT);
		borderLayout6.setHgap(5);
		borderLayout5.setHgap(5);
		taxPane.setLayout(borderLayout7);
		txtTotalPane.setLayout(borderLayout8);
		jLabel21.setText(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Tax"));
		txtTaxRate.setHorizontalAlignment(JTextField.RIGHT);
		borderLayout8.setHgap(5);
		borderLayout7.setHgap(5);
		// Titled border with 3, 10, 10 and 10 pixels of inset around the whole form.
		this.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.GeneralInformation"),
										new Insets(3, 10, 10, 10)));
		
		// The left column is filled in label-then-field pairs; to add a row, insert both a label
		// and its field at the same point.
		this.add(leftPane, null);
		leftPane.add(jLabel1, null);
		leftPane.add(txtReceiverNumber, null);
		leftPane.add(jLabel2, null);
		leftPane.add(txtItemNumber, null);
		leftPane.add(jLabel3, null);
		leftPane.add(txtPart, null);
		leftPane.add(jLabel4, null);
		leftPane.add(jPanel1, null);
		jPanel1.add(txtRevision, BorderLayout.CENTER);
		leftPane.add(jLabel5, null);
		// Description, comments and private notes are each placed inside a scroll pane rather than
		// added bare.
		leftPane.add(new JScrollPane(txtDescription), null);
		leftPane.add(jLabel6, null);
		leftPane.add(jPanel2, null);
		// The date picker takes the centre of its row, with jPanel6 to its east.
		jPanel2.add(txtPOReqDate, BorderLayout.CENTER);
		jPanel2.add(jPanel6, BorderLayout.EAST);
		leftPane.add(lbStatus, null);
		leftPane.add(txtStatus, null);
		leftPane.add(new JLabel(WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.Condition")),null);
		leftPane.add(txtCondition, null);
		leftPane.add(lbComments, null);
		leftPane.add(new JScrollPane(txtComments), null);
		// The right column holds the quantity and price fields that take part in the price
		// interaction, followed by the reference and notes fields.
		this.add(rightPane, null);
		
		rightPane.add(lbpoqty, null);
		rightPane.add(txtPOQty, null);
		
		rightPane.add(lbrecqty, null);
		rightPane.add(txtQtyRec, null);
		
		rightPane.add(jLabel11, null);
		rightPane.add(txtUnit, null);
		
		rightPane.add(new JLabel(WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.CurrentCost")), null);
		rightPane.add(txtCurrentCost, null);

		rightPane.add(new JLabel(WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.CostWhenSold")), null);
		rightPane.add(txtCostWhenSold, null);
		
		rightPane.add(lbPrice, null);
		rightPane.add(txtPricePerUnit, null);
		
		rightPane.add(new JLabel(WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.Discount")), null);
		// Discount rate takes the centre of its row; the total discount and its label sit to the
		// east, with the total at a preferred width of 100.
		rightPane.add(discountPane, null);
		discountPane.add(txtDiscount, BorderLayout.CENTER);
		discountPane.add(discountTotalPane, BorderLayout.EAST);
		discountTotalPane.add(new JLabel(WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.TotalDisc")), BorderLayout.WEST);
		discountTotalPane.add(txtDiscountTotal, BorderLayout.CENTER);
		ClientUtil.setPreferredWidth(txtDiscountTotal, 100);
		
		rightPane.add(lbNetPrice, null);
		rightPane.add(txtNetPrice, null);
		
		rightPane.add(lbExtPrice, null);
		rightPane.add(txtExtPrice, null);
		
		rightPane.add(new JLabel(WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.Tax")), null);
		// Same arrangement as the discount row: tax rate in the centre, tax total to the east at a
		// preferred width of 100.
		rightPane.add(taxPane, null);
		taxPane.add(txtTaxRate, BorderLayout.CENTER);
		taxPane.add(txtTotalPane, BorderLayout.EAST);
		txtTotalPane.add(new JLabel(WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.TotalTax")), BorderLayout.WEST);
		txtTotalPane.add(txtTaxTotal, BorderLayout.CENTER);
		ClientUtil.setPreferredWidth(txtTaxTotal, 100);
		
		rightPane.add(new JLabel(WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.ItemGrandTotal")), null);
		rightPane.add(txtItemGrandTotal, null);
		
		rightPane.add(jLabel15, null);
		rightPane.add(txtRefDoc2, null);
		
		rightPane.add(jLabel16, null);
		rightPane.add(jScrollPane2, null);
		// Private notes sit in the viewport of jScrollPane2, the last row of the right column; the
		// price interaction is wired after all fields are placed.
		jScrollPane2.getViewport().add(txtPrivateNotes, null);
		
		//set price interaction
		ClientUtil.setupPriceInteraction(txtPOQty,
				txtPricePerUnit,
				txtDiscount,
				txtDiscountTotal,
				txtNetPrice,
				txtExtPrice,
				txtTaxRate,
				txtTaxTotal,
				txtItemGrandTotal);

	}
	
	/**
	 * A null item leaves every field unchanged; otherwise each shown field that has a matching
	 * getter is overwritten from the item.
	 */
	public void setVO(OnloanReceiverItemVO vo){
		
		if (vo == null){
			return;
		}
		
		txtPOQty.setText(vo.getQuantity());
		txtQtyRec.setText(vo.getQuantityReceived());
		txtCondition.setText(vo.getCondition());
		
		txtComments.setText(vo.getComments());
		txtPOReqDate.setSelectedDate(vo.getDatePaid());
		txtDescription.setText(vo.getDescription());
		// A missing discount, extended price or price per unit is shown as 0.000, so these three
		// fields are never left empty after setVO.
		txtDiscount.setText(vo.getDiscount() ==  null? "0.000" : vo.getDiscount().toString());
		// Shown from getExtendPrice, while the dialog saves this field back with setApSub.
		txtExtPrice.setText(vo.getExtendPrice() == null? "0.000" : vo.getExtendPrice().toString());
		
		// getPk() is dereferenced without a check here and again for the receiver number, so the
		// item must carry its key.
		txtItemNumber.setText(vo.getPk().getReceiverItemNumber());
		// The part field gets a new PartPK built from the item's part number and part type.
		txtPart.setPK(new PartPK(vo.getPartNumber(), vo.getPartType()));
		txtPricePerUnit.setText(vo.getCostPerUnit() == null? "0.000" : ClientUtil.getNumberStringControlledDecimal(vo.getCostPerUnit()));
		txtPrivateNotes.setText(vo.getPrivateNotes());
		txtRefDoc2.setText(vo.getReferenceDoc2());
		txtRevision.setText(vo.getRevision());
		txtReceiverNumber.setText(vo.getPk().getReceiverNumber());
		txtStatus.setSelectedItem(vo.getStatus());
		// Tax rate and the three totals are formatted with two digits by ClientUtil, unlike the
		// 0.000 defaults above.
		txtTaxRate.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getTaxRate()));
		txtUnit.setText(vo.getUnit());
		
		// The stored totals are written after all price inputs, so no later line in setVO replaces
		// them.
		txtItemGrandTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getApTotal()));
		txtDiscountTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getApDiscount()));
		txtTaxTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getApTax()));
	}
	
}
