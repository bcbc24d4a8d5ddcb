/*
 * Builds the two-column "general information" form for one return-to-vendor shipper item and fills
 * it from a RtvShipperItemVO. The constructor creates the layout; setVO then copies the item's
 * values into the fields, replacing null money values with "0.0000" before formatting them. The
 * fields have no access modifier, so UpdateRTVShipperItemUI in the same package reads them
 * directly when the user confirms. ClientUtil.setupPriceInteraction links the quantity, price,
 * discount and tax inputs to the read-only total fields.
 */
package com.obriren.bb2.gui.ware.shipping.rtvshipper;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.RtvShipperItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.DiscountTextField;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.BB2RefDocListPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartRevDwgPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UpdateRTVShipperItemGeneralPane extends JPanel {
    
    GridLayout layout = new GridLayout();
    JPanel leftPane = new JPanel();
    JPanel rightPane = new JPanel();
    /**
     * init adds each column's components alternately as a label and then its field, so inserting
     * or removing one component without its partner shifts every later row.
     */
    TableLayout leftPaneLayout = new TableLayout(10, 0, true);
    TableLayout rightPaneLayout = new TableLayout(10, 0, true);
    JLabel jLabel1 = new JLabel();
    JTextField txtShipperNumber = new JTextField();
    JLabel jLabel2 = new JLabel();
    DisplayTextField txtItemNumber = new DisplayTextField();
    JLabel jLabel3 = new JLabel();
    PartRevDwgPane txtPart = new PartRevDwgPane();
    JLabel jLabel5 = new JLabel();
    JTextAreaLabel txtDescription = new JTextAreaLabel();
    JLabel jLabel6 = new JLabel();
    JPanel jPanel2 = new JPanel();
    JLabel lbStatus = new JLabel();
    /**
     * The list is fixed to these two values, and a non-editable combo selects the first one by
     * default. If setVO passes a status that is not in the list, Swing leaves the current
     * selection unchanged.
     */
    JComboBox txtStatus = new JComboBox(new String[]{"OPEN", "CLOSED"});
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
    JTextField txtPrice = new JTextField();
    JPanel discountTotalPane = new JPanel();
    BorderLayout borderLayout6 = new BorderLayout();
    JLabel jLabel20 = new JLabel();
    DiscountTextField txtDiscount = new DiscountTextField();
    /**
     * Discount total, extended price, tax total and grand total are display fields filled through
     * setupPriceInteraction; of these, setVO sets only the extended price and the grand total
     * directly.
     */
    JTextField txtDiscountTotal = new DisplayTextField();
    BorderLayout borderLayout7 = new BorderLayout();
    JTextField txtExtPrice = new DisplayTextField();
    JPanel taxTotalPane = new JPanel();
    BorderLayout borderLayout8 = new BorderLayout();
    JLabel jLabel21 = new JLabel();
    JTextField txtTaxRate = new JTextField();
    JTextField txtTaxTotal = new DisplayTextField();
    JTextField txtItemGrandTotal = new DisplayTextField();
    JLabel lbSOQty = new JLabel();
    DisplayTextField txtSOQty = new DisplayTextField();
    JLabel lbQtyShipped = new JLabel();
    JTextField txtQtyShipped = new JTextField();
    BB2RefDocListPane txtRefDoc1 = new BB2RefDocListPane(true);
    BB2RefDocListPane txtRefDoc2 = new BB2RefDocListPane(false);
    JLabel lbRefDoc1 = new JLabel(WareHouseUtil.getString("OnLoanItemsTable.RefDoc1")); 
    JLabel lbRefDoc2 = new JLabel(WareHouseUtil.getString("OnLoanItemsTable.RefDoc2")); 

    /**
     * An exception from init is printed and construction continues, so a partly built pane can
     * still be returned; the item-number highlight is applied in either case.
     */
    public UpdateRTVShipperItemGeneralPane() {
        try {
            init();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        ClientUtil.setHighlightComponent(txtItemNumber);
    }
    
    /**
     * Every component already exists from the field initializers, so init only configures the
     * components and places them. The price interaction can therefore be wired before the tax
     * fields are placed in the right column.
     */
    private void init(){
        // A default GridLayout has one row, so the two added panes sit side by side in equal-width
        // columns with a 10 px gap; with one row, the column count is derived from the number of
        // components.
        layout.setColumns(2);
        layout.setHgap(10);
        this.setLayout(layout);
        leftPane.setLayout(leftPaneLayout);
        rightPane.setLayout(rightPaneLayout);
        txtDescription.setRows(3);
        
        lbSOQty.setText(WareHouseUtil.getString("UpdateShipperItemUI.SOQty")); 
        lbQtyShipped.setText(WareHouseUtil.getString("UpdateShipperItemUI.QtyShipped")); 
        
        jLabel1.setText(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Shipper")); 
        // The shipper number is display-only here and is also passed to setupPriceInteraction.
        txtShipperNumber.setEditable(false);
        txtShipperNumber.setText("");
        jLabel2.setText(WareHouseUtil.getString("UpdateShipperItemGeneralPane.ItemNumber")); 
        jLabel3.setText(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Part")); 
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
        jPanel2.setLayout(borderLayout3);
        jPanel6.setLayout(borderLayout4);
        jLabel18.setText(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Days")); 
        jLabel19.setText("+");
        txtDays.setPreferredSize(new Dimension(30, 22));
        txtDays.setText("");
        txtDays.setHorizontalAlignment(JTextField.RIGHT);
        borderLayout4.setHgap(3);
        borderLayout3.setHgap(3);
        discountPane.setLayout(borderLayout5);
        discountTotalPane.setLayout(borderLayout6);
        jLabel20.setText(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Disc")); 
        txtDiscount.setPreferredSize(new Dimension(60, 22));
        txtDiscount.setText("");
        txtDiscount.setHorizontalAlignment(JTextField.RIGHT);
        txtPrice.setText("");
        borderLayout6.setHgap(5);
        borderLayout5.setHgap(5);
        taxPane.setLayout(borderLayout7);
        taxTotalPane.setLayout(borderLayout8);
        jLabel21.setText(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Tax")); 
        txtTaxRate.setPreferredSize(new Dimension(60, 22));
        txtTaxRate.setText("");
        txtTaxRate.setHorizontalAlignment(JTextField.RIGHT);
        txtExtPrice.setText("");
        borderLayout8.setHgap(5);
        borderLayout7.setHgap(5);
        
        // The title text comes from the sales bundle rather than the warehouse bundle. The insets
        // give 3 px at the top and 10 px on the other sides.
        this.setBorder(ClientUtil.createTitleBorder(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.GeneralInformation"),
                                                    new Insets(3, 10, 10, 10)));  
        this.add(leftPane, null);
        leftPane.add(jLabel1, null);
        leftPane.add(txtShipperNumber, null);
        leftPane.add(jLabel2, null);
        leftPane.add(txtItemNumber, null);
        leftPane.add(jLabel3, null);
        leftPane.add(txtPart, null);        
        leftPane.add(jLabel5, null);
        // The scroll pane is created inline, so only txtDescription itself is reachable later. The
        // same applies to the comments and private-notes scroll panes.
        leftPane.add(new JScrollPane(txtDescription), null);
        leftPane.add(jLabel6, null);
        // jPanel2 holds only the date picker, in its CENTER slot, so the picker stretches to the
        // full width of the row.
        leftPane.add(jPanel2, null);
        jPanel2.add(txtShipDate, BorderLayout.CENTER);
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
        // The discount, tax and grand-total labels are created inline with texts from the receiver
        // pane's keys, so they have no fields of their own.
        rightPane.add(new JLabel(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Discount")), null);        
        rightPane.add(discountPane, null);
        // BorderLayout gives the discount input the width left over after the EAST total pane
        // takes its preferred width, which is fixed at 80 px below.
        discountPane.add(txtDiscount, BorderLayout.CENTER);
        discountPane.add(discountTotalPane, BorderLayout.EAST);
        discountTotalPane.add(new JLabel(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.TotalDisc")), BorderLayout.WEST);
        discountTotalPane.add(txtDiscountTotal, BorderLayout.CENTER);
        ClientUtil.setPreferredWidth(txtDiscountTotal, 80);  
        rightPane.add(lbExtPrice, null);
        rightPane.add(txtExtPrice, null);
        // recalculates the totals whenever qty, price, discount or tax changes
        ClientUtil.setupPriceInteraction(txtQtyShipped,
                                        txtPrice,
                                        txtDiscount,
                                        txtDiscountTotal,
                                        txtShipperNumber,
                                        txtExtPrice,
                                        txtTaxRate,
                                        txtTaxTotal,
                                        txtItemGrandTotal);
        // The tax row repeats the discount row's structure: the rate input is in CENTER and a
        // labelled 80 px total sits EAST.
        rightPane.add(new JLabel(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.Tax")), null);
        rightPane.add(taxPane, null);
        taxPane.add(txtTaxRate, BorderLayout.CENTER);
        taxPane.add(taxTotalPane, BorderLayout.EAST);
        taxTotalPane.add(new JLabel(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.TotalTax")), BorderLayout.WEST);
        taxTotalPane.add(txtTaxTotal, BorderLayout.CENTER);
        ClientUtil.setPreferredWidth(txtTaxTotal, 80);  
        rightPane.add(new JLabel(WareHouseUtil.getString("UpdateReceiverItemGeneralPane.ItemGrandTotal")), null);
        rightPane.add(txtItemGrandTotal, null);
        rightPane.add(lbPrivateNote, null);
        rightPane.add(new JScrollPane(txtPrivateNotes), null);
        
    }    

    /**
     * A null vo returns at once and leaves every field as it was. Otherwise both
     * reference-document panes get the shipper and item numbers, their documents, and the item
     * quantity as their maximum, and both are pointed at txtSOQty. Only the first pane has its
     * button pane removed.
     */
    public void setVO(RtvShipperItemVO vo){
        if (vo==null)return;
        
        txtRefDoc1.setOrderNumber(vo.getPk().getRtvShipperNumber(), vo.getPk().getRtvShipperItemNumber());
        txtRefDoc1.removeBtnPane();
        txtRefDoc2.setOrderNumber(vo.getPk().getRtvShipperNumber(), vo.getPk().getRtvShipperItemNumber());
        
        txtRefDoc1.setRefDoc(vo.getRefDocOnes());
        txtRefDoc2.setRefDoc(vo.getRefDocTwoes());
        txtRefDoc1.setMaxQty(vo.getQty());
        txtRefDoc2.setMaxQty(vo.getQty());
        
        txtRefDoc1.setTextField(txtSOQty);
        txtRefDoc2.setTextField(txtSOQty);
        
        txtComments.setText(vo.getComments());
        txtDescription.setText(vo.getDescription());
        // A null discount becomes "0.0000" before ClientUtil.getStringNumber formats it. The tax
        // rate below follows the same pattern, while the list price is formatted with
        // getStringControlledDecimal instead.
        txtDiscount.setText(ClientUtil.getStringNumber(vo.getDiscount() == null ? "0.0000" : vo.getDiscount().toString()));
        // The extended price is set from BigDecimal.toString without formatting, so it keeps the
        // value's own scale.
        txtExtPrice.setText(vo.getApNet() == null ? "0.0000" : vo.getApNet().toString());
        txtItemNumber.setText(vo.getPk().getRtvShipperItemNumber());
        // The part is rebuilt from its number, type and source, and is shown with the item's
        // revision and an empty third argument.
        txtPart.setData(new BB2Part(vo.getPartNumber(),
                                    vo.getPartType(),
                                    vo.getPartFrom()),
                        vo.getRevision(),
                        "");
        txtPrice.setText(ClientUtil.getStringControlledDecimal(vo.getListPrice() == null ? "0.0000" : vo.getListPrice().toString()));
        txtPrivateNotes.setText(vo.getNotes());
        txtShipDate.setSelectedDate(vo.getDateShipped());
        txtShipperNumber.setText(vo.getPk().getRtvShipperNumber());
        // This only selects the status if it is exactly "OPEN" or "CLOSED". Otherwise the previous
        // selection is kept and will be written back on confirm.
        txtStatus.setSelectedItem(vo.getStatus());
        txtTaxRate.setText(ClientUtil.getStringNumber(vo.getTaxRate() == null ? "0.0000" : vo.getTaxRate().toString()));
        txtUnit.setText(vo.getUnit());
        
        txtSOQty.setText(vo.getQty());
        // The shipped quantity goes into the editable field that drives the price interaction.
        // confirmAction parses it back into qtyShip.
        txtQtyShipped.setText(ClientUtil.getStringNumber(vo.getQtyShip().toString()));
        // The grand total is formatted to 2 decimal places, unlike the 4-place defaults used for
        // the other money fields.
        txtItemGrandTotal.setText(ClientUtil.getNumberString(vo.getItemGrandTotal(), 2));

    }

}
