/*
 * Builds a two-column panel for viewing and editing one RMA receiver item, and fills it from an
 * RMAReceiverItemVO. The constructor runs init, which lays out label and field pairs in a left and
 * a right column, links the price-related fields through ClientUtil.setupPriceInteraction, and
 * makes the PO quantity field read-only. setVO then copies the VO's values into the fields. The
 * owning dialog reads these package-visible fields directly when saving back into the VO, so their
 * names and types are shared with that class.
 */
package com.obriren.bb2.gui.ware.receiving.rmareceiving;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RMAReceiverItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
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
import javax.swing.SwingConstants;

/**
 *  Panel UpdateRMAReceiverItemGeneralPane
 */
public class UpdateRMAReceiverItemGeneralPane extends JPanel {

    /**
     * Outer grid that init sets to two columns with a 10-pixel gap; leftPane is added first and
     * rightPane second, so they fill the two cells in that order.
     */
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
    /**
     * Offers only the two statuses listed here; setVO selects the VO's status and the dialog saves
     * whatever item is selected.
     */
    GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[]{"RECEIVED", "CLOSED"});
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
    NumberDisplayTextField txtTaxTotal = new NumberDisplayTextField();
    NumberTextField txtItemGrandTotal = new NumberTextField();
    /**
     * Unlike most labels, this one gets its text when the field is created rather than in init.
     */
    JLabel lbNetPrice = new JLabel(WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.NetPrice"));
    NumberTextField txtNetPrice = new NumberTextField();
    JLabel lbpoqty = new JLabel();
    /**
     * Display field for the VO's quantity; init also makes it non-editable, and it is the first
     * field handed to the price interaction.
     */
    NumberDisplayTextField txtPOQty = new NumberDisplayTextField();
    JLabel lbrecqty = new JLabel();
    NumberTextField txtQtyRec = new NumberTextField();
    /**
     * Shows the VO's current cost with controlled decimals; the dialog does not write this value
     * back into the VO.
     */
    NumberTextField txtCurrentCost = new NumberTextField();
    /**
     * Shows the VO's sales cost; the dialog parses it back into the sales cost when saving, so it
     * must stay numeric text.
     */
    JTextField txtCostWhenSold = new JTextField();
    ReceiveConditonTextField txtCondition = new ReceiveConditonTextField();

    /**
     * <p>Constructor for UpdateRMAReceiverItemGeneralPane.</p>
     */
    public UpdateRMAReceiverItemGeneralPane() {
        // If init throws, the stack trace is printed and construction continues, leaving a partly
        // built panel.
        try {
            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The item number field is highlighted whether or not init completed.
        ClientUtil.setHighlightComponent(txtItemNumber);
    }

    /**
     * Sets texts and layouts, places each component, and then wires the price fields; txtPOQty is
     * locked only after that wiring is done.
     */
    private void init() {

        txtDescription.setRows(3);
        layout.setColumns(2);
        layout.setHgap(10);
        this.setLayout(layout);
        leftPane.setLayout(leftPaneLayout);
        rightPane.setLayout(rightPaneLayout);
        // Most label texts use the UpdateReceiverItemGeneralPane resource keys, and only the
        // RMA-specific fields use UpdateRMAReceiverItemGeneralPane keys.
        lbpoqty.setText(WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.POQty"));
        lbrecqty.setText(WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.QTYRec"));
        jLabel1.setText(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Receiver"));
        // The receiver number is shown but cannot be edited; setVO fills it from the VO's primary
        // key.
        txtReceiverNumber.setEditable(false);
        txtReceiverNumber.setText("");
        jLabel2.setText(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.ItemNumber"));
        jLabel3.setText(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Part"));
        jLabel4.setText(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Revision"));
        jLabel5.setText(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Description"));
        // This label uses the ShipDate key, but it sits beside txtPOReqDate, which setVO fills
        // from the VO's paid date.
        jLabel6.setText(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.ShipDate"));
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
        // Comments and private notes wrap at word boundaries and show three rows, so long text
        // scrolls vertically instead of widening the column.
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
        txtDays.setHorizontalAlignment(SwingConstants.RIGHT);
        borderLayout4.setHgap(3);
        borderLayout3.setHgap(3);

        discountPane.setLayout(borderLayout5);
        discountTotalPane.setLayout(borderLayout6);
        jLabel20.setText(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Disc"));
        txtDiscount.setHorizontalAlignment(SwingConstants.RIGHT);

        borderLayout6.setHgap(5);
        borderLayout5.setHgap(5);

        taxPane.setLayout(borderLayout7);
        txtTotalPane.setLayout(borderLayout8);
        jLabel21.setText(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Tax"));
        txtTaxRate.setHorizontalAlignment(SwingConstants.RIGHT);

        borderLayout8.setHgap(5);
        borderLayout7.setHgap(5);

        // The title text comes from the sales resource bundle under the sales order pane's key,
        // with insets of 3 at the top and 10 on the other sides.
        this.setBorder(ClientUtil.createTitleBorder(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.GeneralInformation"), new Insets(3, 10, 10, 10)));
        this.add(leftPane, null);

        // Each row of the left column is added as a label followed by its field; keep these in
        // pairs when inserting a new row.
        leftPane.add(jLabel1, null);
        leftPane.add(txtReceiverNumber, null);
        leftPane.add(jLabel2, null);
        leftPane.add(txtItemNumber, null);
        leftPane.add(jLabel3, null);
        leftPane.add(txtPart, null);
        leftPane.add(jLabel4, null);
        leftPane.add(jPanel1, null);
        // The revision field fills the center of jPanel1, whose layout has a 5-pixel horizontal
        // gap.
        jPanel1.add(txtRevision, BorderLayout.CENTER);
        leftPane.add(jLabel5, null);
        leftPane.add(new JScrollPane(txtDescription), null);
        leftPane.add(jLabel6, null);
        leftPane.add(jPanel2, null);
        // The date picker fills the center and jPanel6 sits to its east inside the same row.
        jPanel2.add(txtPOReqDate, BorderLayout.CENTER);
        jPanel2.add(jPanel6, BorderLayout.EAST);
        leftPane.add(lbStatus, null);
        leftPane.add(txtStatus, null);
        // The condition label is created inline because nothing else needs a reference to it.
        leftPane.add(new JLabel(WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.Condition")), null);
        leftPane.add(txtCondition, null);
        leftPane.add(lbComments, null);
        // Comments sit in a scroll pane, so text beyond the three set rows scrolls instead of
        // growing the row.
        leftPane.add(new JScrollPane(txtComments), null);

        this.add(rightPane, null);

        // The right column lists quantities first, then unit, costs, and the price chain from unit
        // price to the item grand total.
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
        rightPane.add(discountPane, null);
        // The discount rate takes the center and its total sits to the east, so the rate field
        // gets whatever width the fixed-width total leaves over.
        discountPane.add(txtDiscount, BorderLayout.CENTER);
        discountPane.add(discountTotalPane, BorderLayout.EAST);

        discountTotalPane.add(new JLabel(WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.TotalDisc")), BorderLayout.WEST);
        discountTotalPane.add(txtDiscountTotal, BorderLayout.CENTER);
        // The total field is held at a preferred width of 100, so the discount row and the tax row
        // keep the same layout.
        ClientUtil.setPreferredWidth(txtDiscountTotal, 100);

        rightPane.add(lbNetPrice, null);
        rightPane.add(txtNetPrice, null);
        rightPane.add(lbExtPrice, null);
        rightPane.add(txtExtPrice, null);
        rightPane.add(new JLabel(WareHouseUtil.getString("UpdateRMAReceiverItemGeneralPane.Tax")), null);
        rightPane.add(taxPane, null);
        // Built the same way as the discount row: the rate in the center and the total to the east
        // at a preferred width of 100.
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
        // Private notes go into jScrollPane2 through its viewport rather than through the
        // JScrollPane constructor used for comments and description.
        jScrollPane2.getViewport().add(txtPrivateNotes, null);

        // The fields are passed as quantity, unit price, discount rate, discount total, net price,
        // extended price, tax rate, tax total and grand total; the quantity argument is txtPOQty,
        // not txtQtyRec.
        ClientUtil.setupPriceInteraction(txtPOQty, txtPricePerUnit, txtDiscount, txtDiscountTotal, txtNetPrice,
                txtExtPrice, txtTaxRate, txtTaxTotal, txtItemGrandTotal);
        // Stops the user from typing in the PO quantity; setVO still sets its text in code.
        txtPOQty.setEditable(false);
    }

    /**
     * <p>setVO.</p>
     *
     * @param vo a {@link com.obriren.bb2.common.RMAReceiverItemVO} object.
     */
    public void setVO(RMAReceiverItemVO vo) {
        // A null VO leaves every field as init built it, with the text fields empty.
        if (vo == null) {
            return;
        }
        // The read-only PO quantity shows the VO's quantity, and the editable received quantity
        // shows its received quantity.
        txtPOQty.setText(vo.getQuantity());
        txtQtyRec.setText(vo.getQuantityRcv());
        txtCondition.setText(vo.getCondition());
        txtComments.setText(vo.getComments());
        txtPOReqDate.setSelectedDate(vo.getDatePaid());
        txtDescription.setText(vo.getDescription());
        // A null discount shows as "0.000"; otherwise its toString form is shown as is, without
        // the formatting helpers used for the totals below.
        txtDiscount.setText(vo.getDiscount() == null ? "0.000" : vo.getDiscount().toString());
        txtExtPrice.setText(vo.getCmNet() == null ? "0.000" : vo.getCmNet().toString());
        // Item and receiver numbers come from the VO's primary key, so a VO with a null key throws
        // a NullPointerException here.
        txtItemNumber.setText(vo.getPk().getItemNumber());

        // The part pane gets a new PartPK built from the VO's part number and part type.
        txtPart.setPK(new PartPK(vo.getPartNumber(), vo.getPartType()));
        // A null price shows as "0.000"; otherwise it uses the same controlled-decimal formatting
        // as the two cost fields.
        txtPricePerUnit.setText(vo.getPrice() == null ? "0.000" : ClientUtil.getNumberStringControlledDecimal(vo.getPrice()));
        txtPrivateNotes.setText(vo.getNotes());
        txtRefDoc2.setText(vo.getRefDoc2());
        txtRevision.setText(vo.getRevision());
        txtReceiverNumber.setText(vo.getPk().getReceiverNumber());
        txtStatus.setSelectedItem(vo.getStatus());
        // The tax rate and the grand, discount and tax totals are formatted with two digits, while
        // null discount, extended price and unit price default to three decimals.
        txtTaxRate.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getTaxr()));
        txtUnit.setText(vo.getUnit());
        txtCurrentCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCurrentCost()));
        txtCostWhenSold.setText(ClientUtil.getNumberStringControlledDecimal(vo.getSalesCost()));
        txtItemGrandTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getCmTotal()));
        txtDiscountTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getCmDisc()));
        txtTaxTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getCmTax()));
    }
}
