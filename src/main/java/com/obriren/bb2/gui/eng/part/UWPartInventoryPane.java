/*
 * Shows and edits a part's inventory record as one step of a multi-step dialog driven through the
 * UpdateStep methods. The constructor stores the PartVO and reads the accounting settings, then
 * calls init to build the layout and initData to fill the fields from the part's PartInventoryVO.
 * A "setup inventory" checkbox attaches a new PartInventoryVO to the part, or detaches it again if
 * the part had none when the pane was built. beforeLeave validates the editable fields and copies
 * the codes, quantities, lead time, prices and part class back into that PartInventoryVO. Every
 * editable field starts read-only and becomes editable only once an inventory record exists.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.company.CompanySettingConst;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextFieldInputVerifier;
import com.obriren.bb2.gui.swing.PermissionPanel;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.browserpane.POBrowserPane;
import com.obriren.bb2.gui.ware.physicalInventory.cyclecount.PartClassComboBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Of the UpdateStep methods, only beforeLeave does real work: it validates the fields and writes
 * them to the part. afterActive and doHelp do nothing, and beforeFinish, isCancelable and
 * isFinishable always return true.
 */
public class UWPartInventoryPane extends JPanel implements UpdateStep{
    JTextField txtQuarterUsage = new JTextField();
    JLabel jLabel14 = new JLabel();
    JPanel paneTwo = new JPanel();
    JTextField txtPOCost = new JTextField();
    JLabel jLabel16 = new JLabel();
    JTextField txtYearUsage = new JTextField();
    JTextField txtEditStdCost = new JTextField();
    /**
     * This field and the other unassigned text fields declared alongside it stay null until init
     * creates them, so nothing may touch them before init runs.
     */
    JTextField txtEditListPrice;
    JLabel jLabel8 = new JLabel();
    JLabel jLabel12 = new JLabel();
    JLabel jLabel13 = new JLabel();
    TableLayout paneTwoLayout = new TableLayout(10, 2);
    JTextField txtEditLeadTime;
    JLabel jLabel11 = new JLabel();
    JTextField txtAvgCost;
    JLabel jLabel15 = new JLabel();
    JTextField txtOnDemand;
    JTextField txtOnOrder = new JTextField();
    JTextField txtWip = new JTextField();
    JPanel paneTwo1 = new JPanel();
    JTextField txtInQA = new JTextField();
    JLabel jLabel20 = new JLabel();
    JTextField txtEditMaxQty;
    JTextField txtOnHand = new JTextField();
    JLabel jLabel21 = new JLabel();
    JLabel jLabel22 = new JLabel();
    JLabel jLabel24 = new JLabel();
    JTextField txtEditMinQty;
    JLabel jLabel26 = new JLabel();
    JLabel jLabel27 = new JLabel();
    TableLayout paneTwoLayout1 = new TableLayout(10, 2);
    JLabel jLabel28 = new JLabel();
    JTextField txtOnLoan = new JTextField();
    JLabel jLabel122 = new JLabel();
    JPanel jPanel11 = new JPanel();
    GridLayout gridLayout4 = new GridLayout();
    BorderLayout borderLayout11 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel jLabel113 = new JLabel();
    JLabel jLabel116 = new JLabel();
    JPanel jPanel8 = new JPanel();
    JTextField txtEditECode;
    JLabel jLabel115 = new JLabel();
    JPanel jTextField26 = new JPanel();
    JLabel jLabel1110 = new JLabel();
    JPanel jPanel7 = new JPanel();
    JLabel jLabel119 = new JLabel();
    JTextField txtEditPCode;
    JPanel jPanel10 = new JPanel();
    BorderLayout borderLayout10 = new BorderLayout();
    BorderLayout borderLayout8 = new BorderLayout();
    JPanel jPanel6 = new JPanel();
    BorderLayout borderLayout9 = new BorderLayout();
    JTextField txtEditCCode;
    GridLayout gridLayout2 = new GridLayout();
    JTextField txtEditDCode;
    BorderLayout borderLayout7 = new BorderLayout();
    JPanel jPanel9 = new JPanel();
    JTextField txtEditOCode;
    BorderLayout borderLayout6 = new BorderLayout();
    JPanel jPanel2 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    JCheckBox cbSetupInventory = new JCheckBox();
    JPanel leadTimePane = new JPanel(new BorderLayout());
    JLabel lbDays = new JLabel();
    JLabel lbPartClass = new JLabel(EngineeringUtil.getString("UWPartInventoryPane.PartClass"));
    PartClassComboBox cbPartClass = new PartClassComboBox();
    JLabel lbLastPurchaseCost = new JLabel();
    /**
     * Display-only field for the last purchase cost. It is placed on the form through
     * lastPurchaseCostPane and is never added directly.
     */
    JTextField txtLastPurchaseCost = new DisplayTextField();
    JLabel lbLastPO = new JLabel();
    /**
     * Holds the last purchase order as "order.item" text, set by initData. It is placed on the
     * form through lastPurchasePane.
     */
    POBrowserPane txtLastPO = new POBrowserPane();

    /**
     * The part being edited. The checkbox listener replaces or clears its PartInventoryVO, and
     * beforeLeave writes the edited values into that record.
     */
    private PartVO vo = null;

    /**
     * Read once in the constructor. initData uses its inventory valuation to decide whether the
     * standard cost may be edited.
     */
    private AccountingSettingsVO accountingSettingVo = null;

    /**
     * Both vendor-related fields are wrapped in PermissionPanels keyed "VIEW_PART_VENDOR", and the
     * wrappers are what init adds to the cost column.
     */
    PermissionPanel lastPurchaseCostPane =
            new PermissionPanel("VIEW_PART_VENDOR", txtLastPurchaseCost);
    PermissionPanel lastPurchasePane =
            new PermissionPanel("VIEW_PART_VENDOR", txtLastPO);

    /**
     * True only when the part had no inventory record at construction. It controls whether the
     * checkbox stays enabled once inventory exists, and whether unchecking it may remove the
     * record again.
     */
    private boolean changeable = false;
    /**
     * The order of these steps matters. vo and changeable must be set before init, which reads vo
     * in its enablement check and in the checkbox listener. accountingSettingVo must be loaded
     * before initData reads it. vo itself is dereferenced right away, so a null part cannot be
     * passed here.
     */
    public UWPartInventoryPane(PartVO vo) {
        this.vo = vo;
        if(vo.getPartInventory() == null) {
            changeable = true;
        }
        accountingSettingVo = CompanySettingConst.getAccountingSettings();
        init();
        initData();
    }

    /**
     * Builds the component tree and sets every field to read-only. initData or the checkbox
     * listener later makes the editable fields writable.
     */
    private void init(){
        this.paneTwo.setLayout(this.paneTwoLayout);
        this.jLabel14.setText(EngineeringUtil.getString("UWPartInventoryPane.List_Price"));

        this.setLayout(borderLayout11);
        this.txtPOCost.setEditable(false);
        txtPOCost.setText("");
        this.txtPOCost.setHorizontalAlignment(SwingConstants.RIGHT);
        this.jLabel16.setText(EngineeringUtil.getString("UWPartInventoryPane.Avg_Cost"));
        this.jLabel8.setText(EngineeringUtil.getString("UWPartInventoryPane.PO_Cost"));
        this.jLabel12.setText(EngineeringUtil.getString("UWPartInventoryPane.Qtr_Usage"));
        this.jLabel13.setText(EngineeringUtil.getString("UWPartInventoryPane.Yr_Usage"));
        this.jLabel11.setText(EngineeringUtil.getString("UWPartInventoryPane.Lead_Time"));
        this.jLabel15.setText(EngineeringUtil.getString("UWPartInventoryPane.Std_Cost"));
        this.lbDays.setText(EngineeringUtil.getString("UWPartInventoryPane.Days"));
        this.txtWip.setEditable(false);
        txtWip.setText("");
        this.txtWip.setHorizontalAlignment(SwingConstants.RIGHT);
        this.paneTwo1.setLayout(this.paneTwoLayout1);
        this.jLabel20.setText(EngineeringUtil.getString("UWPartInventoryPane.Min_Qty"));
        this.jLabel21.setRequestFocusEnabled(true);
        this.jLabel21.setText(EngineeringUtil.getString("UWPartInventoryPane.OnDemand"));
        this.jLabel22.setText(EngineeringUtil.getString("UWPartInventoryPane.OnLoan"));
        this.jLabel24.setText(EngineeringUtil.getString("UWPartInventoryPane.InQA"));
        this.jLabel26.setText(EngineeringUtil.getString("UWPartInventoryPane.InWIP"));
        this.jLabel27.setText(EngineeringUtil.getString("UWPartInventoryPane.OnHand"));
        this.jLabel28.setText(EngineeringUtil.getString("UWPartInventoryPane.OnOrder"));
        this.jLabel122.setText(EngineeringUtil.getString("UWPartInventoryPane.Max_Qty"));
        this.lbLastPurchaseCost.setText(EngineeringUtil.getString("PartInventoryPane.Last_Purchase_Cost"));
        this.txtLastPurchaseCost.setHorizontalAlignment(SwingConstants.RIGHT);
        this.lbLastPO.setText(EngineeringUtil.getString("PartInventoryPane.Last_PO"));
        jPanel11.setLayout(gridLayout4);
        gridLayout4.setColumns(2);
        gridLayout4.setHgap(10);
        gridLayout4.setVgap(0);
        borderLayout11.setHgap(10);
        borderLayout11.setVgap(10);
        this.txtOnHand.setEditable(false);
        txtOnHand.setHorizontalAlignment(SwingConstants.RIGHT);
        this.txtOnLoan.setEditable(false);
        txtOnLoan.setHorizontalAlignment(SwingConstants.RIGHT);
        this.txtInQA.setEditable(false);
        txtInQA.setHorizontalAlignment(SwingConstants.RIGHT);
        // These fields are created here instead of at declaration, so init must run before
        // initData or setInputTextsEditable.
        txtOnDemand = new JTextField();
        this.txtOnDemand.setEditable(false);
        this.txtOnDemand.setHorizontalAlignment(SwingConstants.RIGHT);
        this.txtOnOrder.setEditable(false);
        txtOnOrder.setHorizontalAlignment(SwingConstants.RIGHT);
        txtEditMinQty = new JTextField();
        txtEditMinQty.setEditable(false);
        txtEditMinQty.setHorizontalAlignment(SwingConstants.RIGHT);
        txtEditMaxQty = new JTextField();
        txtEditMaxQty.setEditable(false);
        txtEditMaxQty.setHorizontalAlignment(SwingConstants.RIGHT);
        txtEditLeadTime = new JTextField();
        txtEditLeadTime.setEditable(false);
        txtEditLeadTime.setHorizontalAlignment(SwingConstants.RIGHT);
        txtQuarterUsage.setEditable(false);
        txtQuarterUsage.setHorizontalAlignment(SwingConstants.RIGHT);
        txtYearUsage.setEditable(false);
        txtYearUsage.setHorizontalAlignment(SwingConstants.RIGHT);
        txtEditListPrice = new JTextField();
        txtEditListPrice.setEditable(false);
        txtEditListPrice.setHorizontalAlignment(SwingConstants.RIGHT);
        txtEditStdCost.setEditable(false);
        txtEditStdCost.setHorizontalAlignment(SwingConstants.RIGHT);
        txtAvgCost = new JTextField();
        txtAvgCost.setEditable(false);
        txtAvgCost.setHorizontalAlignment(SwingConstants.RIGHT);
        jPanel1.setLayout(borderLayout1);
        jLabel113.setText(EngineeringUtil.getString("UWPartInventoryPane.C_Code"));
        jLabel116.setText(EngineeringUtil.getString("UWPartInventoryPane.P_Code"));
        jPanel8.setLayout(borderLayout9);
        txtEditECode = new JTextField();
        txtEditECode.setEditable(false);
        txtEditECode.setText("");
        txtEditECode.setColumns(1);
        jLabel115.setText(EngineeringUtil.getString("UWPartInventoryPane.E_Code"));
        jTextField26.setLayout(gridLayout2);
        jLabel1110.setText(EngineeringUtil.getString("UWPartInventoryPane.O_Code"));
        jPanel7.setLayout(borderLayout7);
        jLabel119.setText(EngineeringUtil.getString("UWPartInventoryPane.D_Code"));
        txtEditPCode = new JTextField();
        txtEditPCode.setEditable(false);
        txtEditPCode.setText("");
        txtEditPCode.setColumns(1);
        jPanel10.setLayout(borderLayout10);
        jPanel6.setLayout(borderLayout6);
        txtEditCCode = new JTextField();
        txtEditCCode.setEditable(false);
        txtEditCCode.setText("");
        txtEditCCode.setColumns(1);
        gridLayout2.setColumns(5);
        gridLayout2.setHgap(5);
        txtEditDCode = new JTextField();
        txtEditDCode.setEditable(false);
        txtEditDCode.setText("");
        txtEditDCode.setColumns(1);
        jPanel9.setLayout(borderLayout8);
        txtEditOCode = new JTextField();
        txtEditOCode.setEditable(false);
        txtEditOCode.setText("");
        txtEditOCode.setColumns(1);
        jPanel2.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        cbSetupInventory.setText(EngineeringUtil.getString("UWPartInventoryPane.SetupInventory"));
        // The checkbox starts disabled and hidden, and stays that way only if initData returns
        // early. Otherwise initData shows it when it is enabled.
        cbSetupInventory.setEnabled(false);
        cbSetupInventory.setVisible(cbSetupInventory.isEnabled());
        cbSetupInventory.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));
        cbSetupInventory.setForeground(Color.red);
        cbSetupInventory.setSelected(false);
        paneTwo.add(jLabel12, null);
        paneTwo.add(txtQuarterUsage, null);
        paneTwo.add(jLabel13, null);
        paneTwo.add(txtYearUsage, null);
        paneTwo.add(jLabel14, null);
        paneTwo.add(txtEditListPrice, null);
        paneTwo.add(jLabel15, null);
        // Standard cost and average cost are wrapped in PermissionPanels keyed
        // "VIEW_INVENTORY_COST", while PO cost, list price and usage are added bare.
        paneTwo.add(new PermissionPanel("VIEW_INVENTORY_COST", txtEditStdCost), null);
        paneTwo.add(jLabel16, null);
        paneTwo.add(new PermissionPanel("VIEW_INVENTORY_COST", txtAvgCost), null);
        paneTwo.add(jLabel8, null);
        paneTwo.add(txtPOCost, null);
        paneTwo.add(lbLastPurchaseCost, null);
        paneTwo.add(lastPurchaseCostPane, null);
        paneTwo.add(lbLastPO, null);
        paneTwo.add(lastPurchasePane, null);
        paneTwo.add(lbPartClass, null);
        paneTwo.add(cbPartClass, null);

        // Both tooltips start with HTML so that Swing renders the localized hint in red.
        lbPartClass.setToolTipText("<html><font color=red>" + EngineeringUtil.getString("UWPartInventoryPane.Addtheparttoapartclass"));
        cbPartClass.setToolTipText("<html><font color=red>" + EngineeringUtil.getString("UWPartInventoryPane.Addtheparttoapartclass"));
        // The north area stacks the checkbox row (jPanel2) above a five-column row of one-letter
        // codes, each with its label above it. The order of that row is P (jPanel6), C, O, D and
        // E. The center area puts the quantity column (paneTwo1) and the cost column (paneTwo)
        // side by side.
        this.add(jPanel1, BorderLayout.NORTH);
        jPanel1.add(jTextField26,  BorderLayout.CENTER);
        jPanel6.add(jLabel116,  BorderLayout.NORTH);
        jTextField26.add(jPanel6, null);
        jTextField26.add(jPanel10, null);
        jPanel10.add(jLabel113,  BorderLayout.NORTH);
        jPanel10.add(txtEditCCode, BorderLayout.CENTER);
        jTextField26.add(jPanel7, null);
        jPanel7.add(jLabel1110,  BorderLayout.NORTH);
        jPanel7.add(txtEditOCode, BorderLayout.CENTER);
        jTextField26.add(jPanel8, null);
        jPanel8.add(jLabel119,  BorderLayout.NORTH);
        jPanel8.add(txtEditDCode, BorderLayout.CENTER);
        jTextField26.add(jPanel9, null);
        jPanel9.add(jLabel115,  BorderLayout.NORTH);
        jPanel9.add(txtEditECode, BorderLayout.CENTER);
        jPanel1.add(jPanel2, BorderLayout.NORTH);
        // paneTwo1 is added before paneTwo, so the quantities appear on the left and the costs on
        // the right.
        jPanel11.add(paneTwo1, null);
        this.add(jPanel11, BorderLayout.CENTER);
        jPanel11.add(paneTwo, null);
        paneTwo1.add(jLabel27, null);
        paneTwo1.add(txtOnHand, null);
        paneTwo1.add(jLabel26, null);
        paneTwo1.add(txtWip, null);
        paneTwo1.add(jLabel22, null);
        paneTwo1.add(txtOnLoan, null);
        paneTwo1.add(jLabel24, null);
        paneTwo1.add(txtInQA, null);
        paneTwo1.add(jLabel21, null);
        paneTwo1.add(txtOnDemand, null);
        paneTwo1.add(jLabel28, null);
        paneTwo1.add(txtOnOrder, null);
        paneTwo1.add(jLabel20, null);
        paneTwo1.add(txtEditMinQty, null);
        paneTwo1.add(jLabel122, null);
        paneTwo1.add(txtEditMaxQty, null);
        paneTwo1.add(jLabel11, null);
        paneTwo1.add(leadTimePane, null);
        leadTimePane.add(txtEditLeadTime);
        leadTimePane.add(lbDays, BorderLayout.EAST);
        jPanel2.add(cbSetupInventory, null);
        jPanel6.add(txtEditPCode, BorderLayout.CENTER);

        // Each code field accepts exactly one letter or digit, for example "A" or "7" but not "AB"
        // or "-". This matches the one-column width set for these fields.
        txtEditPCode.setInputVerifier(new JTextFieldInputVerifier("^[a-zA-Z0-9]$",true,true));
        txtEditCCode.setInputVerifier(new JTextFieldInputVerifier("^[a-zA-Z0-9]$",true,true));
        txtEditOCode.setInputVerifier(new JTextFieldInputVerifier("^[a-zA-Z0-9]$",true,true));
        txtEditDCode.setInputVerifier(new JTextFieldInputVerifier("^[a-zA-Z0-9]$",true,true));
        txtEditECode.setInputVerifier(new JTextFieldInputVerifier("^[a-zA-Z0-9]$",true,true));

        // The checkbox is still unselected at this point, so the part class combo starts enabled
        // only when the part already has an inventory record.
        cbPartClass.setEnabled(cbSetupInventory.isSelected() || vo.getPartInventory() != null);
        // Checking the box attaches a fresh PartInventoryVO that shares the part's key, then
        // reruns initData to fill the fields and make them editable. Unchecking removes the record
        // and blanks the inputs only when changeable is true. For a part that already had
        // inventory, initData disables the box, so unchecking cannot happen.
        cbSetupInventory.addActionListener(new ActionListener() {//Setup Inventory
            public void actionPerformed(ActionEvent e) {
                if (cbSetupInventory.isSelected()) {
                    PartInventoryVO inventory = new PartInventoryVO();
                    inventory.setPk(vo.getPk());
                    vo.setPartInventory(inventory);
                    cbPartClass.setEnabled(true);
                    // initData runs after the combo is enabled here, and it disables the combo
                    // again for any part type other than "P/A".
                    initData();
                } else if (changeable) {
                    cbPartClass.setEnabled(false);
                    vo.setPartInventory(null);
                    clearInputText();
                    setInputTextsEditable(false);
                }
            }
        });
        ClientUtil.setupWindow(this);
    }

    /**
     * Copies the part's inventory record into the fields, or resets the checkbox when there is
     * none. It is called from the constructor and again each time the box is checked. With a null
     * part or key it returns at once, leaving the checkbox disabled and hidden.
     */
    private void initData() {
        if(vo == null || vo.getPk() == null) {
            return;
        }
        if (vo.getPartInventory() != null) {
            // For a record created through the checkbox, changeable is true, so the box stays
            // enabled and can be unchecked. For a record loaded with the part, the box is hidden
            // and locked on.
            cbSetupInventory.setEnabled(changeable);
            cbSetupInventory.setVisible(cbSetupInventory.isEnabled());
            cbSetupInventory.setSelected(true);
            // This turns on all ten input fields, including standard cost. The valuation check
            // below must come after it so that it can turn standard cost back off.
            this.setInputTextsEditable(true);
            PartInventoryVO inventory = vo.getPartInventory();
            this.txtEditDCode.setText(inventory.getDCode());
            this.txtEditOCode.setText(inventory.getOCode());
            this.txtEditCCode.setText(inventory.getCCode());
            this.txtEditPCode.setText(inventory.getPCode());
            this.txtEditECode.setText(inventory.getECode());

            String maxQty = "" + inventory.getMaxQty();
            String minQty = "" + inventory.getMinQty();
            // A null lead time, price, quantity or cost shows as "0" instead of being left blank.
            // Money values are formatted with getNumberStringControlledDecimal and quantities with
            // getStringNumber.
            String leadtime = "0";
            if (inventory.getLeadTime() != null) {
                leadtime = inventory.getLeadTime().toString();
            }
            String listPrice = "0";
            if (inventory.getListPrice() != null) {
                listPrice = ClientUtil.getNumberStringControlledDecimal(inventory.getListPrice());
            }
            String stdcost = "0";
            if (inventory.getStandardCost() != null) {
                stdcost = ClientUtil.getNumberStringControlledDecimal(inventory.getStandardCost());
            }
            this.txtEditMaxQty.setText(ClientUtil.getStringNumber(maxQty));
            this.txtEditMinQty.setText(ClientUtil.getStringNumber(minQty));
            this.txtEditLeadTime.setText(ClientUtil.getStringNumber(leadtime));
            this.txtEditListPrice.setText(listPrice);
            this.txtEditStdCost.setText(stdcost);
            // The check is true when "STANDARD" ends with the configured valuation, for example
            // when the valuation is STANDARD itself. In that case standard cost stays editable
            // only while on-hand is null or numerically zero; compareTo treats 0.00 as zero. With
            // an on-hand of 5 the field is read-only, and beforeLeave then keeps the stored
            // standard cost.
            if(accountingSettingVo != null && "STANDARD".endsWith(accountingSettingVo.getInventoryValuation())){
                //if Inventory Valuation is Standard Cost, the Standard Cost can only changed when On Hand is 0.
                txtEditStdCost.setEditable(inventory == null || inventory.getOnhand() == null || BigDecimal.ZERO.compareTo(inventory.getOnhand()) == 0);
            }else{
                txtEditStdCost.setEditable(true);
            }
            String onhand = "0";
            if (inventory.getOnhand() != null) {
                onhand = inventory.getOnhand().toString();
            }
            String wip = "0";
            if (inventory.getWorkInProcessQty() != null) {
                wip = inventory.getWorkInProcessQty().toString();
            }
            String onLoan = "0";
            if (inventory.getOnloanQty() != null) {
                onLoan = inventory.getOnloanQty().toString();
            }
            String inQA = "0";
            if (inventory.getInQualityCheckingQty() != null) {
                inQA = inventory.getInQualityCheckingQty().toString();
            }
            String ondemand = "0";
            if (inventory.getOnDemandQty() != null) {
                ondemand = inventory.getOnDemandQty().toString();
            }
            String onorder = "0";
            if (inventory.getOnOrderQty() != null) {
                onorder = inventory.getOnOrderQty().toString();
            }
            String quarUsage = "0";
            if (inventory.getQuarterUsage() != null) {
                quarUsage = inventory.getQuarterUsage().toString();
            }
            String yUsage = "0";
            if (inventory.getYearUsage() != null) {
                yUsage = inventory.getYearUsage().toString();
            }
            String avgcost = "0";
            if (inventory.getAverageCost() != null) {
                avgcost = ClientUtil.getNumberStringControlledDecimal(inventory.getAverageCost());
            }
            String pocost = "0";
            if (inventory.getPurchaseCost() != null) {
                pocost = ClientUtil.getNumberStringControlledDecimal(inventory.getPurchaseCost());
            }

            String lastPoCost = "0";
            if (inventory.getLastPurchaseCost() != null) {
                lastPoCost = ClientUtil.getNumberStringControlledDecimal(inventory.getLastPurchaseCost());
            }

            this.txtOnHand.setText(ClientUtil.getStringNumber(onhand));
            this.txtWip.setText(ClientUtil.getStringNumber(wip));
            this.txtOnLoan.setText(ClientUtil.getStringNumber(onLoan));
            this.txtInQA.setText(ClientUtil.getStringNumber(inQA));
            this.txtOnDemand.setText(ClientUtil.getStringNumber(ondemand));
            this.txtOnOrder.setText(ClientUtil.getStringNumber(onorder));
            this.txtQuarterUsage.setText(ClientUtil.getStringNumber(quarUsage));
            this.txtYearUsage.setText(ClientUtil.getStringNumber(yUsage));
            this.txtAvgCost.setText(avgcost);
            this.txtPOCost.setText(pocost);
            this.txtLastPurchaseCost.setText(lastPoCost);

            // The part type is compared ignoring case, so both "P/A" and "p/a" leave the part
            // class combo enabled.
            if(!"P/A".equalsIgnoreCase(vo.getPk().getPartType())){
                cbPartClass.setEnabled(false);
            }
            // The last PO is shown only when both the order number and the item number are
            // non-empty. For example, "1001" and "3" display as "1001.3". Otherwise the field
            // keeps whatever text it had.
            if(BB2Util.isNotEmptyString(inventory.getLastPurchaseOrderNumber()) && BB2Util.isNotEmptyString(inventory.getLastPurchaseOrderItemNumber())){
                this.txtLastPO.setText(inventory.getLastPurchaseOrderNumber() + "." + inventory.getLastPurchaseOrderItemNumber());
            }
            cbPartClass.setSelectedItem(inventory.getPartClass());

        } else {
            // With no inventory record the checkbox is shown, enabled and unchecked, so the user
            // can choose to create one.
            cbSetupInventory.setEnabled(true);
            cbSetupInventory.setVisible(cbSetupInventory.isEnabled());
            cbSetupInventory.setSelected(false);
        }
    }

    /**
     * Toggles the five code fields and the five editable numeric fields together. Standard cost is
     * included, so the caller must reapply the valuation rule afterwards if it applies.
     */
    private void setInputTextsEditable(boolean editable) {
        txtEditPCode.setEditable(editable);
        txtEditCCode.setEditable(editable);
        txtEditOCode.setEditable(editable);
        txtEditDCode.setEditable(editable);
        txtEditECode.setEditable(editable);

        txtEditMaxQty.setEditable(editable);
        txtEditMinQty.setEditable(editable);
        txtEditLeadTime.setEditable(editable);
        txtEditListPrice.setEditable(editable);
        txtEditStdCost.setEditable(editable);

        ClientUtil.setTextFieldBorder(this);
    }
    /**
     * Blanks the five codes and resets the numeric inputs to "0" rather than empty. The displayed
     * stock figures, costs and part class are left untouched.
     */
    public void clearInputText(){
        this.txtEditPCode.setText("");
        this.txtEditCCode.setText("");
        this.txtEditOCode.setText("");
        this.txtEditDCode.setText("");
        this.txtEditECode.setText("");

        this.txtEditMaxQty.setText("0");
        this.txtEditMinQty.setText("0");
        this.txtEditLeadTime.setText("0");
        this.txtEditListPrice.setText("0");
        this.txtEditStdCost.setText("0");
    }
    /**
     * Nothing needs refreshing when the step becomes active, because the fields are filled in the
     * constructor and in the checkbox listener.
     */
    public void afterActive() {
    }

    /**
     * No extra check is done at finish. The validation is done in beforeLeave.
     */
    public boolean beforeFinish() {
        return true;
    }

    /**
     * Puts the part number into the localized description, so the part and its key must be
     * non-null here.
     */
    public String getDescription() {
        return EngineeringUtil.getString("UWPartInventoryPane.Inventory_Information", new String[]{vo.getPk().getPartNumber()});
    }

    public String getTitle() {
        return EngineeringUtil.getString("UWPartInventoryPane.Title");
    }

    public void doHelp() {
    }

    /**
     * The user may always cancel from this step.
     */
    public boolean isCancelable() {
        return true;
    }

    /**
     * The user may always finish from this step. Saving the values depends on beforeLeave having
     * copied them into the part.
     */
    public boolean isFinishable() {
        return true;
    }

    /**
     * Returning false keeps the user on this step. Fields are validated and written only when the
     * box is checked and a record is attached; otherwise the method returns true without changes.
     * Every rejection happens before any setter runs, so a failed attempt leaves the inventory
     * record as it was.
     */
    public boolean beforeLeave() {
        if (vo == null || vo.getPk() == null) {
            return false;
        }
        if(cbSetupInventory.isSelected() && vo.getPartInventory() != null){
            PartInventoryVO inventory = vo.getPartInventory();
            // Trimming runs before the numeric checks, and the checks stop at the first failure in
            // this order: lead time, list price, standard cost (only while editable), minimum and
            // maximum.
            ClientUtil.trimWindowTextFields(this);
            if (!ClientUtil.isDoubleDigit(EngineeringUtil.getString("UWPartInventoryPane.LeadTime"),txtEditLeadTime, this)) {
                return false;
            }
            if (!ClientUtil.isDoubleDigit(EngineeringUtil.getString("UWPartInventoryPane.ListPrice"),txtEditListPrice, this)) {
                return false;
            }
            if (this.txtEditStdCost.isEditable() && !ClientUtil.isDoubleDigit(EngineeringUtil.getString("UWPartInventoryPane.StdCost"),txtEditStdCost, this)) {
                return false;
            }
            //Min Qty
            if (!ClientUtil.isDoubleDigit(EngineeringUtil.getString("UWPartInventoryPane.MinQty"),txtEditMinQty, this)) {
                return false;
            }

            if (!ClientUtil.isDoubleDigit(EngineeringUtil.getString("UWPartInventoryPane.MaxQty"),txtEditMaxQty, this)) {
                return false;
            }

            String p = txtEditPCode.getText().trim();
            String c = txtEditCCode.getText().trim();
            String o = txtEditOCode.getText().trim();
            String d = txtEditDCode.getText().trim();
            String e = txtEditECode.getText().trim();

            // Parsing happens only after both quantity fields have passed isDoubleDigit, so the
            // BigDecimal constructors receive text that has already been validated.
            BigDecimal min = new BigDecimal(ClientUtil.getStringNumber(txtEditMinQty.getText().trim()));
            BigDecimal max = new BigDecimal(ClientUtil.getStringNumber(txtEditMaxQty.getText().trim()));

            //when both min and max qty are set, max qty must be bigger than min qty
            if(max.compareTo(BigDecimal.ZERO) != 0 && min.compareTo(BigDecimal.ZERO) != 0){
                if(max.compareTo(min) <= 0){
                    CommonUI.showMessage(this,EngineeringUtil.getString("UWPartInventoryPane.MaxQtyshouldbebiggerthanMin",ClientUtil.getNumberString(min)));
                    txtEditMaxQty.requestFocus();
                    return false;
                }
            }
            BigDecimal leadTime = new BigDecimal(ClientUtil.getStringNumber(txtEditLeadTime.getText().trim()));
            BigDecimal listPirce = new BigDecimal(ClientUtil.getStringNumber(txtEditListPrice.getText().trim()));

            // These are written to the same PartInventoryVO object that hangs off the part, so the
            // part sees the changes as soon as they are made.
            inventory.setPCode(p);
            inventory.setCCode(c);
            inventory.setOCode(o);
            inventory.setDCode(d);
            inventory.setECode(e);

            inventory.setMinQty(min);
            inventory.setMaxQty(max);
            inventory.setLeadTime(leadTime);
            inventory.setListPrice(listPirce);
            // When standard cost is read-only because of the valuation rule, the stored standard
            // cost is kept rather than being overwritten from the display.
            if (this.txtEditStdCost.isEditable()) {
                inventory.setStandardCost(new BigDecimal(ClientUtil.getStringNumber(this.txtEditStdCost.getText())));
            }

            // An empty combo selection clears the part class. Otherwise the selected item's
            // toString value is stored.
            inventory.setPartClass(cbPartClass.getSelectedItem() == null ? null : cbPartClass.getSelectedItem().toString());
            vo.setPartInventory(inventory);
        }
        return true;
    }
}
