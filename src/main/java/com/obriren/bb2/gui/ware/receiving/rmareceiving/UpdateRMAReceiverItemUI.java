/*
 * Dialog that edits one RMA receiver item in place, built on UpdateRMAReceiverItemGeneralPane. The
 * constructor builds the layout, records the last selected element of the item pane's table, keeps
 * the VO and item pane, and fills the general pane. The OK button runs confirmAction, which trims
 * the text fields and parses them back into the same VO object. It then refreshes the table
 * element, scrolls the table and closes the dialog. A malformed number shows a message and keeps
 * the dialog open.
 */
package com.obriren.bb2.gui.ware.receiving.rmareceiving;

import com.obriren.bb2.common.RMAReceiverItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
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
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import twaver.Element;

/**
 *  Update Dialog UpdateRMAReceiverItemUI
 */
public class UpdateRMAReceiverItemUI extends ClientUI {

    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    /**
     * The standard edit buttons without a close button; only the OK button gets a listener in this
     * class.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
    BorderLayout mainPaneLayout = new BorderLayout();
    UpdateRMAReceiverItemGeneralPane generalInfoPane = new UpdateRMAReceiverItemGeneralPane();
    JTabbedPane tab = new JTabbedPane();
    JPanel pane = new JPanel();
    BorderLayout paneLayout = new BorderLayout();
    JScrollPane scroll = new JScrollPane();
    /**
     * The VO being edited; confirmAction changes this object directly instead of making a copy.
     */
    RMAReceiverItemVO vo = null;
    UWRMAReceiverItemPane itemPane = null;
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
    JTextField txtSOQty = new JTextField();
    JLabel jLabel2 = new JLabel();
    JTextField txtQtyShipped = new JTextField();
    JLabel jLabel3 = new JLabel();
    JTextField txtTotalOnhand = new JTextField();
    JLabel jLabel4 = new JLabel();
    JTextField txtQtyThisTime = new JTextField();

    /**
     * The table element selected when the dialog opened; it is refreshed after a successful save
     * so the row shows the new values.
     */
    private Element node = null;

    /**
     * <p>Constructor for UpdateRMAReceiverItemUI.</p>
     *
     * @param vo a {@link com.obriren.bb2.common.RMAReceiverItemVO} object.
     * @param itemPane a {@link com.obriren.bb2.gui.ware.receiving.rmareceiving.UWRMAReceiverItemPane} object.
     */
    public UpdateRMAReceiverItemUI(RMAReceiverItemVO vo, UWRMAReceiverItemPane itemPane) {
        // The layout is built before the title and the window setup are applied.
        init();
        this.setTitle(WareHouseUtil.getString("UpdateRMAReceiverItemUI.UpdateRMAReceiverItem"));
        ClientUtil.setupWindow(this);

        // Reads itemPane.table before itemPane is stored, so a null itemPane throws a
        // NullPointerException here.
        node = itemPane.table.getDataBox().getSelectionModel().lastElement();
        ClientUtil.getRelativeHeightForNode(itemPane.table, node);

        this.itemPane = itemPane;
        this.vo = vo;
        // With a null VO, the fields stay empty and confirmAction later returns true without
        // saving anything.
        if (vo != null) {
            generalInfoPane.setVO(vo);
        }
    }

    private void init() {
        this.setLayout(layout);
        mainPane.setLayout(mainPaneLayout);
        pane.setLayout(paneLayout);

        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        qtyInfoPane.setLayout(gridLayout1);
        jPanel1.setLayout(borderLayout1);
        jPanel4.setLayout(borderLayout2);
        jPanel3.setLayout(borderLayout3);
        jPanel2.setLayout(borderLayout4);

        jLabel1.setText(WareHouseUtil.getString("UpdateReceiverItemUI.SOQty"));
        jLabel2.setText(WareHouseUtil.getString("UpdateReceiverItemUI.QtyShipped"));
        jLabel3.setText(WareHouseUtil.getString("UpdateReceiverItemUI.TotalOnhand"));
        jLabel4.setText(WareHouseUtil.getString("UpdateReceiverItemUI.QtyThisTime"));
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

        tab.add(pane, WareHouseUtil.getString("UpdateReceiverItemUI.InventoryInformation"));
        pane.add(scroll, BorderLayout.CENTER);
        pane.add(qtyInfoPane, BorderLayout.NORTH);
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

        // The dialog closes only when confirmAction returns true; after a number error it stays
        // open for correction.
        buttonPane.getOkButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                boolean success = confirmAction();
                if (success) {
                    UpdateRMAReceiverItemUI.this.dispose();
                }
            }
        });
    }

    /**
     * Copies the general pane back into the VO and returns false only when a number fails to
     * parse.
     */
    private boolean confirmAction() {
        // Text fields are trimmed before any value is read, so the parsed and stored strings carry
        // no surrounding spaces.
        ClientUtil.trimWindowTextFields(generalInfoPane);

        if (vo != null) {
            try {
                // The setters run one after another on the live VO, so if a later parse fails (for
                // example, the unit price), the description, date, quantity, status, comments and
                // unit are already changed.
                vo.setDescription(generalInfoPane.txtDescription.getText());
                vo.setDatePaid(generalInfoPane.txtPOReqDate.getSelectedDate());
                // The quantity is read back from the read-only PO quantity field, and new
                // BigDecimal throws NumberFormatException on text that is not numeric.
                vo.setQuantity(new BigDecimal(ClientUtil.getStringNumber(generalInfoPane.txtPOQty.getText())));
                vo.setStatus(generalInfoPane.txtStatus.getSelectedItem().toString());
                vo.setComments(generalInfoPane.txtComments.getText());
                vo.setUnit(generalInfoPane.txtUnit.getText());
                vo.setPrice(new BigDecimal(ClientUtil.getStringNumber(generalInfoPane.txtPricePerUnit.getText())));
                // The discount, tax rate and received quantity use getTextNumberZero instead of
                // parsing with new BigDecimal like the other amounts.
                vo.setDiscount(generalInfoPane.txtDiscount.getTextNumberZero());
                vo.setCmNet(new BigDecimal(ClientUtil.getStringNumber(generalInfoPane.txtExtPrice.getText())));
                vo.setTaxr(generalInfoPane.txtTaxRate.getTextNumberZero());
                vo.setQuantityRcv(generalInfoPane.txtQtyRec.getTextNumberZero());
                vo.setCmTotal(new BigDecimal(ClientUtil.getStringNumber(generalInfoPane.txtItemGrandTotal.getText())));
                vo.setCmDisc(new BigDecimal(ClientUtil.getStringNumber(generalInfoPane.txtDiscountTotal.getText())));
                vo.setCmTax(new BigDecimal(ClientUtil.getStringNumber(generalInfoPane.txtTaxTotal.getText())));
                // The cost shown as cost-when-sold is saved into the sales cost, mirroring where
                // setVO read it from.
                vo.setSalesCost(new BigDecimal(ClientUtil.getStringNumber(generalInfoPane.txtCostWhenSold.getText())));
                vo.setRefDoc2(generalInfoPane.txtRefDoc2.getText());
                vo.setStatus(generalInfoPane.txtStatus.getSelectedItem().toString());
                vo.setNotes(generalInfoPane.txtPrivateNotes.getText());
                vo.setComments(generalInfoPane.txtComments.getText());
                // Refreshes the recorded table element so the edited row redraws, then scrolls the
                // item table to the last edited row.
                node.updateUI();
                ClientUtil.scrollToLastEditRow(itemPane.table);
                dispose();
            } catch (NumberFormatException ex) {
                // Shows the illegal-number message with this dialog as its parent.
                CommonUI.showMessage(this, WareHouseUtil.getString("UpdateRMAReceiverItemUI.Illegalnumberinput"));
                return false;
            }

        }
        // Also reached with a null VO, so the OK button still closes the dialog.
        return true;
    }
}
