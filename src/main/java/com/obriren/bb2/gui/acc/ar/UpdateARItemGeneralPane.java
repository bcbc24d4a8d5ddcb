/*
 * A form for viewing and editing the general data of one accounts receivable item. Part and status
 * fields sit in the left column; quantity, money, reference-document and note fields sit in the
 * right. setVO copies an item's values into the fields. checkData validates the entries before
 * they are read back. After isCMPane is called, the form works as a credit memo item: the
 * quantity-shipped row is hidden and a ship date is no longer required.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountsReceivableItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.DiscountTextField;
import com.obriren.bb2.gui.swing.BB2RefDocListPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.math.BigDecimal;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Form for the general data of one invoice (or credit memo) item: the item, part and status on
 * the left, the quantities, price, discount, tax, cost and reference documents on the right.
 * ARPartEditPane reads the fields back into the item.
 */
@SuppressWarnings("serial")
public class UpdateARItemGeneralPane extends JPanel {

    /**
     * The two halves of the two-column grid. init fills each half with label and field pairs, then
     * adds the left half before the right, so the left half takes the first grid column.
     */
    JPanel leftPane = new JPanel(new TableLayout(10, 5, true));
    JPanel rightPane = new JPanel(new TableLayout(10, 6, true));

    JTextField txtSONumber = new JTextField();
    JTextField txtItemNumber = new JTextField();
    PartPKPane txtPart = new PartPKPane();
    JTextField txtRevision = new JTextField();
    JTextField txtDescription = new JTextField();
    JDatePicker txtShipDate = new JDatePicker();
    /**
     * The status combo only holds OPEN and CLOSED. setVO selects the item's status, but Swing
     * leaves a non-editable combo unchanged when the value is not in its list.
     */
    JComboBox txtStatus = new JComboBox(new String[] { "OPEN", "CLOSED" });
    JTextArea txtComments = new JTextArea();

    NumberTextField txtQtyOrdered = new NumberTextField();
    NumberTextField txtQtyShipped = new NumberTextField();
    JTextField txtUnit = new JTextField();
    NumberTextField txtPricePerUnit = new NumberTextField();
    DiscountTextField txtDiscount = new DiscountTextField();
    NumberTextField txtExtPrice = new NumberTextField();
    NumberTextField txtTaxRate = new NumberTextField();
    NumberTextField txtCost = new NumberTextField();
    BB2RefDocListPane txtRefDoc1 = new BB2RefDocListPane(true);
    BB2RefDocListPane txtRefDoc2 = new BB2RefDocListPane(false);
    JTextArea txtPrivateNotes = new JTextArea();

    /**
     * Unlike the labels that addPair creates, this label is kept in a field so that isCMPane can
     * hide it together with the quantity-shipped field.
     */
    JLabel lbQtyShipped = new JLabel(AccountingUtil.getString("UpdateARItemGeneralPane.QtyShipped"));

    /** Whether the item belongs to a credit memo. */
    private boolean cm = false;

    public UpdateARItemGeneralPane() {
        init();
    }

    /**
     * Builds the form once, from the constructor. Text areas wrap at word boundaries over three
     * rows, and the sales order number is shown read-only.
     */
    private void init() {
        GridLayout layout = new GridLayout();
        layout.setColumns(2);
        layout.setHgap(10);
        setLayout(layout);
        setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("UpdateARItemGeneralPane.GeneralInformation"),
                new Insets(3, 10, 10, 10)));
        txtSONumber.setEditable(false);
        txtComments.setLineWrap(true);
        txtComments.setRows(3);
        txtComments.setWrapStyleWord(true);
        txtPrivateNotes.setLineWrap(true);
        txtPrivateNotes.setRows(3);
        txtPrivateNotes.setWrapStyleWord(true);
        // The discount and tax fields go on the EAST side of a BorderLayout, which sizes them by
        // preferred width, so these sizes keep them narrow next to the price fields.
        txtDiscount.setPreferredSize(new Dimension(60, 22));
        txtDiscount.setHorizontalAlignment(JTextField.RIGHT);
        txtTaxRate.setPreferredSize(new Dimension(60, 22));

        addPair(leftPane, "UpdateARItemGeneralPane.SONumber", txtSONumber);
        addPair(leftPane, "UpdateARItemGeneralPane.ItemNumber", txtItemNumber);
        addPair(leftPane, "UpdateARItemGeneralPane.PartNumber", txtPart);
        addPair(leftPane, "UpdateARItemGeneralPane.Revision", txtRevision);
        addPair(leftPane, "UpdateARItemGeneralPane.Description", txtDescription);
        addPair(leftPane, "UpdateARItemGeneralPane.ShipDate", txtShipDate);
        addPair(leftPane, "UpdateARItemGeneralPane.Status", txtStatus);
        addPair(leftPane, "UpdateARItemGeneralPane.Comments", new JScrollPane(txtComments));
        add(leftPane);

        addPair(rightPane, "UpdateARItemGeneralPane.QtyOrdered", txtQtyOrdered);
        // The label and field are added by hand rather than through addPair, so the label in
        // lbQtyShipped is the one placed in the pane.
        rightPane.add(lbQtyShipped);
        rightPane.add(txtQtyShipped);
        addPair(rightPane, "UpdateARItemGeneralPane.Unit", txtUnit);
        // The price-per-unit row holds the price field in the centre and a "Discount" label and
        // field on the east, so both share one label cell in the right pane.
        JPanel pricePane = new JPanel(new BorderLayout(5, 0));
        pricePane.add(txtPricePerUnit, BorderLayout.CENTER);
        JPanel discountPane = new JPanel(new BorderLayout(5, 0));
        discountPane.add(new JLabel(AccountingUtil.getString("UpdateARItemGeneralPane.Discount")), BorderLayout.WEST);
        discountPane.add(txtDiscount, BorderLayout.CENTER);
        pricePane.add(discountPane, BorderLayout.EAST);
        addPair(rightPane, "UpdateARItemGeneralPane.PriceUnit", pricePane);
        // The extended-price row is built the same way: the extended price fills the centre and a
        // tax label and rate field sit on the east.
        JPanel extPane = new JPanel(new BorderLayout(5, 0));
        extPane.add(txtExtPrice, BorderLayout.CENTER);
        JPanel taxPane = new JPanel(new BorderLayout(5, 0));
        taxPane.add(new JLabel(AccountingUtil.getString("UpdateARItemGeneralPane.Tax")), BorderLayout.WEST);
        taxPane.add(txtTaxRate, BorderLayout.CENTER);
        extPane.add(taxPane, BorderLayout.EAST);
        addPair(rightPane, "UpdateARItemGeneralPane.ExtPrice", extPane);
        addPair(rightPane, "UpdateARItemGeneralPane.Cost", txtCost);
        addPair(rightPane, "UpdateARItemGeneralPane.RefDoc1", txtRefDoc1);
        addPair(rightPane, "UpdateARItemGeneralPane.RefDoc2", txtRefDoc2);
        addPair(rightPane, "UpdateARItemGeneralPane.PrivateNotes", new JScrollPane(txtPrivateNotes));
        add(rightPane);
    }

    /**
     * Adds a label looked up by labelKey, then the field, in that order, to the given pane.
     */
    private void addPair(JPanel pane, String labelKey, java.awt.Component field) {
        pane.add(new JLabel(AccountingUtil.getString(labelKey)));
        pane.add(field);
    }

    /**
     * Shows the item; a null item leaves the fields as they are.
     */
    public void setVO(AccountsReceivableItemVO vo) {
        // A null item returns at once, so whatever the fields already show stays on screen.
        if (vo == null) {
            return;
        }
        txtSONumber.setText(vo.getSalesOrderNumber());
        // The item number comes from the primary key and is blank when the item has no key yet.
        txtItemNumber.setText(vo.getPk() == null ? "" : vo.getPk().getInvoiceItemNumber());
        txtPart.setBB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
        txtRevision.setText(vo.getRevision());
        txtDescription.setText(vo.getDescription());
        txtShipDate.setSelectedDate(vo.getDateShipped());
        txtStatus.setSelectedItem(vo.getStatus());
        txtComments.setText(vo.getInvoiceComments());
        txtQtyOrdered.setText(toText(vo.getQtyOrdered()));
        txtQtyShipped.setText(toText(vo.getQtyShipped()));
        txtUnit.setText(vo.getUnit());
        txtPricePerUnit.setText(toText(vo.getListPrice()));
        txtDiscount.setText(toText(vo.getDiscount()));
        // The extended price field shows the item's arNet value and the cost field shows avgCost;
        // both go through toText like the other numbers.
        txtExtPrice.setText(toText(vo.getArNet()));
        txtTaxRate.setText(toText(vo.getTaxRate()));
        txtCost.setText(toText(vo.getAvgCost()));
        txtRefDoc1.setRefDoc(vo.getRefDocOnes());
        txtRefDoc2.setRefDoc(vo.getRefDocTwoes());
        txtPrivateNotes.setText(vo.getInvoicePrivateNotes());
    }

    /**
     * Null becomes "0". toPlainString avoids exponent notation, so a value of 1E+3 shows as "1000"
     * rather than "1E+3".
     */
    private static String toText(BigDecimal value) {
        return value == null ? "0" : value.toPlainString();
    }

    /**
     * Turns the form into the one of a credit memo item: the quantity shipped is not asked for.
     */
    public void isCMPane() {
        // Sets cm, which checkData reads to drop the ship-date requirement, and hides the
        // shipped-quantity label and field.
        cm = true;
        lbQtyShipped.setVisible(false);
        txtQtyShipped.setVisible(false);
    }

    /**
     * Whether the data can be taken: an item number, a ship date, and numbers in the number
     * fields (a discount from 0 to 100).
     */
    public boolean checkData() {
        // Trimming runs first, so the checks below see each field's text after ClientUtil has
        // processed it.
        ClientUtil.trimWindowTextFields(this);
        if (txtItemNumber.getText().length() == 0) {
            CommonUI.showMessage(this, AccountingUtil.getString("UpdateARItemGeneralPane.ItemNumberCanNotBeEmpty"));
            txtItemNumber.requestFocus();
            return false;
        }
        // A ship date is required only for invoice items; credit memo items may leave it empty.
        if (!cm && txtShipDate.getSelectedDate() == null) {
            CommonUI.showMessage(this, AccountingUtil.getString("UpdateARItemGeneralPane.ShipDateCanNotBeEmpty"));
            txtShipDate.requestFocus();
            return false;
        }
        // The discount field goes in this array of NumberTextField, so each of the seven fields is
        // read the same way. Any exception while reading them falls into the catch below, which
        // shows it and rejects the data.
        NumberTextField[] numbers = { txtQtyOrdered, txtQtyShipped, txtPricePerUnit, txtExtPrice, txtTaxRate, txtCost, txtDiscount };
        try {
            for (int i = 0; i < numbers.length; i++) {
                numbers[i].getTextNumberZero();
            }
            BigDecimal discount = txtDiscount.getDiscount();
            // The discount must lie between 0 and 100 inclusive: 100 passes, while 100.01 and -1
            // show the out-of-range message. A null discount skips this check.
            if (discount != null && (discount.signum() < 0 || discount.compareTo(new BigDecimal(100)) > 0)) {
                CommonUI.showMessage(this, AccountingUtil.getString("UpdateARItemGeneralPane.DiscountOutOfRange"));
                txtDiscount.requestFocus();
                return false;
            }
        } catch (Exception ex) {
            // Any exception from reading the number fields or the discount is shown to the user,
            // and the data is reported as not valid.
            ClientUtil.showException(this, ex);
            return false;
        }
        return true;
    }
}
