/*
 * Shows the edit dialog for one shipper item row of a UWShipperItemPane table, taking the
 * ShipperItemVO stored as the user object of that row's twaver Element. The constructor builds the
 * window, loads the VO into an UpdateShipperItemGeneralPane and wires the OK button to
 * confirmAction. confirmAction checks the numeric inputs, then writes the edited values into that
 * same VO object, so the element's data changes in place. It then closes the window, refreshes the
 * element, sets itemPane.needUpdate and scrolls the table. A failed check returns early, leaving
 * the VO unchanged and the dialog open.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.ShipperItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import twaver.Element;

public class UpdateShipperItemUI extends ClientUI {
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
    BorderLayout mainPaneLayout = new BorderLayout();
    UpdateShipperItemGeneralPane generalInfoPane = new UpdateShipperItemGeneralPane();
    /**
     * This is the same object as node.getUserObject(), not a copy. Anything else holding the
     * element sees the saved edits.
     */
    ShipperItemVO vo = null;
    UWShipperItemPane itemPane = null;
    JPanel qtyInfoPane = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    /**
     * These four fields belong only to the quantity summary panel. confirmAction reads quantities
     * from generalInfoPane instead.
     */
    JTextField txtSOQty = new JTextField();
    JLabel jLabel2 = new JLabel();
    JTextField txtQtyShipped = new JTextField();
    JLabel jLabel3 = new JLabel();
    JTextField txtTotalOnhand = new JTextField();
    JLabel jLabel4 = new JLabel();
    JTextField txtQtyThisTime = new JTextField();
    Element node;

    /**
     * Both itemPane and node are dereferenced here. If the element's user object is null, the form
     * stays at its blank defaults and OK saves nothing.
     */
    public UpdateShipperItemUI(Element node, UWShipperItemPane itemPane) {
        this.init();
        this.setTitle(WareHouseUtil.getString("UpdateShipperItemUI.Title"));
        ClientUtil.setupWindow(this);
        this.itemPane = itemPane;
        this.node = node;
        ClientUtil.getRelativeHeightForNode(itemPane.table, node);
        vo = ((ShipperItemVO) node.getUserObject());
        if (vo != null) {
            generalInfoPane.setVO(vo);
        }
    }

    private void init() {
        this.setLayout(layout);
        mainPane.setLayout(mainPaneLayout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        qtyInfoPane.setLayout(gridLayout1);
        jPanel1.setLayout(borderLayout1);
        jPanel4.setLayout(borderLayout2);
        jPanel3.setLayout(borderLayout3);
        jPanel2.setLayout(borderLayout4);
        jLabel1.setText(WareHouseUtil.getString("UpdateShipperItemUI.SOQty"));
        jLabel2.setText(WareHouseUtil.getString("UpdateShipperItemUI.QtyShipped"));
        jLabel3.setText(WareHouseUtil.getString("UpdateShipperItemUI.TotalOnhand"));
        jLabel4.setText(WareHouseUtil.getString("UpdateShipperItemUI.QtyThisTime"));
        txtSOQty.setText("");
        txtQtyShipped.setText("");
        txtTotalOnhand.setText("");
        txtQtyThisTime.setText("");
        qtyInfoPane.setBorder(BorderFactory.createEmptyBorder(3, 0, 5, 0));
        gridLayout1.setHgap(5);
        borderLayout1.setHgap(5);
        borderLayout2.setHgap(5);
        borderLayout3.setHgap(5);
        borderLayout4.setHgap(5);
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(generalInfoPane);
        this.add(buttonPane, BorderLayout.SOUTH);
        // the quantity summary panel is assembled but not added to the window
        qtyInfoPane.add(jPanel1, null);
        jPanel1.add(jLabel1, BorderLayout.WEST);
        jPanel1.add(txtSOQty, BorderLayout.CENTER);
        qtyInfoPane.add(jPanel4, null);
        jPanel4.add(jLabel2, BorderLayout.WEST);
        jPanel4.add(txtQtyShipped, BorderLayout.CENTER);
        qtyInfoPane.add(jPanel3, null);
        jPanel3.add(jLabel3, BorderLayout.WEST);
        jPanel3.add(txtTotalOnhand, BorderLayout.CENTER);
        qtyInfoPane.add(jPanel2, null);
        jPanel2.add(jLabel4, BorderLayout.WEST);
        jPanel2.add(txtQtyThisTime, BorderLayout.CENTER);

        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                confirmAction(e);
            }
        });

    }

    private void confirmAction(ActionEvent e) {
        // Trimming runs before the checks, so both the checks and the parsing below see the field
        // text as the trim leaves it.
        ClientUtil.trimWindowTextFields(generalInfoPane);

        // The checks run in the order price, discount, tax rate, shipped quantity. Each check gets
        // the field's localised label and this window, and the first failure stops the save.
        if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("UpdateShipperItemGeneralPane.PriceUnit"), generalInfoPane.txtPrice, this)) {

            return;
        }
        if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Disc"), generalInfoPane.txtDiscount, this)) {

            return;
        }
        if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Tax"), generalInfoPane.txtTaxRate, this)) {

            return;
        }
        if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("UpdateShipperItemUI.QtyShipped"), generalInfoPane.txtQtyShipped, this)) {

            return;
        }
        // With no VO nothing is written, and the window stays open.
        if (vo != null) {
            // Extended price is not among the checked fields. It is parsed before any setter runs,
            // so a blank or non-numeric value leaves the VO untouched and the dialog open.
            BigDecimal arNet;
            try {
                arNet = new BigDecimal(generalInfoPane.txtExtPrice.getText().replaceAll(",", ""));
            } catch (NumberFormatException ex) {
                return;
            }
            vo.setDescription(generalInfoPane.txtDescription.getText());
            vo.setDateShipped(generalInfoPane.txtShipDate.getSelectedDate());

            vo.setStatus(generalInfoPane.txtStatus.getSelectedItem().toString());
            vo.setShipperItemComments(generalInfoPane.txtComments.getText());
            vo.setUnit(generalInfoPane.txtUnit.getText());
            // List price goes through ClientUtil.getDecimalControlledString rather than
            // BigDecimal, matching how setVO formatted it.
            vo.setListPrice(ClientUtil.getDecimalControlledString(generalInfoPane.txtPrice.getText()));

            // Grouping commas are stripped before parsing. For example, "1,250.5" becomes
            // "1250.5", which gives BigDecimal 1250.5. The parse relies on the isDoubleDigit check
            // above having passed.
            vo.setDiscount(new BigDecimal(generalInfoPane.txtDiscount.getText().replaceAll(",", "")));
            vo.setArNet(arNet);
            vo.setTaxRate(new BigDecimal(generalInfoPane.txtTaxRate.getText().replaceAll(",", "")));

            vo.setShipperItemPrivateNotes(generalInfoPane.txtPrivateNotes.getText());
            vo.setQuantityShip(new BigDecimal(generalInfoPane.txtQtyShipped.getText().replaceAll(",", "")));

            // Only the second reference-document list is written back. The first is loaded for
            // display only.
            vo.setRefDocTwoes(generalInfoPane.txtRefDoc2.getRefDocs());

            // The window closes first, and then node.updateUI redraws the element from the VO that
            // was just modified.
            this.dispose();
            node.updateUI();
            this.itemPane.needUpdate = true;

            ClientUtil.scrollToLastEditRow(this.itemPane.table);
        }
    }
}
