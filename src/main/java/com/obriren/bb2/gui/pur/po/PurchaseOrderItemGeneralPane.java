/*
 * Builds a display panel for one purchase order item. It places a left and a right column of
 * label/field pairs side by side, with the part description along the bottom. The fields are
 * package-visible and hold no data of their own, so a caller in the same package, such as
 * PurchaseOrderItemUI, writes text into them directly. The only behaviour is on the two
 * reference-document buttons: each reads its text field, cuts off everything from the first dot,
 * and opens a work order or a purchase order by the leading letter.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.POBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;
import com.obriren.bb2.gui.wo.workorder.WorkOrderActionManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PurchaseOrderItemGeneralPane extends JPanel {

    BorderLayout borderLayout1 = new BorderLayout();
    JTextField txtStatus = new DisplayTextField();
    JPanel leftPane = new JPanel();
    JLabel lbOrder = new JLabel();
    /**
     * Purchase order number field; the caller fills it with setText from the item's key.
     */
    POBrowserPane txtPO = new POBrowserPane();
    JTextField txtRec = new DisplayTextField();
    JLabel lbQty = new JLabel();
    JLabel lbUnit = new JLabel();
    JLabel lbCostUnit = new JLabel();
    JLabel lbItem = new JLabel();
    /**
     * Holds leftPane and rightPane as the two cells of centerPane; its gaps are set in init.
     */
    GridLayout gridLayout1 = new GridLayout();
    /**
     * Shows the item's part; the caller gives it a BB2Part built from number, type and source.
     */
    PartPKPane partPane = new PartPKPane();
    TableLayout mainPaneLayout = new TableLayout(10, 3);
    JPanel centerPane = new JPanel();
    JTextField txtQty = new DisplayTextField();
    TableLayout mainPaneLayout1 = new TableLayout(10, 3);
    JLabel lbDateReq = new JLabel();
    JLabel lbRefDoc1 = new JLabel();
    JTextField txtItem = new DisplayTextField();
    JPanel ref1Pane = new JPanel();
    JTextField txtRef1 = new DisplayTextField();
    BrowserButton btnRef1 = new BrowserButton();
    JLabel lbStatus = new JLabel();
    JLabel lbRefDoc2 = new JLabel();
    JLabel lbExtPrice = new JLabel();
    JLabel lbDiscount = new JLabel();
    JTextField txtCost = new DisplayTextField();
    JLabel lbPO = new JLabel();
    JTextField txtExtPrice = new DisplayTextField();
    JTextField txtUnit = new DisplayTextField();
    JTextField txtPoUnit = new DisplayTextField();
    JTextField txtPoUnitQty = new DisplayTextField();
    JLabel lbRevision = new JLabel();
    JLabel lbPart = new JLabel();
    JPanel rightPane = new JPanel();
    RevisionBrowserPane txtRev = new RevisionBrowserPane();
    JPanel ref2Pane = new JPanel();
    JTextField txtRef2 = new DisplayTextField();
    BrowserButton btnRef2 = new BrowserButton();
    JPanel dateReqPane = new JPanel();
    JPanel delayPane = new JPanel();
    JLabel lbDelay1 = new JLabel();
    JTextField txtDelay = new DisplayTextField();
    JLabel lbDelay2 = new JLabel();
    JTextField txtDateReq = new DisplayTextField();
    JPanel descPane = new JPanel();
    BorderLayout descLayout = new BorderLayout();
    JLabel lbPartDesc = new JLabel();
    JTextAreaLabel txtPartDesc = new JTextAreaLabel();
    JPanel panel = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    JTextField txtDiscount = new DisplayTextField();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout5 = new BorderLayout();
    /**
     * Unlike its neighbours this is a plain JTextField, which is why init has to make it
     * non-editable explicitly.
     */
    JTextField txtTaxRate = new JTextField();
    JLabel jLabel1 = new JLabel();
    JTextField txtTaxPrice = new DisplayTextField();

    /**
     * All layout is built here, but no values are set; every field stays empty until a caller
     * writes to it.
     */
    public PurchaseOrderItemGeneralPane()
    {
        init();
    }

    /**
     * Labels take their text from PurchasingUtil resource keys. Both columns are filled purely by
     * the order of the add calls, always a label followed by its field. Inserting or removing one
     * component without its partner shifts every later pair out of line.
     */
    private void init()
    {
        leftPane.setLayout(mainPaneLayout1);
        this.setLayout(borderLayout1);
        // lbOrder is the label for the received quantity shown in txtRec, not for the ordered
        // quantity.
        lbOrder.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.ReceiveedQty"));
        lbQty.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.Qty"));
        lbUnit.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.Unit"));
        lbCostUnit.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.CostUnit"));
        lbItem.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.Item"));
        // Two columns with 10-pixel gaps put leftPane and rightPane next to each other.
        gridLayout1.setColumns(2);
        gridLayout1.setHgap(10);
        gridLayout1.setVgap(10);
        ref2Pane.setLayout(new BorderLayout());
        // The listeners only forward to the package methods below, so the button logic can be
        // reached without an event source.
        btnRef1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e)
            {
                btnRef1_actionPerformed(e);
            }
        });
        btnRef2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e)
            {
                btnRef2_actionPerformed(e);
            }
        });
        // Keeps the delay field narrow, 30 pixels preferred and 50 at most, so the date field
        // beside it gets the width. Right alignment suits the day count.
        txtDelay.setMinimumSize(new Dimension(30, 22));
        txtDelay.setPreferredSize(new Dimension(30, 22));
        txtDelay.setMaximumSize(new Dimension(50, 22));
        txtDelay.setHorizontalAlignment(JTextField.RIGHT);
        centerPane.setLayout(gridLayout1);
        lbDateReq.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.DateReq"));
        lbRefDoc1.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.RefDoc1"));
        ref1Pane.setLayout(new BorderLayout());
        descPane.setLayout(descLayout);
        lbPartDesc.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.PartDescription"));
        centerPane.setBorder(null);
        // Titled border with 3 pixels above and 10 on the other sides.
        this.setBorder(ClientUtil.createTitleBorder(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.GeneralInformation"), new Insets(3, 10, 10, 10)));
        panel.setLayout(borderLayout4);
        borderLayout4.setHgap(5);
        jPanel1.setLayout(borderLayout5);
        jLabel1.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.TaxRate"));
        borderLayout5.setHgap(5);
        txtTaxRate.setEditable(false);
        txtTaxRate.setText("");
        txtDiscount.setPreferredSize(new Dimension(80, 24));
        descLayout.setHgap(10);
        ref1Pane.add(btnRef1, BorderLayout.EAST);
        ref1Pane.add(txtRef1, BorderLayout.CENTER);
        lbStatus.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.Status"));
        lbRefDoc2.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.RefDoc2"));
        lbExtPrice.setEnabled(true);
        lbExtPrice.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.ExtPrice"));
        lbDiscount.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.Discount"));
        lbPO.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.PO"));
        lbRevision.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.Revision"));
        lbPart.setEnabled(true);
        lbPart.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.Part"));
        rightPane.setLayout(mainPaneLayout);
        // Together with lbDelay2 this renders the delay as "+ n days" after the required date.
        lbDelay1.setText("+");
        lbDelay2.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.Days"));
        // The date fills the centre and stretches, while the delay group keeps its own width at
        // the east edge.
        dateReqPane.setLayout(new BorderLayout());
        delayPane.setLayout(new BorderLayout());
        delayPane.add(lbDelay1, BorderLayout.WEST);
        delayPane.add(txtDelay, BorderLayout.CENTER);
        delayPane.add(lbDelay2, BorderLayout.EAST);
        dateReqPane.add(txtDateReq, BorderLayout.CENTER);
        dateReqPane.add(delayPane, BorderLayout.EAST);
        // leftPane is added first, so it takes the left grid cell.
        centerPane.add(leftPane, null);
        leftPane.add(lbPO, null);
        leftPane.add(txtPO, null);
        leftPane.add(lbItem, null);
        leftPane.add(txtItem, null);
        leftPane.add(lbPart, null);
        leftPane.add(partPane, null);
        leftPane.add(lbRevision, null);
        leftPane.add(txtRev, null);
        leftPane.add(lbQty, null);
        leftPane.add(txtQty, null);
        leftPane.add(lbOrder, null);
        leftPane.add(txtRec, null);
        leftPane.add(lbUnit, null);
        leftPane.add(txtUnit, null);
        // These two labels are built inline and not kept in fields, so their text cannot be
        // changed later.
        leftPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.PurUnit")), null);
        leftPane.add(txtPoUnit, null);
        leftPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.PurUnitQty")), null);
        leftPane.add(txtPoUnitQty, null);
        centerPane.add(rightPane, null);
        rightPane.add(lbCostUnit, null);
        rightPane.add(txtCost, null);
        rightPane.add(new JLabel(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.CostWithTax")), null);
        rightPane.add(txtTaxPrice, null);
        rightPane.add(lbExtPrice, null);
        rightPane.add(txtExtPrice, null);
        rightPane.add(lbDiscount, null);
        // Discount and tax rate share one row. The discount stays at its 80-pixel preferred width
        // on the west, and the tax label plus its field take the rest.
        rightPane.add(panel, null);
        panel.add(txtDiscount, BorderLayout.WEST);
        panel.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(txtTaxRate, BorderLayout.CENTER);
        jPanel1.add(jLabel1, BorderLayout.WEST);
        rightPane.add(lbDateReq, null);
        rightPane.add(dateReqPane, null);
        rightPane.add(lbRefDoc1, null);
        rightPane.add(ref1Pane, null);
        rightPane.add(lbRefDoc2, null);
        rightPane.add(ref2Pane, null);
        rightPane.add(lbStatus, null);
        rightPane.add(txtStatus, null);
        ref2Pane.add(txtRef2, BorderLayout.CENTER);
        ref2Pane.add(btnRef2, BorderLayout.EAST);
        // The description sits at the south edge under both columns, with its label to the west.
        this.add(centerPane, BorderLayout.CENTER);
        this.add(descPane, BorderLayout.SOUTH);
        descPane.add(txtPartDesc, BorderLayout.CENTER);
        descPane.add(lbPartDesc, BorderLayout.WEST);
    }

    /**
     * Opens the document named in the first reference field. The null and empty checks run before
     * trimming, so whitespace-only text passes them, trims to "", matches no prefix and opens
     * nothing. For example, " W1234.2 " trims to "W1234.2", is cut at the dot to "W1234", and
     * opens that work order. "P100" has no dot and opens purchase order P100. The prefix test is
     * case-sensitive, so "w1234" opens nothing. A text starting with a dot is cut to "" and also
     * opens nothing.
     */
    void btnRef1_actionPerformed(ActionEvent e)
    {
        String ref = txtRef1.getText();
        if (ref != null && !ref.equals(""))
        {
            ref = ref.trim();
            // Drops any item suffix so only the order number is passed on.
            if (ref.indexOf(".") >= 0)
            {
                ref = ref.substring(0, ref.indexOf("."));
            }
            if (ref.startsWith("W"))
            {
                WorkOrderActionManager.showWorkOrder(this, ref);
            }
            if (ref.startsWith("P"))
            {
                PurchaseOrderActionManager.showPurchaseOrder(this, ref);
            }
        }
    }

    /**
     * Same steps as btnRef1_actionPerformed, applied to the second reference field; a change to
     * one should be made to both.
     */
    void btnRef2_actionPerformed(ActionEvent e)
    {
        String ref = txtRef2.getText();
        if (ref != null && !ref.equals(""))
        {
            ref = ref.trim();
            if (ref.indexOf(".") >= 0)
            {
                ref = ref.substring(0, ref.indexOf("."));
            }
            if (ref.startsWith("W"))
            {
                WorkOrderActionManager.showWorkOrder(this, ref);
            }
            if (ref.startsWith("P"))
            {
                PurchaseOrderActionManager.showPurchaseOrder(this, ref);
            }
        }
    }
}
