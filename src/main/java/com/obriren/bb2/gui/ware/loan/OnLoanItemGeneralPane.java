/*
 * Builds a read-only form for the general fields of one on-loan line item: loan and item numbers,
 * status, quantities, unit, part, cost, extended price, discount, required date with a delay in
 * days, two reference documents, revision and a part description. The pane loads no data of its
 * own. Its fields are package-visible, so an owning window such as OnLoanItemUI writes values into
 * them directly. Two side-by-side label/field columns sit above a scrolled description area. The
 * button beside the loan number fetches that loan from the warehouse server and opens it in a tab,
 * while the two reference buttons only show a message.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.OnLoanVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class OnLoanItemGeneralPane extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    JTextField txtStatus = new DisplayTextField();
    JPanel leftPane = new JPanel();
    JLabel lbOrder = new JLabel();
    JTextField txtOnLoanNumber = new DisplayTextField();
    JTextField txtRec = new DisplayTextField();
    JLabel lbQty = new JLabel();
    JTextField txtDiscount = new DisplayTextField();
    JLabel lbUnit = new JLabel();
    JLabel lbCostUnit = new JLabel();
    JLabel lbItem = new JLabel();

    GridLayout gridLayout1 = new GridLayout();

    PartPKPane partPane = new PartPKPane();

    /**
     * Layout for rightPane; leftPane uses mainPaneLayout1, built with the same arguments.
     */
    TableLayout mainPaneLayout = new TableLayout(10, 3);
    JPanel centerPane = new JPanel();

    JTextField txtQty = new DisplayTextField();

    TableLayout mainPaneLayout1 = new TableLayout(10, 3);

    JLabel lbDateReq = new JLabel();
    JLabel lbRefDoc1 = new JLabel();
    JTextField txtItemNumber = new DisplayTextField();
    JPanel ref1Pane = new JPanel();
    JTextField txtRef1 = new DisplayTextField();
    BrowserButton btnRef1 = new BrowserButton();
    JLabel lbStatus = new JLabel();
    JLabel lbRefDoc2 = new JLabel();
    JLabel lbExtPrice = new JLabel();
    JLabel lbDiscount = new JLabel();
    JTextField txtCost = new DisplayTextField();
    JLabel lbOnLoan = new JLabel();
    JTextField txtExtPrice = new DisplayTextField();
    JTextField txtUnit = new DisplayTextField();
    JLabel lbRevision = new JLabel();
    JLabel lbPart = new JLabel();
    JPanel rightPane = new JPanel();
    JPanel onLoanPane = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    BrowserButton btnOnLoan = new BrowserButton();
    JTextField txtRev = new DisplayTextField();

    /**
     * Placed last in rightPane, under the revision label.
     */
    RevisionBrowserPane revPane = new RevisionBrowserPane();
    BorderLayout borderLayout3 = new BorderLayout();
    JPanel ref2Pane = new JPanel();
    JTextField txtRef2 = new DisplayTextField();
    BrowserButton btnRef2 = new BrowserButton();
    JPanel dateReqPane = new JPanel();
    JPanel delayPane = new JPanel();
    JLabel lbDelay1 = new JLabel();
    /**
     * Sized to a narrow, right-aligned box and shown between a "+" label and a days label, to the
     * right of the required date.
     */
    JTextField txtDelay = new DisplayTextField();
    JLabel lbDelay2 = new JLabel();
    JTextField txtDateReq = new DisplayTextField();

    JPanel descPane = new JPanel();
    BorderLayout descLayout = new BorderLayout();
    JLabel lbPartDesc = new JLabel();
    JScrollPane scollPane = new JScrollPane();
    JTextArea txtPartDesc = new JTextArea();

    /**
     * Any exception thrown while building the components is printed and then swallowed, so
     * construction still returns and the pane may be partly built.
     */
    public OnLoanItemGeneralPane() {
        try {
            init();

        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The steps run in this order: set the layouts, localize the labels, wire the button
     * listeners, size the delay box, then add components. Each leftPane and rightPane row is added
     * label first and then its field, and the add order is the order the containers hold them.
     * Most label keys come from the purchase-order pane bundle through PurchasingUtil; only the
     * item, discount and on-loan labels use WareHouseUtil.
     */
    private void init() {
        leftPane.setLayout(mainPaneLayout1);
        this.setLayout(borderLayout1);

        lbOrder.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.ReceiveedQty"));
        lbQty.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.Qty"));
        lbUnit.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.Unit"));
        lbCostUnit.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.CostUnit"));
        lbItem.setText(WareHouseUtil.getString("OnLoanItemGeneralPane.Item"));

        // GridLayout() starts with one row, and a nonzero row count overrides the column setting.
        // With leftPane and rightPane added, centerPane therefore lays out one row of two
        // equal-width cells with 10-pixel gaps.
        gridLayout1.setColumns(2);
        gridLayout1.setHgap(10);
        gridLayout1.setVgap(10);

        ref2Pane.setLayout(new BorderLayout());
        // Each listener only forwards the event to the matching package-level handler below.
        btnOnLoan.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnOnLoan_actionPerformed(e);
            }
        });
        btnRef1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnRef1_actionPerformed(e);
            }
        });

        btnRef2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnRef2_actionPerformed(e);
            }
        });
        // Minimum and preferred size are 30x22 pixels, with the width allowed to grow to 50
        // pixels.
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
        txtPartDesc.setEditable(false);
        txtPartDesc.setText("");
        txtPartDesc.setRows(3);
        centerPane.setBorder(null);
        // Titled border with insets of 3 pixels at the top and 10 on the other sides.
        setBorder(ClientUtil.createTitleBorder(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.GeneralInformation"), new Insets(3, 10, 10, 10)));
        ref1Pane.add(btnRef1, BorderLayout.EAST);
        ref1Pane.add(txtRef1, BorderLayout.CENTER);
        lbStatus.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.Status"));
        lbRefDoc2.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.RefDoc2"));
        lbExtPrice.setEnabled(true);
        lbExtPrice.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.ExtPrice"));
        lbDiscount.setText(WareHouseUtil.getString("OnLoanItemGeneralPane.Discount"));
        lbOnLoan.setText(WareHouseUtil.getString("OnLoanItemGeneralPane.OnLoan"));
        lbRevision.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.Revision"));
        lbPart.setEnabled(true);
        lbPart.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.Part"));
        rightPane.setLayout(mainPaneLayout);
        onLoanPane.setLayout(borderLayout2);
        btnOnLoan.setText("");
        // Together with txtDelay and the days label, this reads as the required date plus N days.
        lbDelay1.setText("+");
        lbDelay2.setText(PurchasingUtil.getString("PurchaseOrderItemGeneralPane.Days"));
        dateReqPane.setLayout(new BorderLayout());
        delayPane.setLayout(new BorderLayout());
        delayPane.add(lbDelay1, BorderLayout.WEST);
        delayPane.add(txtDelay, BorderLayout.CENTER);
        delayPane.add(lbDelay2, BorderLayout.EAST);
        dateReqPane.add(txtDateReq, BorderLayout.CENTER);
        dateReqPane.add(delayPane, BorderLayout.EAST);

        // leftPane holds, in order, the on-loan number, item, status, quantity, received quantity,
        // unit and part rows.
        centerPane.add(leftPane, null);

        leftPane.add(lbOnLoan, null);
        leftPane.add(onLoanPane, null);
        onLoanPane.add(txtOnLoanNumber, BorderLayout.CENTER);

        leftPane.add(lbItem, null);
        leftPane.add(txtItemNumber, null);
        leftPane.add(lbStatus);
        leftPane.add(txtStatus);

        leftPane.add(lbQty, null);
        leftPane.add(txtQty, null);
        leftPane.add(lbOrder, null);
        leftPane.add(txtRec, null);
        leftPane.add(lbUnit, null);
        leftPane.add(txtUnit, null);

        leftPane.add(lbPart, null);
        leftPane.add(partPane, null);

        // rightPane holds the cost, extended price, discount, required date, the two reference
        // documents and then the revision.
        centerPane.add(rightPane, null);

        rightPane.add(lbCostUnit, null);
        rightPane.add(txtCost, null);
        rightPane.add(lbExtPrice, null);
        rightPane.add(txtExtPrice, null);
        rightPane.add(lbDiscount, null);
        rightPane.add(txtDiscount, null);
        rightPane.add(lbDateReq, null);
        rightPane.add(dateReqPane, null);
        rightPane.add(lbRefDoc1, null);
        rightPane.add(ref1Pane, null);
        rightPane.add(lbRefDoc2, null);
        rightPane.add(ref2Pane, null);
        // ref2Pane uses the same arrangement as ref1Pane: text field in the center and browse
        // button on the east.
        ref2Pane.add(txtRef2, BorderLayout.CENTER);
        ref2Pane.add(btnRef2, BorderLayout.EAST);
        onLoanPane.add(btnOnLoan, BorderLayout.EAST);

        this.add(centerPane, BorderLayout.CENTER);

        this.add(descPane, BorderLayout.SOUTH);
        descPane.add(scollPane, BorderLayout.CENTER);
        // The description area is non-editable and three rows tall, and it scrolls inside descPane
        // below the two columns.
        scollPane.getViewport().add(txtPartDesc);
        descPane.add(lbPartDesc, BorderLayout.NORTH);
        rightPane.add(lbRevision);
        rightPane.add(revPane);

    }

    /**
     * Trims the displayed loan number and asks the warehouse server for that loan. A new OnLoanUI
     * tab is shown even when the lookup returns null, in which case the tab is left empty. If the
     * lookup or the tab throws, the exception is caught and ignored and no tab appears.
     */
    void btnOnLoan_actionPerformed(ActionEvent e) {
        String loanNumber = txtOnLoanNumber.getText().trim();
        try {
            OnLoanVO loanVO = WarehouseServerActionManager.getInstance().getOnLoanByLoanNumber(loanNumber);
            OnLoanUI ui = new OnLoanUI();
            if (loanVO != null) ui.setVO(loanVO);
            MainUI.getInstance().showTab(ui);
        }
        catch (Exception e1) {
        }
    }

    /**
     * Rebuilds a PartPK from the part number and type that partPane currently holds, then asks
     * PartActionManager to show that part's drawing. partPane must already hold a key.
     */
    void btnDwg_actionPerformed(ActionEvent e) {
        PartPK partPk = new PartPK(partPane.getPartPK().getPartNumber(), partPane.getPartPK().getPartType());
        PartActionManager.showPartDrawing(partPk);
    }

    /**
     * Shows a localized message, with this pane as the dialog parent.
     */
    void btnRef1_actionPerformed(ActionEvent e) {
        CommonUI.showMessage(this, WareHouseUtil.getString("OnLoanItemGeneralPane.itisnimplemented"));
    }

    /**
     * Shows the same message as btnRef1.
     */
    void btnRef2_actionPerformed(ActionEvent e) {
        CommonUI.showMessage(this, WareHouseUtil.getString("OnLoanItemGeneralPane.itisnimplemented"));
    }
}
