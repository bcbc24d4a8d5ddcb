/*
 * Builds the two-column general-information form for one shipper item and fills it from a
 * ShipperItemVO. The constructor lays out every widget once through init. Identity, part,
 * description, ship date, status and comments go in the left column. Quantities, price, discount,
 * extended price, cost, tax, the item total and private notes go in the right column. setVO copies
 * one VO into the widgets, and nothing in this class writes values back: UpdateShipperItemUI in
 * the same package reads these package-access fields directly when the user confirms.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ShipperItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.BB2RefDocListPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Fields have package access so UpdateShipperItemUI can read txtPrice, txtDiscount, txtTaxRate,
 * txtQtyShipped, txtExtPrice, txtRefDoc2 and the text inputs straight off this form. Renaming or
 * retyping one of them means changing that class too.
 */
public class UpdateShipperItemGeneralPane extends JPanel {
    GridLayout layout = new GridLayout();
    JPanel leftPane = new JPanel();
    JPanel rightPane = new JPanel();
    /**
     * Both column panels use the same TableLayout settings. init adds their children as
     * alternating label and field calls, so the order of those add calls fixes the on-screen row
     * order.
     */
    TableLayout leftPaneLayout = new TableLayout(10, 0, true);
    TableLayout rightPaneLayout = new TableLayout(10, 0, true);
    JLabel jLabel1 = new JLabel();
    JTextField txtShipperNumber = new JTextField();
    JLabel jLabel2 = new JLabel();
    DisplayTextField txtItemNumber = new DisplayTextField();
    JLabel jLabel3 = new JLabel();
    PartPKPane txtPart = new PartPKPane();
    JLabel jLabel4 = new JLabel();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    DisplayTextField txtRevision = new DisplayTextField();
    JLabel jLabel5 = new JLabel();
    JTextArea txtDescription = new JTextArea();
    JLabel jLabel6 = new JLabel();
    JPanel jPanel2 = new JPanel();
    JLabel lbStatus = new JLabel();
    /**
     * The status list offers OPEN and CLOSED. setVO selects the VO's status by value, and the
     * dialog saves the selected item back as a string.
     */
    GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[]{"OPEN", "CLOSED"});
    JLabel jLabel8 = new JLabel();
    JTextArea txtComments = new JTextArea();
    JLabel jLabel11 = new JLabel();
    JTextField txtUnit = new JTextField();
    JLabel lbPrice = new JLabel();
    JPanel discountPane = new JPanel();
    JLabel lbExtPrice = new JLabel();
    JPanel taxPane = new JPanel();
    JLabel lbPrivateNote = new JLabel();
    JTextArea txtPrivateNotes = new JTextArea();
    BorderLayout borderLayout3 = new BorderLayout();
    JDatePicker txtShipDate = new JDatePicker();
    JPanel jPanel6 = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    JLabel jLabel18 = new JLabel();
    JTextField txtDays = new JTextField();
    JLabel jLabel19 = new JLabel();
    BorderLayout borderLayout5 = new BorderLayout();
    /**
     * Price, discount, tax rate and shipped quantity are the four fields the dialog checks as
     * numbers before saving. Extended price is parsed separately there, and a bad value simply
     * aborts the save.
     */
    JTextField txtPrice = new NumberTextField();
    JPanel discountTotalPane = new JPanel();
    BorderLayout borderLayout6 = new BorderLayout();
    JLabel jLabel20 = new JLabel();
    JTextField txtDiscount = new NumberTextField();
    JTextField txtDiscountTotal = new NumberTextField();
    BorderLayout borderLayout7 = new BorderLayout();
    JTextField txtExtPrice = new NumberTextField();
    JPanel taxTotalPane = new JPanel();
    BorderLayout borderLayout8 = new BorderLayout();
    JLabel jLabel21 = new JLabel();
    JTextField txtTaxRate = new NumberTextField();
    JTextField txtTaxTotal = new NumberTextField();
    JTextField txtItemGrandTotal = new NumberTextField();
    JLabel lbSOQty = new JLabel();
    /**
     * The sales-order quantity is shown only. The dialog never reads it back when saving.
     */
    JTextField txtSOQty = new NumberDisplayTextField();
    JLabel lbQtyShipped = new JLabel();
    JTextField txtQtyShipped = new NumberTextField();
    JLabel lbCost = new JLabel(WareHouseUtil.getString("WorkOrderIssueItemPane.Cost"));
    JTextField txtCost = new NumberTextField();
    /**
     * Two reference-document panes, built with true and false respectively. setVO loads both, but
     * the dialog reads only the second one back on confirm.
     */
    BB2RefDocListPane txtRefDoc1 = new BB2RefDocListPane(true);
    BB2RefDocListPane txtRefDoc2 = new BB2RefDocListPane(false);
    JLabel lbRefDoc1 = new JLabel(WareHouseUtil.getString("UpdateShipperItemGeneralPane.RefDoc1"));
    JLabel lbRefDoc2 = new JLabel(WareHouseUtil.getString("UpdateShipperItemGeneralPane.RefDoc2"));

    /**
     * init runs first, so the item-number field is already placed in the form when it is handed to
     * ClientUtil.setHighlightComponent.
     */
    public UpdateShipperItemGeneralPane() {
        init();
        ClientUtil.setHighlightComponent(txtItemNumber);
    }

    private void init() {
        // A default GridLayout has one row, so the only two children added here, leftPane and
        // rightPane, sit side by side in equal-width cells with a 10-pixel gap.
        layout.setColumns(2);
        layout.setHgap(10);
        setLayout(layout);
        leftPane.setLayout(leftPaneLayout);
        rightPane.setLayout(rightPaneLayout);
        txtDescription.setRows(3);
        txtDescription.setLineWrap(true);
        txtDescription.setWrapStyleWord(true);
        lbSOQty.setText(WareHouseUtil.getString("UpdateShipperItemUI.SOQty"));
        lbQtyShipped.setText(WareHouseUtil.getString("UpdateShipperItemUI.QtyShipped"));
        jLabel1.setText(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Shipper"));
        // The shipper number is display-only. The item's identity comes from the VO's primary key,
        // and the dialog never reads this field.
        txtShipperNumber.setEditable(false);
        txtShipperNumber.setText("");
        jLabel2.setText(WareHouseUtil.getString("UpdateShipperItemGeneralPane.ItemNumber"));
        jLabel3.setText(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Part"));
        jLabel4.setText(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Revision"));
        jLabel5.setText(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Description"));
        jLabel6.setText(WareHouseUtil.getString("UpdateShipperItemGeneralPane.ShipDate"));
        lbStatus.setText(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Status"));
        jLabel8.setText(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Comments"));
        jLabel11.setText(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Unit"));
        txtUnit.setText("");
        lbPrice.setText(WareHouseUtil.getString("UpdateShipperItemGeneralPane.PriceUnit"));
        lbExtPrice.setText(WareHouseUtil.getString("UpdateShipperItemGeneralPane.ExtPrice"));
        lbPrivateNote.setText(WareHouseUtil.getString("UpdateShipperItemGeneralPane.PrivateNotes"));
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
        jPanel2.setLayout(borderLayout3);
        jPanel6.setLayout(borderLayout4);
        jLabel18.setText(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Days"));
        jLabel19.setText("+");
        // These preferred sizes are width by height in pixels. The days field asks for 30 pixels,
        // and the discount and tax-rate fields below ask for 60.
        txtDays.setPreferredSize(new Dimension(30, 22));
        txtDays.setText("");
        txtDays.setHorizontalAlignment(SwingConstants.RIGHT);
        borderLayout4.setHgap(3);
        borderLayout3.setHgap(3);
        discountPane.setLayout(borderLayout5);
        discountTotalPane.setLayout(borderLayout6);
        jLabel20.setText(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Disc"));
        txtDiscount.setPreferredSize(new Dimension(60, 22));
        txtDiscount.setText("");
        txtDiscount.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPrice.setText("");
        borderLayout6.setHgap(5);
        borderLayout5.setHgap(5);
        taxPane.setLayout(borderLayout7);
        taxTotalPane.setLayout(borderLayout8);
        jLabel21.setText(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Tax"));
        txtTaxRate.setPreferredSize(new Dimension(60, 22));
        txtTaxRate.setText("");
        txtTaxRate.setHorizontalAlignment(SwingConstants.RIGHT);
        txtExtPrice.setText("");
        borderLayout8.setHgap(5);
        borderLayout7.setHgap(5);
        // Insets are given in top, left, bottom, right order, so the title border adds 3 pixels
        // above and 10 on the other sides.
        this.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("UpdateShipperItemGeneralPane.GeneralInformation"), new Insets(3, 10, 10, 10)));
        this.add(leftPane, null);
        leftPane.add(jLabel1, null);
        leftPane.add(txtShipperNumber, null);
        leftPane.add(jLabel2, null);
        leftPane.add(txtItemNumber, null);
        leftPane.add(jLabel3, null);
        leftPane.add(txtPart, null);
        leftPane.add(jLabel4, null);
        leftPane.add(jPanel1, null);
        jPanel1.add(txtRevision, BorderLayout.CENTER);
        leftPane.add(jLabel5, null);
        // Description, comments and private notes are each three rows high with word wrapping,
        // placed inside a JScrollPane. Long text therefore wraps and scrolls vertically instead of
        // widening the column.
        leftPane.add(new JScrollPane(txtDescription), null);
        leftPane.add(jLabel6, null);
        leftPane.add(jPanel2, null);
        jPanel2.add(txtShipDate, BorderLayout.CENTER);
        // the days panel is assembled but not placed on the form
        jPanel6.add(jLabel18, BorderLayout.EAST);
        jPanel6.add(txtDays, BorderLayout.CENTER);
        jPanel6.add(jLabel19, BorderLayout.WEST);
        leftPane.add(lbStatus, null);
        leftPane.add(txtStatus, null);
        leftPane.add(jLabel8, null);
        leftPane.add(new JScrollPane(txtComments), null);
        this.add(rightPane, null);
        rightPane.add(lbSOQty, null);
        rightPane.add(txtSOQty, null);
        rightPane.add(lbQtyShipped, null);
        rightPane.add(txtQtyShipped, null);
        rightPane.add(jLabel11, null);
        rightPane.add(txtUnit, null);
        rightPane.add(lbPrice, null);
        rightPane.add(txtPrice, null);
        rightPane.add(new JLabel(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Discount")), null);
        rightPane.add(discountPane, null);
        // In BorderLayout the EAST child keeps its preferred width while CENTER takes what is
        // left. The discount field stretches, and the total-discount box stays at the 80 pixels
        // set below.
        discountPane.add(txtDiscount, BorderLayout.CENTER);
        discountPane.add(discountTotalPane, BorderLayout.EAST);
        discountTotalPane.add(new JLabel(WareHouseUtil.getString("UpdateShipperItemGeneralPane.TotalDisc")), BorderLayout.WEST);
        discountTotalPane.add(txtDiscountTotal, BorderLayout.CENTER);
        ClientUtil.setPreferredWidth(txtDiscountTotal, 80);
        rightPane.add(lbExtPrice, null);
        rightPane.add(txtExtPrice, null);
        rightPane.add(lbCost, null);
        rightPane.add(txtCost, null);
        // The arguments are passed as shipped quantity, price, discount, discount total, cost,
        // extended price, tax rate, tax total and grand total. All nine fields are created during
        // field initialisation, so this call can run before the tax panels are assembled.
        ClientUtil.setupPriceInteraction(txtQtyShipped, txtPrice, txtDiscount, txtDiscountTotal, txtCost, txtExtPrice, txtTaxRate, txtTaxTotal, txtItemGrandTotal);
        rightPane.add(new JLabel(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Tax")), null);
        rightPane.add(taxPane, null);
        taxPane.add(txtTaxRate, BorderLayout.CENTER);
        taxPane.add(taxTotalPane, BorderLayout.EAST);
        taxTotalPane.add(new JLabel(WareHouseUtil.getString("UpdateShipperItemGeneralPane.TotalTax")), BorderLayout.WEST);
        taxTotalPane.add(txtTaxTotal, BorderLayout.CENTER);
        ClientUtil.setPreferredWidth(txtTaxTotal, 80);
        rightPane.add(new JLabel(WareHouseUtil.getString("UpdateShipperItemGeneralPane.ItemGrandTotal")), null);
        rightPane.add(txtItemGrandTotal, null);
        rightPane.add(lbPrivateNote, null);
        rightPane.add(new JScrollPane(txtPrivateNotes), null);
    }

    public void setVO(ShipperItemVO vo) {
        // A null VO returns before any widget is touched, so whatever the form already shows stays
        // as it is.
        if (vo == null) {
            return;
        }
        // Both reference-document panes are keyed by the shipper number plus the shipper item
        // number taken from the VO's primary key.
        txtRefDoc1.setOrderNumber(vo.getPk().getShipperNumber(), vo.getPk().getShipperItemNumber());
        // The button pane is removed from the first reference-document pane only. The second keeps
        // its buttons.
        txtRefDoc1.removeBtnPane();
        txtRefDoc2.setOrderNumber(vo.getPk().getShipperNumber(), vo.getPk().getShipperItemNumber());
        txtRefDoc1.setRefDoc(vo.getRefDocOnes());
        txtRefDoc2.setRefDoc(vo.getRefDocTwoes());

        txtComments.setText(vo.getShipperItemComments());
        txtDescription.setText(vo.getDescription());

        txtDiscount.setText(ClientUtil.getNumberString(vo.getDiscount()));

        txtExtPrice.setText(ClientUtil.getNumberString(vo.getArNet()));
        txtItemNumber.setText(vo.getPk().getShipperItemNumber());
        txtPart.setPK(new PartPK(vo.getPartNumber(), vo.getPartType()));
        txtRevision.setText(vo.getRevision());

        // A null list price is shown as the literal 0.000 instead of being formatted. Otherwise
        // the controlled-decimal formatter is used, which is the counterpart of
        // ClientUtil.getDecimalControlledString that the dialog applies when saving.
        txtPrice.setText(vo.getListPrice() == null ? "0.000" : ClientUtil.getNumberStringControlledDecimal(vo.getListPrice()));
        txtPrivateNotes.setText(vo.getShipperItemPrivateNotes());

        txtShipDate.setSelectedDate(vo.getDateShipped());
        txtShipperNumber.setText(vo.getPk().getShipperNumber());

        txtStatus.setSelectedItem(vo.getStatus());
        txtTaxRate.setText(ClientUtil.getNumberString(vo.getTaxRate()));

        txtUnit.setText(vo.getUnit());

        txtSOQty.setText(ClientUtil.getNumberString(vo.getSoQuantity()));

        // Unlike the other numeric fields, the shipped quantity is turned into a string first and
        // then passed through ClientUtil.getStringNumber.
        txtQtyShipped.setText(ClientUtil.getStringNumber(vo.getQuantityShip().toString()));

        // Cost is formatted to the company-wide decimal length from CompanySettingsUtil. The
        // dialog displays it but does not save it.
        txtCost.setText(ClientUtil.getNumberString(vo.getAverageCost(), CompanySettingsUtil.getDecimalLength()));
    }
}
