/*
 * Builds the inventory panel of a tool screen: four side-by-side columns of labelled fields under
 * a titled border. The columns cover stock quantities, costs and prices, ordering parameters, and
 * five code fields labelled by the P, C, O, D and E keys. Label texts all come from
 * EngineeringUtil resource keys. Stock cells such as on hand, in WIP or on loan are browser panes,
 * while costs, usage and limits are right-aligned display fields and the code fields are bold and
 * centred. The constructor only stores the owning ToolUI and calls init; nothing here fills the
 * fields with values.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.InQABrowserPane;
import com.obriren.bb2.gui.swing.browserpane.InSIPBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.InSITBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.InWIPBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.MRPButton;
import com.obriren.bb2.gui.swing.browserpane.OnDemandBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnHandBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnOrderBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnloanBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.POBrowserPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class ToolUIInventoryPane extends JPanel {

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel mainPane = new JPanel();
    /**
     * Starts as one row and one column; init sets four columns, but while the row count is 1
     * GridLayout derives the column count from the child count, so the four panels added in init
     * give 1 row by 4 columns ((4 + 1 - 1) / 1 = 4).
     */
    GridLayout mainLayout = new GridLayout();
    TableLayout itemPaneLayout = new TableLayout();
    JPanel leftPane = new JPanel();
    /**
     * Each of the four column panels has its own TableLayout(5, 2); children are added with no
     * position constraint, alternating label then value, so where each lands is decided by add
     * order alone.
     */
    TableLayout paneLayout = new TableLayout(5, 2);
    JLabel lbHand = new JLabel();
    InWIPBrowserPane txtInWip = new InWIPBrowserPane();
    JLabel lbInWip = new JLabel();
    OnOrderBrowserPane txtOrder = new OnOrderBrowserPane();
    JLabel lbOrder = new JLabel();
    OnDemandBrowserPane txtDemand = new OnDemandBrowserPane();
    JLabel lbDemand = new JLabel();
    OnHandBrowserPane txtHand = new OnHandBrowserPane();
    JPanel centerPane = new JPanel();
    JTextField txtAverageCost = new DisplayTextField();
    TableLayout borderLayout6 = new TableLayout(5, 2);
    JLabel lbLoan = new JLabel();
    JLabel lbAverageCost = new JLabel();
    JTextField txtListPrice = new DisplayTextField();
    JLabel lbStandartPrice = new JLabel();
    InQABrowserPane txtInQA = new InQABrowserPane();
    JLabel lbInQA = new JLabel();
    OnloanBrowserPane txtOnLoan = new OnloanBrowserPane();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout7 = new BorderLayout();
    MRPButton btnMrp = new MRPButton();
    JLabel jLabel1 = new JLabel();
    JTextField txtStdCost = new DisplayTextField();
    JPanel rightPane = new JPanel();
    TableLayout rightPaneLayout = new TableLayout(5, 2);
    JLabel jLabel2 = new JLabel();
    JTextField txtYrUsage = new DisplayTextField();
    JLabel lbYrUsage = new JLabel();
    JTextField txtLeadTime = new DisplayTextField();
    JLabel lbQtrUsage = new JLabel();
    JTextField txtQtrUsage = new DisplayTextField();
    JLabel jLabel5 = new JLabel();
    JTextField txtMaxQty = new DisplayTextField();
    JLabel jLabel6 = new JLabel();
    JTextField txtMinQty = new DisplayTextField();
    JLabel lbLastPurchaseCost = new JLabel();
    JTextField txtLastPurchaseCost = new DisplayTextField();
    JLabel lbLastPO = new JLabel();
    POBrowserPane txtLastPO = new POBrowserPane();
    ToolUI toolUI = null;
    JLabel jLabel10 = new JLabel();
    InSIPBrowserPane txtInSip = new InSIPBrowserPane();
    JPanel codePane = new JPanel();
    JTextField txtPCode = new DisplayTextField();
    JLabel jLabel11 = new JLabel();
    TableLayout borderLayout14 = new TableLayout(5, 2);
    JTextField txtCCode = new DisplayTextField();
    JLabel jLabel9 = new JLabel();
    JLabel jLabel8 = new JLabel();
    JTextField txtOCode = new DisplayTextField();
    JTextField txtDCode = new DisplayTextField();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JTextField txtECode = new DisplayTextField();
    JLabel jLabel3 = new JLabel();
    InSITBrowserPane txtInSIT = new InSITBrowserPane();

    /**
     * Unlike the general pane, init is not wrapped in a try block, so any exception while building
     * the widgets propagates to the caller.
     */
    public ToolUIInventoryPane(ToolUI toolUI) {
        this.toolUI = toolUI;
        init();
    }

    private void init() {

        // The five code values are shown bold; they are also centred further down.
        ClientUtil.setBoldFont(txtPCode);
        ClientUtil.setBoldFont(txtCCode);
        ClientUtil.setBoldFont(txtOCode);
        ClientUtil.setBoldFont(txtDCode);
        ClientUtil.setBoldFont(txtECode);

        // Titled border with insets of 0 on top and 10 on the left, bottom and right.
        this.setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("PartUIInventoryPane.Inventory"), new Insets(0, 10, 10, 10)));
        this.setLayout(borderLayout1);

        mainPane.setLayout(mainLayout);
        mainLayout.setColumns(4);

        // Ten pixels between the four columns and five between rows.
        mainLayout.setHgap(10);
        mainLayout.setVgap(5);

        leftPane.setLayout(paneLayout);


        lbHand.setText(EngineeringUtil.getString("PartInventoryPane.OnHand"));
        lbInWip.setText(EngineeringUtil.getString("PartInventoryPane.InWIp"));
        lbOrder.setText(EngineeringUtil.getString("PartInventoryPane.OnOrder"));
        lbDemand.setText(EngineeringUtil.getString("PartInventoryPane.OnDemand"));

        // Numeric display fields are right-aligned; the label texts set between them often belong
        // to other fields, and the actual label/field pairing is fixed only by the add calls at
        // the end of init.
        txtAverageCost.setHorizontalAlignment(SwingConstants.RIGHT);
        centerPane.setLayout(borderLayout6);
        lbLoan.setText(EngineeringUtil.getString("PartInventoryPane.OnLoan"));
        lbAverageCost.setText(EngineeringUtil.getString("PartInventoryPane.Avg_Cost"));
        lbStandartPrice.setText(EngineeringUtil.getString("PartInventoryPane.List_Price"));
        lbInQA.setText(EngineeringUtil.getString("PartInventoryPane.InQA"));

        txtListPrice.setHorizontalAlignment(SwingConstants.RIGHT);
        jPanel1.setLayout(borderLayout7);
        jLabel1.setText(EngineeringUtil.getString("PartInventoryPane.Std_Cost"));

        txtStdCost.setHorizontalAlignment(SwingConstants.RIGHT);
        rightPane.setLayout(rightPaneLayout);
        // Label numbering does not follow the fields: jLabel2 carries min qty, jLabel5 max qty and
        // jLabel6 lead time, matching txtMinQty, txtMaxQty and txtLeadTime in rightPane.
        jLabel2.setText(EngineeringUtil.getString("PartInventoryPane.Min_Qty"));

        txtYrUsage.setHorizontalAlignment(SwingConstants.RIGHT);
        lbYrUsage.setText(EngineeringUtil.getString("PartInventoryPane.Yr_Usage"));

        txtLeadTime.setHorizontalAlignment(SwingConstants.RIGHT);
        lbQtrUsage.setText(EngineeringUtil.getString("PartInventoryPane.Qtr_Usage"));

        txtQtrUsage.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText(EngineeringUtil.getString("PartInventoryPane.Max_Qty"));

        txtMaxQty.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText(EngineeringUtil.getString("PartInventoryPane.Lead_Time"));

        txtMinQty.setHorizontalAlignment(SwingConstants.RIGHT);
        lbLastPurchaseCost.setText(EngineeringUtil.getString("PartInventoryPane.Last_Purchase_Cost"));

        txtLastPurchaseCost.setHorizontalAlignment(SwingConstants.RIGHT);
        lbLastPO.setText(EngineeringUtil.getString("PartInventoryPane.Last_PO"));



        jLabel10.setText(EngineeringUtil.getString("PartUIInventoryPane.InSIP"));
        // Code labels and fields pair up as jLabel11/txtPCode for P, jLabel9/txtCCode for C,
        // jLabel8/txtOCode for O, jLabel7/txtDCode for D and jLabel4/txtECode for E; each label
        // and field is centred horizontally.
        txtPCode.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel11.setText(EngineeringUtil.getString("PartUIInventoryPane.P"));
        jLabel11.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
        codePane.setLayout(borderLayout14);
        txtCCode.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel9.setText(EngineeringUtil.getString("PartUIInventoryPane.C"));
        jLabel9.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel8.setText(EngineeringUtil.getString("PartUIInventoryPane.O"));
        jLabel8.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
        txtOCode.setHorizontalAlignment(SwingConstants.CENTER);
        txtDCode.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel7.setText(EngineeringUtil.getString("PartUIInventoryPane.D"));
        jLabel7.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setText(EngineeringUtil.getString("PartUIInventoryPane.E"));
        jLabel4.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        txtECode.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setText(EngineeringUtil.getString("PartUIInventoryPane.InSIT"));
        // mainPane goes in the CENTER of the outer BorderLayout, so it receives all space inside
        // the border; its four children are added in the order left, center, right, code, which is
        // their left-to-right order in the grid.
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(leftPane, null);
        // Left column pairs in add order: on hand, on demand, on order, in WIP, in SIP (jLabel10)
        // and in SIT (jLabel3).
        leftPane.add(lbHand, null);
        leftPane.add(txtHand, null);
        leftPane.add(lbDemand, null);
        leftPane.add(txtDemand, null);
        leftPane.add(lbOrder, null);
        leftPane.add(txtOrder, null);
        leftPane.add(lbInWip, null);
        leftPane.add(txtInWip, null);
        leftPane.add(jLabel10, null);
        leftPane.add(txtInSip, null);
        leftPane.add(jLabel3, null);
        leftPane.add(txtInSIT);
        mainPane.add(centerPane, null);
        mainPane.add(rightPane, null);
        // Code column pairs in order P, C, O, D, E, each label added before its field.
        codePane.add(jLabel11, BorderLayout.NORTH);
        codePane.add(txtPCode, BorderLayout.CENTER);
        codePane.add(jLabel9, null);
        codePane.add(txtCCode, null);
        codePane.add(jLabel8, null);
        codePane.add(txtOCode, null);
        codePane.add(jLabel7, null);
        codePane.add(txtDCode, null);
        codePane.add(jLabel4, null);
        codePane.add(txtECode, null);
        // Right column pairs: min qty, max qty, quarter usage, year usage, lead time and last PO.
        rightPane.add(jLabel2, null);
        rightPane.add(txtMinQty, null);
        rightPane.add(jLabel5, null);
        rightPane.add(txtMaxQty, null);
        rightPane.add(lbQtrUsage, null);
        rightPane.add(txtQtrUsage, null);
        rightPane.add(lbYrUsage, null);
        rightPane.add(txtYrUsage, null);
        rightPane.add(jLabel6, null);
        rightPane.add(txtLeadTime, null);
        rightPane.add(lbLastPO, null);
        rightPane.add(txtLastPO, null);
        mainPane.add(codePane, null);
        // Center column pairs: on loan, in QA, list price, average cost, standard cost and last
        // purchase cost.
        centerPane.add(lbLoan, null);
        centerPane.add(txtOnLoan, null);
        centerPane.add(lbInQA, null);
        centerPane.add(txtInQA, null);
        centerPane.add(lbStandartPrice, null);
        centerPane.add(txtListPrice, null);
        centerPane.add(lbAverageCost, null);
        centerPane.add(txtAverageCost, BorderLayout.NORTH);
        centerPane.add(jLabel1, null);
        centerPane.add(txtStdCost, null);
        centerPane.add(lbLastPurchaseCost, null);
        centerPane.add(txtLastPurchaseCost, null);
    }
}
