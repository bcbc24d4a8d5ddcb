/*
 * Titled inventory panel that lays out read-only figures for one part on an eight-column,
 * seven-row grid of label and value column pairs. The pairs cover stock quantities; prices and
 * costs; min/max, usage, lead time and MRP; and five single-letter code fields. The constructor
 * only builds and places components, and every value field is package-private and left empty here,
 * except for the MRP field's initial text. Cost and vendor-related fields are placed inside
 * PermissionPanels keyed on a permission name rather than added directly.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PermissionPanel;
import com.obriren.bb2.gui.swing.TableLayoutEx;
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
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class PartUIInventoryPane extends JPanel{
    JLabel lbHand = new JLabel();
    /**
     * Quantity values use dedicated browser-pane components rather than text fields; this class
     * decides only where they go.
     */
    InWIPBrowserPane txtInWip = new InWIPBrowserPane();
    JLabel lbInWip = new JLabel();
    OnOrderBrowserPane txtOrder = new OnOrderBrowserPane();
    JLabel lbOrder = new JLabel();
    OnDemandBrowserPane txtDemand = new OnDemandBrowserPane();
    JLabel lbDemand = new JLabel();
    OnHandBrowserPane txtHand = new OnHandBrowserPane();
    /**
     * Plain values use DisplayTextField typed as JTextField, so other code fills them with
     * setText.
     */
    JTextField txtAverageCost = new DisplayTextField();
    JLabel lbLoan = new JLabel();
    JLabel lbAverageCost = new JLabel();
    JTextField txtListPrice = new DisplayTextField();
    JLabel lbStandartPrice = new JLabel();
    InQABrowserPane txtInQA = new InQABrowserPane();
    JLabel lbInQA = new JLabel();
    OnloanBrowserPane txtOnLoan = new OnloanBrowserPane();
    JLabel lbMrp = new JLabel();
    JTextField txtMrp = new DisplayTextField();
    MRPButton btnMrp = new MRPButton();
    /**
     * Numbered labels get their text in init: jLabel1 Std_Cost, jLabel2 Min_Qty, jLabel5 Max_Qty,
     * jLabel10 InSIP and jLabel3 InSIT. jLabel11, 9, 8, 7 and 4 take the P, C, O, D and E keys.
     */
    JLabel jLabel1 = new JLabel();
    JTextField txtStdCost = new DisplayTextField();
    JLabel jLabel2 = new JLabel();
    JTextField txtYrUsage = new DisplayTextField();
    JLabel lbYrUsage = new JLabel();
    JTextField txtLeadTime = new DisplayTextField();
    JLabel lbQtrUsage = new JLabel();
    JTextField txtQtrUsage = new DisplayTextField();
    JLabel jLabel5 = new JLabel();
    JTextField txtMaxQty = new DisplayTextField();
    JLabel lbLeadTime = new JLabel();
    JTextField txtMinQty = new DisplayTextField();
    JLabel lbLastPurchaseCost = new JLabel();
    JTextField txtLastPurchaseCost = new DisplayTextField();
    JLabel lbLastPO = new JLabel();
    POBrowserPane txtLastPO = new POBrowserPane();
    JLabel jLabel10 = new JLabel();
    InSIPBrowserPane txtInSip = new InSIPBrowserPane();
    /**
     * txtPCode, txtCCode, txtOCode, txtDCode and txtECode form the code column; init makes them
     * bold and centred.
     */
    JTextField txtPCode = new DisplayTextField();
    JLabel jLabel11 = new JLabel();
    JTextField txtCCode = new DisplayTextField();
    JLabel jLabel9 = new JLabel();
    JLabel jLabel8 = new JLabel();
    JTextField txtOCode = new DisplayTextField();
    JTextField txtDCode = new DisplayTextField();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JTextField txtECode = new DisplayTextField();
    JLabel jLabel3 = new JLabel();
    InSITBrowserPane inSITPane = new InSITBrowserPane();
    
    /**
     * Unlike the other labels, this one takes its text in the field initializer, from a
     * UWPartInventoryPane key.
     */
    JLabel lbPartClass = new JLabel(EngineeringUtil.getString("UWPartInventoryPane.PartClass"));
    
    JTextField txtPartClass = new DisplayTextField();
    
    /**
     * Field initializers run in textual order, so the wrapped fields declared above already exist
     * when these panels take them; moving these lines above those fields would hand them null.
     * Average cost is keyed on VIEW_INVENTORY_COST, while last purchase cost and last PO are keyed
     * on VIEW_PART_VENDOR.
     */
    PermissionPanel avgCostPane = new PermissionPanel("VIEW_INVENTORY_COST", txtAverageCost);
    PermissionPanel lastPurchaseCostPane = new PermissionPanel("VIEW_PART_VENDOR", txtLastPurchaseCost);
    PermissionPanel lastPurchasePane = new PermissionPanel("VIEW_PART_VENDOR", txtLastPO);

    /**
     * Constructor
     */
    public PartUIInventoryPane() {
        // init is private and called only here, so the grid is built once per panel instance.
        init();
    }
    
    /**
     * Initialize the component.
     */
    private void init() {

        // Part Inventory Tab
        // [Inventory]
        // On Hand Quantity
        // MRP
        // In_WIP Quantity
        // On_Order Quantity
        // On_Demand Quantity
        // Average Cost
        // On loan Quantity
        // Standard Cost Price
        // Minimum Quantity
        // Maximum Quantity
        // Year Usage Quantity
        // Quarter Usage Quantity
        // Lead Time
        // In QA Quantity
        // Last Purchase Cost
        // Last_P_O
        // In Inspection Quantity
        ClientUtil.setBoldFont(txtPCode);
        ClientUtil.setBoldFont(txtCCode);
        ClientUtil.setBoldFont(txtOCode);
        ClientUtil.setBoldFont(txtDCode);
        ClientUtil.setBoldFont(txtECode);

        // The titled border text comes from a PartUIInventoryPane key, with 3-pixel left and right
        // insets and none at top or bottom.
        this.setBorder(ClientUtil.createTitleBorder(EngineeringUtil
                .getString("PartUIInventoryPane.Inventory"),
                new Insets(0, 3, 0, 3)));
        // Columns alternate PREFERRED for a label and FILL for its value, giving four label/value
        // pairs across, and all seven rows take their preferred height. Constraints below read
        // "column,row": the first number runs 0 to 7, the second 0 to 6.
        this.setLayout(new TableLayoutEx(new double[] { TableLayoutEx.PREFERRED, TableLayoutEx.FILL, TableLayoutEx.PREFERRED, TableLayoutEx.FILL, TableLayoutEx.PREFERRED,
        	TableLayoutEx.FILL, TableLayoutEx.PREFERRED, TableLayoutEx.FILL},
	    			new double[]{TableLayoutEx.PREFERRED, TableLayoutEx.PREFERRED, TableLayoutEx.PREFERRED, TableLayoutEx.PREFERRED, TableLayoutEx.PREFERRED, TableLayoutEx.PREFERRED, TableLayoutEx.PREFERRED}, 5, 0));
        // Most label texts come from PartInventoryPane keys, while the code labels and InSIP/InSIT
        // use PartUIInventoryPane keys.
        lbHand.setText(EngineeringUtil.getString("PartInventoryPane.OnHand"));
        lbMrp
                .setText(EngineeringUtil.getString("PartInventoryPane.MRP"));
        lbInWip.setText(EngineeringUtil.getString("PartInventoryPane.InWIp"));
        lbOrder.setText(EngineeringUtil.getString("PartInventoryPane.OnOrder"));
        lbDemand
                .setText(EngineeringUtil.getString("PartInventoryPane.OnDemand"));
        // Money and quantity fields are right-aligned, while the code fields further down are
        // centred.
        txtAverageCost.setHorizontalAlignment(SwingConstants.RIGHT);
        lbLoan.setText(EngineeringUtil.getString("PartInventoryPane.OnLoan"));
        lbAverageCost.setText(EngineeringUtil
                .getString("PartInventoryPane.Avg_Cost"));
        // This label shows the List_Price text and sits beside txtListPrice in column 2.
        lbStandartPrice.setText(EngineeringUtil
                .getString("PartInventoryPane.List_Price"));
        lbInQA.setText(EngineeringUtil.getString("PartInventoryPane.InQA"));
        txtListPrice.setHorizontalAlignment(SwingConstants.RIGHT);
        // The MRP field starts with translated text from the resource bundle rather than empty.
        txtMrp.setText(EngineeringUtil.getString("PartUIInventoryPane.MRP"));
        txtMrp.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText(EngineeringUtil.getString("PartInventoryPane.Std_Cost"));
        txtStdCost.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText(EngineeringUtil.getString("PartInventoryPane.Min_Qty"));
        txtYrUsage.setHorizontalAlignment(SwingConstants.RIGHT);
        lbYrUsage.setText(EngineeringUtil
                .getString("PartInventoryPane.Yr_Usage"));
        txtLeadTime.setHorizontalAlignment(SwingConstants.RIGHT);
        lbQtrUsage.setText(EngineeringUtil
                .getString("PartInventoryPane.Qtr_Usage"));
        txtQtrUsage.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText(EngineeringUtil.getString("PartInventoryPane.Max_Qty"));
        txtMaxQty.setHorizontalAlignment(SwingConstants.RIGHT);
        lbLeadTime.setText(EngineeringUtil
                .getString("PartInventoryPane.Lead_Time"));
        lbLastPurchaseCost.setText(EngineeringUtil
                .getString("PartInventoryPane.Last_Purchase_Cost"));
        txtLastPurchaseCost.setHorizontalAlignment(SwingConstants.RIGHT);
        lbLastPO.setText(EngineeringUtil
                .getString("PartInventoryPane.Last_PO"));
        txtMinQty.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel10
                .setText(EngineeringUtil.getString("PartUIInventoryPane.InSIP"));
        txtPCode.setHorizontalAlignment(SwingConstants.CENTER);
        // Each code label centres both its text position and its alignment, so the letter sits in
        // the middle of its label cell.
        jLabel11.setText(EngineeringUtil.getString("PartUIInventoryPane.P"));
        jLabel11.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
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
        
        // Columns 0-1, rows 0-6: on hand, on demand, on order, in WIP, in SIP, in SIT and on loan.
        add(lbHand, "0,0");
        add(txtHand, "1,0");
        add(lbDemand, "0,1");
        add(txtDemand, "1,1");
        add(lbOrder, "0,2");
        add(txtOrder, "1,2");
        add(lbInWip, "0,3");
        add(txtInWip, "1,3");
        add(jLabel10, "0,4");
        add(txtInSip, "1,4");
        add(jLabel3, "0,5");
        add(inSITPane, "1,5");
        add(lbLoan, "0,6");
        add(txtOnLoan, "1,6");
        
        // Columns 2-3, rows 0-6: in QA, list price, average cost, standard cost, last purchase
        // cost, last PO and part class.
        add(lbInQA, "2,0");
        add(txtInQA, "3,0");        
        add(lbStandartPrice, "2,1");
        add(txtListPrice, "3,1");        
        add(lbAverageCost, "2,2");
        // The PermissionPanel is placed in this cell, not txtAverageCost itself; the same holds
        // for the last purchase cost and last PO cells.
        add(avgCostPane, "3,2");
        add(jLabel1, "2,3");
        // This wrapper is built inline and kept in no field, so the standard cost panel can only
        // be reached through the grid.
        add(new PermissionPanel("VIEW_INVENTORY_COST", txtStdCost), "3,3");
        add(lbLastPurchaseCost, "2,4");
        add(lastPurchaseCostPane, "3,4");
        add(lbLastPO, "2,5");
        add(lastPurchasePane, "3,5");  
        add(lbPartClass, "2,6");
        add(txtPartClass, "3,6");  
        
        // Columns 4-5, rows 0-4: minimum and maximum quantity, quarter and year usage, and lead
        // time. Row 5 holds the MRP pair and row 6 stays empty.
        add(jLabel2, "4,0");
        add(txtMinQty, "5,0");
        add(jLabel5, "4,1");
        add(txtMaxQty, "5,1");
        add(lbQtrUsage, "4,2");
        add(txtQtrUsage, "5,2");
        add(lbYrUsage, "4,3");
        add(txtYrUsage, "5,3");
        add(lbLeadTime, "4,4");
        add(txtLeadTime, "5,4");
        
        // MRP Button
        JPanel mrpPane = new JPanel(new BorderLayout());
        // The MRP cell is a nested panel: the field stretches in the centre and the button sits at
        // the east edge.
        mrpPane.add(txtMrp, BorderLayout.CENTER);
        mrpPane.add(btnMrp, BorderLayout.EAST);
        // The button keeps its own preferred width but takes the text field's preferred height, so
        // the nested panel's preferred height, and with it row 5, matches the text field.
        btnMrp.setPreferredSize(new Dimension(btnMrp.getPreferredSize().width, txtMrp.getPreferredSize().height));
        
        add(lbMrp, "4,5");        
        add(mrpPane, "5,5");
        
        // Columns 6-7, rows 0-4: the P, C, O, D and E labels with their code fields; rows 5 and 6
        // stay empty in these columns.
        add(jLabel11, "6,0");
        add(txtPCode, "7,0");
        add(jLabel9, "6,1");
        add(txtCCode, "7,1");
        add(jLabel8, "6,2");
        add(txtOCode, "7,2");
        add(jLabel7, "6,3");
        add(txtDCode, "7,3");
        add(jLabel4, "6,4");
        add(txtECode, "7,4");
    }

}
