/*
 * Provides the Swing form for viewing and editing one work-order item. The constructor fixes the
 * status choices from the item's current status, then `init` builds a two-column form. `setData`
 * then fills every field from a `WorkOrderItemVO` and its parent `WorkOrderVO`. Quantity, cost,
 * discount and tax fields are tied to their display-only totals through
 * `ClientUtil.setupPriceInteraction`. A status listener blocks a change to CLOSED unless the
 * ordered quantity equals the assembled quantity. The second ref-doc list gets its own add and
 * delete handlers, which check the remaining quantity, self-reference and duplicates. Both the
 * listener and the add handler read `vo`, so they depend on `setData` having run first.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.DiscountTextField;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.man.wi.WorkInstructionActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.BB2RefDocListPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartEditBrowersPane;
import com.obriren.bb2.gui.swing.PermissionPanel;
import com.obriren.bb2.gui.swing.RefDocAddDialog;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.DWGBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.WOItemWIBrowserPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;
import com.obriren.bb2.gui.wo.workorder.wowi.PartWIPickUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import twaver.Node;
import twaver.TDataBox;

/**
 * Holds the loaded item in `vo` and keeps every input as a field, so `setData`, the layout code
 * and the listeners all share the same components.
 */
public class WOItemGeneralPane extends JPanel {

    /**
     * The two ref-doc lists are built with opposite flags. Only `txtRefDoc2` later has its add and
     * delete actions replaced in `init`.
     */
    public BB2RefDocListPane txtRefdoc1 = new BB2RefDocListPane(true);
    DisplayTextField txtMfgStatus = new DisplayTextField();
    /**
     * Left unassigned here and created in `init`. `setData` calls `setSelectedDate` on it, so it
     * only works on a fully constructed pane.
     */
    public JDatePicker combstartDate;
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    JTextArea txtPrivateNotes = new JTextArea();
    JTextField txtItemNumber = new DisplayTextField();
    GridLayout layout1 = new GridLayout();
    BorderLayout borderLayout8 = new BorderLayout();
    TableLayout leftPaneLayout = new TableLayout(10, 0, true);
    JTextField txtTaxRate = new JTextField();
    JTextField txtTaxTotal = new DisplayTextField();
    BorderLayout borderLayout7 = new BorderLayout();
    RevisionBrowserPane txtRevision = new RevisionBrowserPane();
    JLabel jLabel9 = new JLabel();
    DiscountTextField txtDiscount = new DiscountTextField();
    JTextField txtDiscountTotal = new DisplayTextField();
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel jLabel16 = new JLabel();
    JTextField txtQtyAsm = new DisplayTextField();
    JLabel jLabel17 = new JLabel();
    JPanel discountTotalPane = new JPanel();
    JPanel jPanel1 = new JPanel();
    DisplayTextField txtItemGrandTotal = new DisplayTextField();
    JLabel jLabel6 = new JLabel();
    JTextArea txtComments = new JTextArea();
    DWGBrowserPane txtDwg = new DWGBrowserPane();
    JTextField txtQuantity = new JTextField();
    JLabel jLabel5 = new JLabel();
    JTextField txtExtPrice = new DisplayTextField();
    JPanel leftPane = new JPanel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel8 = new JLabel();
    JLabel lbMpn = new JLabel(WorkOrderUtil.getString("WOItemGeneralPane.MPN"));
    JLabel lbMpnRev = new JLabel(WorkOrderUtil.getString("WOItemGeneralPane.MPNRev"));
    JLabel lbMpnName = new JLabel(WorkOrderUtil.getString("WOItemGeneralPane.MPNName"));
    JTextField txtMpn = new JTextField();
    JTextField txtMpnRev = new JTextField();
    JTextField txtMpnName = new JTextField();
    JPanel mpnPane = new JPanel();
    JLabel jLabel21 = new JLabel();
    TableLayout rightPaneLayout = new TableLayout(10, 0, true);
    JLabel lbCost = new JLabel();
    JDatePicker txtShipDate = new JDatePicker();
    /**
     * Stays null until the constructor picks the status options. `init` both adds it to the layout
     * and attaches its listener, so it must be set before `init` runs.
     */
    GeneralStatusComboBox txtStatus = null;
    JPanel taxPane = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JLabel jLabel20 = new JLabel();
    JLabel jLabel1 = new JLabel();
    JLabel lbExtPrice = new JLabel();
    JLabel jLabel3 = new JLabel();
    JTextField txtCost = new JTextField();
    /**
     * The cost field is placed on screen through this wrapper, keyed on the `VIEW_INVENTORY_COST`
     * permission name, rather than added directly. `txtStdCost` is wrapped the same way below.
     */
    PermissionPanel avgCostPerPane = new PermissionPanel("VIEW_INVENTORY_COST", txtCost);
    JTextField txtStdCost = new JTextField();
    PermissionPanel stdCostPerPane = new PermissionPanel("VIEW_INVENTORY_COST", txtStdCost);
    JLabel lbCostCurrency = new JLabel("   ");
    JLabel lbStdCostCurrency = new JLabel("   ");
    JPanel discountPane = new JPanel();
    JLabel jLabel2 = new JLabel();
    BorderLayout borderLayout4 = new BorderLayout();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel5 = new JPanel();
    JScrollPane jScrollPane2 = new JScrollPane();
    JPanel taxTotalPane = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel lbUnit = new JLabel();
    JTextField txtUnit = new JTextField();
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel jLabel7 = new JLabel();
    BB2RefDocListPane txtRefDoc2 = new BB2RefDocListPane(false);
    /**
     * The part browser is subclassed so that a click pushes the currently chosen part number and
     * type into `txtRefDoc2`. This keeps that list's part in step with the part field.
     */
    PartEditBrowersPane txtPart = new PartEditBrowersPane() {

        @Override
        public void onClick() {
            txtRefDoc2.setPartPK(txtPart.getPartNumber(), txtPart.getPartType());
        }
    };
    JTextArea txtDescription = new JTextArea(3, 1);
    BorderLayout borderLayout5 = new BorderLayout();
    JTextField txtWONumber = new DisplayTextField();
    JLabel jLabel15 = new JLabel();
    BorderLayout borderLayout6 = new BorderLayout();
    JLabel jLabel10 = new JLabel();
    JPanel rightPane = new JPanel();
    WOItemWIBrowserPane txtWI = new WOItemWIBrowserPane();
    GridLayout gridLayout1 = new GridLayout();
    /**
     * The item being edited, assigned by `setData`. The status listener reverts to
     * `vo.getStatus()` and the add handler compares against `vo.getPk()`, so both expect it to be
     * non-null.
     */
    WorkOrderItemVO vo = null;
    JTextField txtNetPrice = new DisplayTextField("0.0000");
    JLabel lbRelateDoc = new JLabel(WorkOrderUtil.getString("WOItemGeneralPane.RelateDoc"));
    JTextField txtRelateDoc = new JTextField();
    /**
     * Background colour applied to the part editor, both date editors, quantity, costs, discount
     * and tax rate.
     */
    private Color importantFieldColor = CompanySettingsUtil.getChangedApprovalColor(this);

    /**
     * The status string decides the two entries offered. The current status comes first and its
     * usual alternative second, compared case-insensitively. A null status fails at the first
     * `equalsIgnoreCase`.
     */
    public WOItemGeneralPane(UWWorkOrderItemPane parent, String status) {
        if (status.equalsIgnoreCase("NOT APPROVED")) {
            txtStatus = new GeneralStatusComboBox(new String[]{"NOT APPROVED", "CANCELLED"});
        } else if (status.equalsIgnoreCase("CANCELLED")) {
            txtStatus = new GeneralStatusComboBox(new String[]{"CANCELLED", "NOT APPROVED"});
        } else if (status.equalsIgnoreCase("OPEN")) {
            txtStatus = new GeneralStatusComboBox(new String[]{"OPEN", "CLOSED"});
        } else {
            // Any status other than NOT APPROVED, CANCELLED or OPEN (for example CLOSED) lands
            // here. The second choice then depends on the parent item's approval value: a
            // null-like value gives CLOSED/NOT APPROVED, anything else gives CLOSED/OPEN.
            if (ClientUtil.isNullObject(parent.vo.getApproved())) { //not approved
                txtStatus = new GeneralStatusComboBox(new String[]{"CLOSED", "NOT APPROVED"});
            } else {
                txtStatus = new GeneralStatusComboBox(new String[]{"CLOSED", "OPEN"});
            }
        }
        // Must follow the status branches, because `init` adds `txtStatus` to the right pane and
        // registers a listener on it.
        init();
        ClientUtil.setHighlightComponent(txtItemNumber);
    }

    /**
     * Loads one item into the form. Both ref-doc lists receive the order number, item number, the
     * list of sibling item numbers, a maximum quantity and the quantity field. The remaining
     * fields are then copied from the item, and currency labels are taken from the parent order.
     */
    public void setData(WorkOrderItemVO item, WorkOrderVO parentVO) {
        vo = item;
        BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
        int size = parentVO.getWorkOrderItem().size();
        String[] items = (String[]) null;
        int i = 0;
        // With no items in the parent order, `items` stays null and null is what the ref-doc lists
        // receive. With, for example, three items, the array holds their three item numbers in the
        // collection's iteration order.
        if (size != 0) {
            items = new String[size];
            Iterator<WorkOrderItemVO> it = parentVO.getWorkOrderItem().iterator();
            while (it.hasNext()) {
                items[i] = ((WorkOrderItemVO) it.next()).getPk().getWorkOrderItemNumber();
                i++;
            }
        }

        txtRefdoc1.setOrderNumber(item.getPk().getWorkOrderNumber(), item.getPk().getWorkOrderItemNumber(), items);
        txtRefDoc2.setOrderNumber(item.getPk().getWorkOrderNumber(), item.getPk().getWorkOrderItemNumber(), items);
        // Both lists are capped at the item's stored quantity and given the live quantity field,
        // so they can work from either the loaded or the edited quantity.
        txtRefdoc1.setMaxQty(vo.getQuantity());
        txtRefDoc2.setMaxQty(vo.getQuantity());
        txtRefdoc1.setTextField(txtQuantity);
        txtRefDoc2.setTextField(txtQuantity);
        txtRefDoc2.setPartPK(vo.getPartNumber(), vo.getPartType());
        txtComments.setText(item.getWorkOrderItemComments());
        txtDescription.setText(item.getDescription());
        txtDiscount.setText(ClientUtil.getNumberString(item.getDiscount()));
        txtDwg.setBB2Part(part, item.getDwg());
        txtExtPrice.setText(ClientUtil.getNumberString(item.getExtendPrice()));

        txtItemNumber.setText(item.getPk().getWorkOrderItemNumber());
        txtPart.setBB2Part(part);
        txtCost.setText(ClientUtil.getNumberStringControlledDecimal(item.getCostPerUnit()));
        txtStdCost.setText(ClientUtil.getNumberStringControlledDecimal(item.getStdCostPerUnit()));
        txtPrivateNotes.setText(item.getWorkOrderItemPrivateNotes());

        txtQuantity.setText(ClientUtil.getNumberString(item.getQuantity()));
        txtQtyAsm.setText(ClientUtil.getNumberString(item.getQuantityAsm()));
        txtRefdoc1.setRefDoc(item.getRefDocOnes());
        txtRefDoc2.setRefDoc(item.getRefDocTwoes());
        txtRevision.setBB2Part(part, item.getRevision());
        // Forces the revision text to be editable after `setBB2Part`, whatever that call left it
        // as.
        txtRevision.getTextField().setEditable(true);
        txtWONumber.setText(item.getPk().getWorkOrderNumber());

        txtShipDate.setSelectedDate(item.getDateRequired());

        // Placed after `vo` and the quantity text are set. Any item event this selection fires
        // therefore sees the loaded item when the CLOSED check runs.
        txtStatus.setSelectedItem(item.getStatus());

        txtTaxRate.setText(ClientUtil.getNumberString(item.getTaxRate()));
        txtUnit.setText(item.getUnit());
        txtWI.setText(item.getSetId());
        txtWI.setWiFlag(item.getWiFlag());
        combstartDate.setSelectedDate(item.getStartDate());
        txtMpn.setText(item.getMpn());
        txtMpnRev.setText(item.getMpnRev());
        txtMpnName.setText(item.getMfg());
        txtMfgStatus.setText(item.getMfgStatus());

        txtRelateDoc.setText(vo.getRelatedDoc());
        lbCostCurrency.setText(parentVO.getCurrency());
        lbStdCostCurrency.setText(parentVO.getCurrency());
        // Applies only when the company uses changed approval. If the server reports that this
        // item is not yet stored and its status is OPEN, all three edit buttons of the second
        // ref-doc list are turned off.
        if (CompanySettingsUtil.isUseChangedApproval(this)) {
            try {
                boolean isExist = WorkOrderServerActionManager.getInstance().isWorkOrderItemExist(vo.getPk());
                if (!isExist && vo.getStatus().equalsIgnoreCase("OPEN")) {
                    txtRefDoc2.setUpdateBtnEditable(false);
                    txtRefDoc2.setDeleteBtnEditable(false);
                    txtRefDoc2.setAddBtnEditable(false);
                }
            } catch (ServerActionException e1) {
                ClientUtil.showException(e1);
            }
        }
    }

    /**
     * Builds the whole form: left column for identity, part, dates and documents; right column for
     * quantities, prices, status and work instruction. It also registers the work-instruction,
     * status and ref-doc listeners.
     */
    private void init() {
        this.setLayout(layout);
        // Links the part editor to the description, revision text, drawing and work-instruction
        // fields, which are separate components.
        txtPart.bindParentComponent(txtDescription,txtRevision.getTextField(),txtDwg,txtWI);
        txtPart.getPartEditor().setBackground(importantFieldColor);
        txtPrivateNotes.setWrapStyleWord(true);
        txtPrivateNotes.setTabSize(8);
        txtPrivateNotes.setRows(3);
        txtPrivateNotes.setLineWrap(true);
        txtItemNumber.setEditable(false);
        layout1.setHgap(10);
        layout1.setColumns(2);
        borderLayout8.setHgap(5);
        txtTaxRate.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTaxRate.setPreferredSize(new Dimension(60, 22));
        borderLayout7.setHgap(5);
        jLabel9.setText(WorkOrderUtil.getString("UpdateWorkOrderItemUI.QtyOrdered"));
        ClientUtil.setRequisiteLabel(jLabel9);
        txtDiscount.setHorizontalAlignment(SwingConstants.RIGHT);
        txtDiscount.setPreferredSize(new Dimension(60, 22));


        borderLayout1.setHgap(5);
        jLabel16.setText(WorkOrderUtil.getString("UpdateWorkOrderItemUI.PrivateNotes"));

        txtQtyAsm.setEditable(false);
        jLabel17.setText(WorkOrderUtil.getString("UpdateWorkOrderItemUI.DWG"));

        discountTotalPane.setLayout(borderLayout6);
        jPanel1.setLayout(borderLayout1);
        jLabel6.setText(WorkOrderUtil.getString("WOItemGeneralPane.DateReq"));
        ClientUtil.setRequisiteLabel(jLabel6);
        txtComments.setLineWrap(true);
        txtComments.setRows(2);
        txtComments.setWrapStyleWord(true);

        txtDwg.setPreferredSize(new Dimension(50, 22));
        jLabel5.setText(WorkOrderUtil.getString("UpdateWorkOrderItemUI.Description"));
        leftPane.setLayout(leftPaneLayout);
        jLabel4.setText(WorkOrderUtil.getString("UpdateWorkOrderItemUI.Revision"));
        jLabel8.setText(WorkOrderUtil.getString("UpdateWorkOrderItemUI.Comments"));
        jLabel21.setText(WorkOrderUtil.getString("UpdateWorkOrderItemUI.Tax"));
        lbCost.setText(WorkOrderUtil.getString("UpdateWorkOrderItemUI.AvgCostPerUnit"));
        taxPane.setLayout(borderLayout7);
        jLabel20.setText(WorkOrderUtil.getString("UpdateWorkOrderItemUI.Disc"));
        jLabel1.setText(WorkOrderUtil.getString("UpdateWorkOrderItemUI.RMANumber"));



        lbExtPrice.setText(WorkOrderUtil.getString("UpdateWorkOrderItemUI.ExtPrice"));
        jLabel3.setText(WorkOrderUtil.getString("UpdateWorkOrderItemUI.Part"));
        discountPane.setLayout(borderLayout5);
        jLabel2.setText(WorkOrderUtil.getString("UpdateWorkOrderItemUI.ItemNumber"));
        borderLayout4.setHgap(3);
        jPanel2.setLayout(borderLayout3);


        jPanel5.setLayout(borderLayout2);
        taxTotalPane.setLayout(borderLayout8);
        borderLayout2.setHgap(5);
        lbUnit.setText(WorkOrderUtil.getString("UpdateWorkOrderItemUI.Unit"));
        borderLayout3.setHgap(3);
        jLabel7.setText(WorkOrderUtil.getString("UpdateWorkOrderItemUI.Status"));
        borderLayout5.setHgap(5);
        txtWONumber.setEditable(false);
        jLabel15.setText(WorkOrderUtil.getString("UpdateWorkOrderItemUI.RefDoc2"));
        borderLayout6.setHgap(5);
        jLabel10.setText(WorkOrderUtil.getString("UpdateWorkOrderItemUI.QtyReceived"));

        rightPane.setLayout(rightPaneLayout);
        mainPane.setLayout(gridLayout1);
        gridLayout1.setColumns(2);
        gridLayout1.setHgap(10);
        // Etched titled border around both columns, plus 10 pixels of empty padding on the left
        // and right inside it.
        mainPane.setBorder(BorderFactory.createCompoundBorder(new TitledBorder(BorderFactory.
                createEtchedBorder(Color.white, new
                Color(164, 163, 165)), AccountingUtil.getString("UpdateARItemGeneralPane.GeneralInformation")),
                BorderFactory.createEmptyBorder(0, 10, 0, 10)));
        this.add(mainPane, BorderLayout.CENTER);
        // Components go into `leftPane` in the order added, so their position follows this
        // sequence of `add` calls.
        mainPane.add(leftPane, null);
        leftPane.add(jLabel1, null);
        leftPane.add(txtWONumber, null);
        leftPane.add(jLabel2, null);
        leftPane.add(txtItemNumber, null);
        leftPane.add(jLabel3, null);
        leftPane.add(txtPart, null);
        leftPane.add(jLabel4, null);
        leftPane.add(jPanel1, null);
        jPanel1.add(txtRevision, BorderLayout.CENTER);
        jPanel1.add(jPanel5, BorderLayout.EAST);
        jPanel5.add(jLabel17, BorderLayout.WEST);
        jPanel5.add(txtDwg, BorderLayout.CENTER);
        leftPane.add(jLabel5, null);
        leftPane.add(new JScrollPane(txtDescription), null);
        this.txtDescription.setLineWrap(true);
        leftPane.add(jLabel6, null);
        leftPane.add(jPanel2, null);
        jPanel2.add(txtShipDate, BorderLayout.CENTER);
        txtShipDate.getEditor().getEditorComponent().setBackground(importantFieldColor);

        JLabel startDateLabel = new JLabel(WorkOrderUtil.getString("WOItemGeneralPane.StartDate"));
        ClientUtil.setRequisiteLabel(startDateLabel);
        leftPane.add(startDateLabel);
        // Created here rather than with the other fields. The editor background is then set on the
        // new instance.
        combstartDate = new JDatePicker();
        combstartDate.getEditor().getEditorComponent().setBackground(importantFieldColor);
        leftPane.add(combstartDate);
        // Browse opens the work instruction whose key combines the current part's number, source
        // and type with the set id typed in `txtWI`.
        txtWI.addBrowserActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                WorkInstructionPK pk = new WorkInstructionPK();
                BB2Part part = txtPart.getBB2Part();
                pk.setPartNumber(part.getPartNumber());
                pk.setPartFrom(part.getPartFrom());
                pk.setPartType(part.getPartType());
                pk.setSetId(txtWI.getText());
                WorkInstructionActionManager.showWorkInstruction(WOItemGeneralPane.this, pk);
            }
        });
        // Pick queries the server for work instructions by the current part's number, type and
        // source, passing 0 and `Integer.MAX_VALUE` as the numeric bounds. It then opens a
        // `PartWIPickUI` bound to `txtWI` as a new main tab. A server error is shown over this
        // pane.
        txtWI.addPickActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    BB2Part part = txtPart.getBB2Part();
                    Collection c = ManServerActionManager.getInstance().findWorkInstructionsByPartLike(part.getPartNumber(),
                            part.getPartType(), part.getPartFrom(), "", "", false, 0, Integer.MAX_VALUE, true);
                    PartWIPickUI ui = new PartWIPickUI(txtWI);
                    ui.setVO(c);
                    MainUI.getInstance().showTab(ui);

                } catch (ServerActionException e1) {
                    ClientUtil.showException(WOItemGeneralPane.this, e1);
                }
            }
        });
        // `lbMpnRev` is added without a constraint, so `BorderLayout` puts it in the centre,
        // between the MPN field on the west and the MPN revision field on the east.
        mpnPane.setLayout(new BorderLayout());
        mpnPane.add(lbMpnRev);
        mpnPane.add(txtMpnRev, BorderLayout.EAST);
        mpnPane.add(txtMpn, BorderLayout.WEST);
        txtMpn.setColumns(10);
        txtMpnRev.setColumns(5);
        leftPane.add(lbMpn);
        leftPane.add(mpnPane);
        leftPane.add(lbMpnName);
        leftPane.add(txtMpnName);
        leftPane.add(lbRelateDoc);
        leftPane.add(txtRelateDoc);

        //refDoc
        JLabel lbRefDoc1 = new JLabel();
        lbRefDoc1.setText(WorkOrderUtil.getString("WOItemGeneralPane.RefDoc"));
        leftPane.add(lbRefDoc1, null);
        leftPane.add(txtRefdoc1, null);

        leftPane.add(jLabel8, null);
        leftPane.add(jScrollPane1, null);


        mainPane.add(rightPane, null);
        rightPane.add(jLabel9, null);
        rightPane.add(txtQuantity, null);
        txtQuantity.setBackground(importantFieldColor);
        rightPane.add(jLabel10, null);
        rightPane.add(txtQtyAsm, null);
        rightPane.add(lbUnit, null);
        rightPane.add(txtUnit, null);
        rightPane.add(lbCost, null);

        // Each cost row places the permission wrapper in the centre and the order currency label
        // to its east. `setData` later fills that label from the parent order's currency.
        JPanel costPane = new JPanel(new BorderLayout());
        txtCost.setBackground(importantFieldColor);
        txtStdCost.setBackground(importantFieldColor);
        costPane.add(avgCostPerPane);
        costPane.add(lbCostCurrency, BorderLayout.EAST);
        rightPane.add(costPane, null);
        rightPane.add(new JLabel(WorkOrderUtil.getString("UpdateWorkOrderItemUI.StdCostPerUnit")), null);
        JPanel stdCostPane = new JPanel(new BorderLayout());
        stdCostPane.add(stdCostPerPane);
        stdCostPane.add(lbStdCostCurrency, BorderLayout.EAST);
        rightPane.add(stdCostPane, null);
        rightPane.add(new JLabel(WorkOrderUtil.getString("WOItemGeneralPane.Discount")), null);
        rightPane.add(discountPane, null);
        txtDiscount.setBackground(importantFieldColor);
        discountPane.add(txtDiscount, BorderLayout.CENTER);
        discountPane.add(discountTotalPane, BorderLayout.EAST);
        discountTotalPane.add(new JLabel(WorkOrderUtil.getString("WOItemGeneralPane.TotalDisc")), BorderLayout.WEST);
        discountTotalPane.add(txtDiscountTotal, BorderLayout.CENTER);
        ClientUtil.setPreferredWidth(txtDiscountTotal, 80);
        rightPane.add(new JLabel(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.NetPrice")));
        rightPane.add(txtNetPrice);

        // Links the editable quantity, cost, discount and tax rate fields with the display-only
        // discount total, net price, extended price, tax total and grand total. The cost passed is
        // `txtCost`, the average cost, not `txtStdCost`.
        ClientUtil.setupPriceInteraction(txtQuantity, txtCost, txtDiscount, txtDiscountTotal, txtNetPrice, txtExtPrice, txtTaxRate, txtTaxTotal, txtItemGrandTotal);
        rightPane.add(lbExtPrice, null);
        rightPane.add(txtExtPrice, null);
        rightPane.add(new JLabel(WorkOrderUtil.getString("WOItemGeneralPane.Tax")), null);
        rightPane.add(taxPane, null);
        taxPane.add(txtTaxRate, BorderLayout.CENTER);
        txtTaxRate.setBackground(importantFieldColor);
        taxPane.add(taxTotalPane, BorderLayout.EAST);
        taxTotalPane.add(new JLabel(WorkOrderUtil.getString("WOItemGeneralPane.TotalTax")), BorderLayout.WEST);
        taxTotalPane.add(txtTaxTotal, BorderLayout.CENTER);
        ClientUtil.setPreferredWidth(txtTaxTotal, 80);
        rightPane.add(new JLabel(WorkOrderUtil.getString("WOItemGeneralPane.ItemGrandTotal")));
        rightPane.add(txtItemGrandTotal);

        rightPane.add(jLabel7, null);
        rightPane.add(txtStatus, null);
        // Reacts only to a newly selected CLOSED entry. If the quantity field fails the numeric
        // check, or differs from the item's stored assembled quantity, the selection is reset to
        // `vo.getStatus()`.
        txtStatus.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) { // only SELECTED
                    if (e.getItem().toString().equalsIgnoreCase("CLOSED")) { // only CLOSED
                        if (!ClientUtil.isDoubleDigit(WorkOrderUtil.getString("UpdateWorkOrderItemUI.QtyOrdered"), txtQuantity, WOItemGeneralPane.this)) {
                            txtStatus.getModel().setSelectedItem(vo.getStatus());
                            return;
                        }
                        // Commas are stripped before parsing, so "1,200" becomes 1200. `compareTo`
                        // ignores scale, so 5 and 5.00 count as equal. For example, 1200 ordered
                        // against 1000 assembled shows the message and reverts the status. The
                        // comparison uses `vo.getQuantityAsm()`, not the text in `txtQtyAsm`.
                        BigDecimal qty = new BigDecimal(txtQuantity.getText().trim().replaceAll(",", ""));
                        if (qty.compareTo(vo.getQuantityAsm()) != 0) {

                            CommonUI.showMessage(WOItemGeneralPane.this, WorkOrderUtil.getString("UpdateWorkOrderItemUI.QtyOrderedNotEqualQtyAsm"));
                            txtStatus.getModel().setSelectedItem(vo.getStatus());
                        }
                    }
                }
            }
        });

        JLabel mfgStatusLabel = new JLabel();
        mfgStatusLabel.setText(WorkOrderUtil.getString("WOItemGeneralPane.MfgStatus"));
        rightPane.add(mfgStatusLabel);
        rightPane.add(txtMfgStatus);

        JLabel wiLabel = new JLabel();
        wiLabel.setText(WorkOrderUtil.getString("WOItemGeneralPane.wi"));
        rightPane.add(wiLabel);
        rightPane.add(txtWI);


        // These two use explicit constraint strings, unlike the null constraints on the other
        // `add` calls.
        rightPane.add(jLabel15, "1,0,l,t");
        rightPane.add(txtRefDoc2, "2,0");
        rightPane.add(jLabel16, null);
        rightPane.add(jScrollPane2, null);
        // The text areas are placed in their scroll panes' viewports here. The comments area is
        // shown in `jScrollPane1` on the left, and private notes in `jScrollPane2` on the right.
        jScrollPane2.getViewport().add(txtPrivateNotes, null);
        jScrollPane1.getViewport().add(txtComments, null);
        // replace the default add/delete handlers of the second ref doc list
        this.txtRefDoc2.getAddButton().removeActionListener(txtRefDoc2.getAddActionListener());
        this.txtRefDoc2.getDeleteButton().removeActionListener(txtRefDoc2.getDelActionListener());


        // The list's data box is captured once. Both handlers read and change this same box.
        final TDataBox box = txtRefDoc2.getDataBox();
        // Adds a reference to another order item, limited to the quantity not yet referenced by
        // this list.
        txtRefDoc2.getAddButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // A negative quantity returns without a message. Zero continues and is rejected by
                // the available-quantity check below with a message.
                if (new BigDecimal(ClientUtil.getStringNumber(txtQuantity.getText())).compareTo(BigDecimal.ZERO) < 0) {
                    return;
                }
                // A null total from the list is treated as zero already referenced.
                BigDecimal allQty = null;
                if (txtRefDoc2.getAllQty() != null) {
                    allQty = txtRefDoc2.getAllQty();
                } else {
                    allQty = new BigDecimal(0);
                }

                // Example: quantity 10 with 7 already referenced leaves 3, which is offered to the
                // dialog as the limit. Quantity 10 with 10 referenced leaves 0, so the
                // no-more-quantity message is shown.
                BigDecimal availableQty = new BigDecimal(ClientUtil.getStringNumber(txtQuantity.getText())).subtract(allQty);
                if (availableQty.compareTo(BigDecimal.ZERO) <= 0) {
                    CommonUI.showMessage(WOItemGeneralPane.this, WorkOrderUtil.getString("WOItemGeneralPane.NomoreQtyAvailable"));
                    return;
                }

                // The dialog returns the entered reference string, quantity, order number and item
                // number. A null-like reference string (checked next) ends the handler with
                // nothing added.
                RefDocAddDialog dlg = new RefDocAddDialog(txtRefDoc2, availableQty, false);
                String inputString = dlg.getRefDocString();
                BigDecimal refQty = dlg.getQty();
                String woNumber = dlg.getOrderNumber();
                String itemNumber = dlg.getItem();
                if (ClientUtil.isNullObject(inputString)) {
                    return;
                }
                // Rejects a reference to this item itself, compared case-insensitively on both
                // order number and item number.
                if (woNumber.equalsIgnoreCase(vo.getPk().getWorkOrderNumber()) && itemNumber.equalsIgnoreCase(vo.getPk().getWorkOrderItemNumber())) {
                    CommonUI.showMessage(WOItemGeneralPane.this, WorkOrderUtil.getString("WOItemGeneralPane.Cannotaddselfasrefdoc"));
                    return;
                }

                // avoid duplicate ref docs
                String[] strs = inputString.toUpperCase().split("\\.");

                Iterator it = box.iterator();
                RefdocVO refVo;
                BigDecimal qty = new BigDecimal(0);
                // Walks every existing node. A node whose order number matches ignoring case, and
                // whose item matches by the list's own `isItemEquals`, is a duplicate and stops
                // the add.
                while (it.hasNext()) {
                    Node node = (Node) it.next();
                    refVo = (RefdocVO) node.getUserObject();
                    qty = qty.add(refVo.getQty());
                    if (strs[0].equalsIgnoreCase(refVo.getTorderNumber()) && txtRefDoc2.isItemEquals(strs[1], refVo.getTitemNumber())) {
                        CommonUI.showMessage(WOItemGeneralPane.this, WorkOrderUtil.getString("WOItemGeneralPane.Duplicate"));
                        return;
                    }
                }
                // The entered order and item go into the `Torder`/`Titem` fields, and this item's
                // own keys into `Forder`/`Fitem`, with the quantity from the dialog.
                refVo = new RefdocVO();
                refVo.setTitemNumber(strs[1]);
                refVo.setTorderNumber(strs[0]);
                refVo.setQty(refQty);
                refVo.setForderNumber(vo.getPk().getWorkOrderNumber());
                refVo.setFitemNumber(vo.getPk().getWorkOrderItemNumber());
                // Display text is order, dot, item, " :" and the formatted quantity, for example
                // "WO12.3 :" followed by the quantity. It is wrapped in underlined blue HTML for
                // the list.
                String s = refVo.getTorderNumber() + "." + refVo.getTitemNumber() +
                        " :" + ClientUtil.getNumberStringWithoutEndZero(refVo.getQty());
                s = "<html><u><font color=blue>" + s + "</font></u></html>";
                Node node = new Node();
                node.setName(s);
                node.setUserObject(refVo);
                node.setIcon("-");
                // The new node only enters the client-side data box. Nothing is sent to the server
                // here.
                box.addElement(node);

            }
        });
        txtRefDoc2.getDeleteButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Removes every selected node from the box, with no confirmation and no quantity
                // check.
                box.removeSelectedElements();
            }
        });


    }
}
