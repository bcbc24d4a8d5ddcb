/*
 * Builds and runs a Swing window that issues parts to one work-order item. setVO takes a
 * WOIssueVO, keeps its IssuingResult and the item key, and fills a scrolled vertical pane with one
 * WorkOrderIssueItemPane per issuing item, which the search tab then indexes. The part, BOM and
 * non-inventory add panes each write an issue line to the server and then click Refresh to reload
 * the window. okAction collects rows whose issued quantity is non-zero, checks them against the
 * item's cost control, asks for a password if the company settings require one, and sends them to
 * the warehouse server. The add actions, okAction and retrieveVO rely on the key and result fields
 * that setVO fills, so setVO must run first.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.IssueItemAgent;
import com.obriren.bb2.common.IssuingItemResult;
import com.obriren.bb2.common.IssuingResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WOItemCostControlAgent;
import com.obriren.bb2.common.WorkOrderItemIssuePK;
import com.obriren.bb2.common.WorkOrderItemIssueVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.sales.AddBomItemPane;
import com.obriren.bb2.gui.sales.AddPartItemPane;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.AddNAItemPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.ReceiverSearchPartTabPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.ware.ShippingLocationsPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.inventory.InventoryHomePagePartsIssuedPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;
import com.obriren.bb2.gui.wo.workorder.WOIssueVO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;

/**
 * Detail window for a single work-order item; retrieveVO and setVO together load data into it and
 * reload it.
 */
public class WorkOrderIssueUI extends ClientUI implements DetailUI {

    /**
     * Holds the general header pane on top and centerPane below it.
     */
    JPanel mainPane = new JPanel(new BorderLayout(0, 3));
    /**
     * View filter with two choices, show all and show not issued; cmbJ_ItemListener applies it.
     */
    JComboBox jComboBox = new JComboBox();
    //issue a part that has different location for QA use.
    JCheckBox cbQA = new JCheckBox(WareHouseUtil.getString("WorkOrderIssueUI.PartQA"));

    /**
     * The layout string passed to the factory picks the buttons; getOkButton and getRefreshButton
     * used in this class come from it.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh|okWithoutClose,addCancel");

    WorkOrderIssueUIGeneralPane generalPane = new WorkOrderIssueUIGeneralPane();

    JPanel centerPane = new JPanel(new BorderLayout(0, 3));

    // two filled columns, two preferred-height rows
    JPanel addItemPane = new JPanel(new TableLayoutEx(new double[]{-1.0, -1.0},
            new double[]{-2.0, -2.0}, 5, 5));
    /**
     * Scrolls pane; the search tab gets both so it can scroll to a matching row.
     */
    JScrollPane scroll = new JScrollPane();
    /**
     * Every child must be a WorkOrderIssueItemPane, because getIssueItemAgent, issueAllAction and
     * cmbJ_ItemListener cast each component without checking.
     */
    JPanel pane = new JPanel(new VerticalLayout(10));

    /**
     * Created in init, where its callback is routed to addItem.
     */
    AddPartItemPane addPartItem = null;
    ReceiverSearchPartTabPane searchPane;
    /**
     * setVO turns this off when a traceable item exists and tracking is enabled.
     */
    JButton btnIssueAll = new BB2UIButton(WareHouseUtil.getString("WorkOrderIssueUI.IssueAll"));

    /**
     * Adds the selected BOM parts as issue lines on woItemPk, taking them from the tool room or
     * from inventory according to isTool.
     */
    AddBomItemPane addBomItem = new AddBomItemPane(this) {
        public void operationAfterCheck() throws Exception {
            Map items = getSelectedItem();
            for (Iterator iterator = items.keySet().iterator(); iterator.hasNext(); ) {
                PartPK key = (PartPK) iterator.next();
                BigDecimal qty = (BigDecimal) items.get(key);
                // Selections with a null, zero or negative quantity get no line.
                if (qty == null || qty.floatValue() <= 0) {
                    continue;
                }

                BB2Part bb2Part = new BB2Part(key, isTool() ? "TOOL ROOM" : "INVENTORY");
                WorkOrderServerActionManager.getInstance().addWorkOrderItemIssue(
                        woItemPk,
                        bb2Part, qty);
            }
            // Reloads so the new lines show up as item panes.
            buttonPane.getRefreshButton().doClick();
        }

        // Reads the result field, which holds data only after setVO has run.
        public String getTitle() {
            return WareHouseUtil.getString("WorkOrderIssueUI.AddBOMToPart",
                    new String[]{result.getOrderNumber(), result.getItemNumber()});
        }

    };

    /**
     * Adds a non-inventory issue line with the entered quantity, issued quantity, cost and
     * description, then refreshes.
     */
    AddNAItemPane addNAItemPane = new AddNAItemPane() {
        public void operationAfterCheck() throws Exception {
            WorkOrderServerActionManager.getInstance().addWorkOrderItemIssue(woItemPk, getQty(),
                    getQtyIssued(), getCost(), getDescription());
            buttonPane.getRefreshButton().doClick();
        }

    };

    /**
     * Issuing data for the loaded item; okAction reads its cost-control state and addItem reads
     * its items to find duplicates.
     */
    IssuingResult result = null;
    /**
     * Whether other locations (the QA checkbox) are included; retrieveVO passes it back to the
     * server on reload.
     */
    private boolean isWithOtherLocation = false;
    /**
     * Work order number plus item number, built in setVO and used in every server call this window
     * makes.
     */
    private WorkOrderItemPK woItemPk = null;

    public WorkOrderIssueUI() {
        init();
    }

    /**
     * Rebuilds the whole window from the VO, so Refresh and the QA checkbox reload by calling it
     * again.
     */
    public void setVO(final WOIssueVO vo) {
        result = vo.getResult();
        woItemPk = new WorkOrderItemPK(result.getOrderNumber(),
                result.getItemNumber());
        isWithOtherLocation = vo.isWithOtherLocation();
        // Swing fires the checkbox item listener only when this call actually changes the selected
        // state.
        cbQA.setSelected(isWithOtherLocation);
        // Clears the search tab before the item panes are rebuilt, so old entries do not build up.
        searchPane.clearPart();
        // Sorted, unique part numbers that are handed to the search tab after the loop.
        final TreeSet<String> partNumbers = new TreeSet<String>();
        if (result != null) {
            setTitle(WareHouseUtil.getString("WorkOrderIssueUI.IssuePartsto") + " "
                    + result.getOrderNumber() + "." + result.getItemNumber());
            generalPane.setUIData(result);

            Collection items = result.getIssuingItems();
            // Drops the old panes so a reload replaces the rows instead of adding to them.
            pane.removeAll();
            boolean hasTraceableItem = false;
            for (Iterator it = items.iterator(); it.hasNext();) {
                IssuingItemResult item = (IssuingItemResult) it.next();
                WorkOrderIssueItemPane itemPane = new WorkOrderIssueItemPane(this, isWithOtherLocation);
                ClientUtil.setTextFieldBorderAndTextAreaAction(itemPane);
                itemPane.setUIData(item);
                // Each search entry reads "item , part number", for example "3 , ABC-100".
                searchPane.addPart(item.getItemNumber() + " , " + item.getPartPk().getPartNumber());
                pane.add(itemPane);
                partNumbers.add(item.getPartPk().getPartNumber());
                if (item.isTraceable()) {
                    hasTraceableItem = true;
                }
            }
            // If has Traceable Part and tracking is enabled, disable Issue All button
            btnIssueAll.setEnabled(!hasTraceableItem || !CompanySettingServerActionManager.getInstance().isEnableTracking());

            searchPane.initData(partNumbers);
            pane.revalidate();
            pane.repaint();

            ClientUtil.scrollOnTop(scroll);
            WindowUtil.setBackground(scroll);
        }

        ClientUtil.setupWindow(this);
    }

    /**
     * Reads each row back from its pane and keeps only rows with an issued quantity.
     */
    private Set<IssueItemAgent> getIssueItemAgent() {
        // Trims the window's text fields before the rows are read.
        ClientUtil.trimWindowTextFields(this);
        Set<IssueItemAgent> result = new HashSet<IssueItemAgent>();
        // A HashSet collapses agents that compare equal under IssueItemAgent's own equals.
        for (int i = 0; i < pane.getComponentCount(); i++) {
            WorkOrderIssueItemPane itemPane = (WorkOrderIssueItemPane) pane.getComponent(i);
            IssueItemAgent itemAgent = (itemPane.getItemFromUI());

            //only return items with a non-zero issued qty
            if (itemAgent.getTotalIssuedQty().compareTo(BigDecimal.ZERO) != 0) {
                result.add(itemAgent);
            }
        }

        return result;
    }

    /**
     * Wires the layout and listeners once, from the constructor, before any data is loaded.
     */
    private void init() {
        jComboBox.addItem(WareHouseUtil.getString("WorkOrderIssueUI.showall"));
        jComboBox.addItem(WareHouseUtil.getString("WorkOrderIssueUI.shownotissued"));
        // Given scroll and pane so it can move to the matching item pane.
        searchPane = new ReceiverSearchPartTabPane(scroll, pane, true);
        JPanel cbPane = new JPanel(new BorderLayout());
        cbPane.add(cbQA, BorderLayout.WEST);

        buttonPane.getLeftButtonPane().add(searchPane);
        buttonPane.getLeftButtonPane().add(jComboBox);
        buttonPane.getLeftButtonPane().add(btnIssueAll);
        buttonPane.getLeftButtonPane().add(cbPane);

        this.setLayout(new BorderLayout());
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));

        pane.setBackground(Color.gray);
        pane.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));

        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(generalPane, BorderLayout.NORTH);
        mainPane.add(centerPane, BorderLayout.CENTER);
        centerPane.add(addItemPane, BorderLayout.NORTH);

        // Part add callback; addItem checks for duplicates before calling the server.
        addPartItem = new AddPartItemPane(this, false, false, true) {
            public void operationAfterCheck() throws ServerActionException {
                addItem(getBB2Part(), getQuantity());
            }
        };

        // Ignores null selections and reapplies the filter to the current panes.
        jComboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                Object o = jComboBox.getSelectedItem();
                if (ClientUtil.isNullObject(o)) {
                    return;
                }

                cmbJ_ItemListener();
            }
        });

        // Toggling QA reloads the item from the server with or without other locations.
        cbQA.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                cbQA_ItemListener(cbQA.isSelected());
            }
        });

        btnIssueAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                issueAllAction();
            }
        });

        this.add(buttonPane, BorderLayout.SOUTH);
        centerPane.add(scroll, BorderLayout.CENTER);

        scroll.getViewport().add(pane, null);
        scroll.getVerticalScrollBar().setUnitIncrement(10);

        addItemPane.add(addPartItem, "0,0");
        addItemPane.add(addBomItem, "1,0");
        // Spans both columns of the second row.
        addItemPane.add(addNAItemPane, "0,1,1,1");

        buttonPane.getOkButton().addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                buttonPane.getOkButton().requestFocus();
            }
        });

        // Disabled while okAction runs to block repeat submits; okAction's finally re-enables it
        // on every path, including its early returns.
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonPane.getOkButton().setEnabled(false);
                okAction();
                buttonPane.getOkButton().setEnabled(true);
            }
        });
    }

    /**
     * Zero or negative quantities are always added as new lines. A positive quantity looks for an
     * existing line with the same part and source and a positive quantity, and if one is found the
     * user picks between merging into it and jumping to it.
     */
    private void addItem(BB2Part part, BigDecimal qty) throws ServerActionException {

        if (qty.compareTo(BigDecimal.ZERO) >= 0) {
            boolean isExist = false;
            IssuingItemResult item = null;
            for (Iterator it = result.getIssuingItems().iterator(); it.hasNext();) {
                item = (IssuingItemResult) it.next();
                // For example, adding 5 of ABC-100 from INVENTORY when a line for ABC-100 from
                // INVENTORY already has quantity 2 counts as a duplicate, but not when that line
                // has 0.
                if (part.equals(new BB2Part(item.getPartPk(), item.getPartFrom())) && item.getQuantity().compareTo(BigDecimal.ZERO) > 0 && qty.compareTo(BigDecimal.ZERO) > 0) {
                    isExist = true;
                    break;
                }
            }

            if (isExist) {
                // This local result hides the IssuingResult field of the same name for the rest of
                // the block.
                int result = CommonUI.showWarningConfirm(this,
                        WorkOrderUtil.getString("WorkOrderItemPartDetailEditUI.DuplicatePart", item.getPartPk().getPartNumber()),
                        JOptionPane.YES_NO_OPTION);
                if (result == JOptionPane.YES_OPTION) {
                    WorkOrderItemIssuePK issueItemPk = new WorkOrderItemIssuePK();
                    issueItemPk.setItemNumber(item.getItemNumber());
                    issueItemPk.setWorkOrderItemNumber(item.getWorkOrderItemPK().getWorkOrderItemNumber());
                    issueItemPk.setWorkOrderNumber(item.getWorkOrderItemPK().getWorkOrderNumber());
                    // Fetches the stored line by its key and adds the new quantity to it; 2 plus 5
                    // makes 7.
                    WorkOrderItemIssueVO issueItem = (WorkOrderItemIssueVO) WorkOrderServerActionManager.getInstance().getWorkOrderItemIssueByPk(issueItemPk);
                    if (issueItem != null) {
                        issueItem.setQuantity(issueItem.getQuantity().add(qty));
                        WorkOrderServerActionManager.getInstance().updateWorkOrderItemIssue(issueItem);
                    }
                    buttonPane.getRefreshButton().doClick();
                } else {
                    // Declined: no server call; the search tab goes to the existing part instead.
                    searchPane.showSelectedItem(part.getPartNumber());
                }
            } else {
                WorkOrderServerActionManager.getInstance().addWorkOrderItemIssue(woItemPk, part, qty);
                buttonPane.getRefreshButton().doClick();
            }
        } else {
            WorkOrderServerActionManager.getInstance().addWorkOrderItemIssue(woItemPk, part, qty);
            buttonPane.getRefreshButton().doClick();
        }
    }

    /**
     * Only fills each row's location table with proposed quantities from the remaining gap;
     * nothing is sent until OK.
     */
    private void issueAllAction() {
        for (int i = 0; i < pane.getComponentCount(); i++) {
            WorkOrderIssueItemPane itemPane = (WorkOrderIssueItemPane) pane.getComponent(i);
            ShippingLocationsPane locationPane = (ShippingLocationsPane) itemPane.getLocationPane();
            BigDecimal qty = new BigDecimal(ClientUtil.getStringNumber(itemPane.txtQty.getText()));
            BigDecimal qtyIssued = new BigDecimal(ClientUtil.getStringNumber(itemPane.txtQtyIssued.getText()));
            // The remaining quantity, for example ordered 10 with 4 issued gives 6.
            BigDecimal gap = qty.subtract(qtyIssued);
            // Rows whose location pane is NA have no table and are skipped.
            if (!locationPane.isNA()) {
                // 1. Reset all rows in the location table to zero first
                // 2. Assign the remaining qty to the rows from top to bottom, limited by on-hand qty
                LocationTable table = (LocationTable) locationPane.getTable();
                // Clears every row first, so quantities left from an earlier run do not add to the
                // new ones.
                for (int j = 0; j < table.getRowCount(); j++) {
                    BB2Node node = (BB2Node) table.getElementByRowIndex(j);
                    node.putClientProperty("newQtyShipped", BigDecimal.ZERO);
                }
                // Fills rows top-down, each up to its on-hand amount; with a gap of 6 and on-hand
                // 2 then 5, row one gets 2 and row two gets 4.
                for (int j = 0; j < table.getRowCount(); j++) {
                    BB2Node node = (BB2Node) table.getElementByRowIndex(j);
                    BigDecimal onhand = (BigDecimal) node.getClientProperty("bb2.onHandQuantity");
                    // A negative ordered quantity puts the whole gap on the first row whatever it
                    // has on hand.
                    if (qty.compareTo(BigDecimal.ZERO) < 0) {
                        node.putClientProperty("newQtyShipped", gap);
                        node.updateUI();
                        break;
                    } else if (onhand.compareTo(BigDecimal.ZERO) > 0) {
                        if (gap.compareTo(onhand) <= 0) {
                            node.putClientProperty("newQtyShipped", gap);
                            node.updateUI();
                            break;
                        } else {
                            node.putClientProperty("newQtyShipped", onhand);
                            gap = gap.subtract(onhand);
                            node.updateUI();
                        }
                    }
                }
            }
        }
    }

    /**
     * Issues the collected rows and closes the window; on a server error it shows the error and
     * the window stays open.
     */
    private void okAction() {
        Set<IssueItemAgent> itemAgents = getIssueItemAgent();
        try {
            BigDecimal newIssuedCost = BigDecimal.ZERO;
            for (IssueItemAgent item : itemAgents) {
                // Total new cost of all rows, rounded to the company's decimal length.
                newIssuedCost = newIssuedCost.add(item.getTotalIssuedCost(CompanySettingsUtil.getDecimalLength()));
            }

            // The result decides whether the new cost goes over the item's cost control.
            boolean overCost = result.checkIfOverControl(newIssuedCost);
            if (overCost) {
                WOItemCostControlAgent agent = result.getCostControlAgent();
                BigDecimal totControlCost = agent.getTotControlCost();
                BigDecimal sumCost = agent.getSumCost();

                BigDecimal percent = BigDecimal.ZERO;
                if (sumCost != null && totControlCost != null && newIssuedCost != null && totControlCost.compareTo(BigDecimal.ZERO) != 0) {
                    // The quotient keeps the dividend's scale, for example (900.00 + 300.00) /
                    // 1000.00 = 1.20, times 100 gives 120.0000; a zero or null control cost leaves
                    // 0.
                    percent = sumCost.add(newIssuedCost).divide(totControlCost, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).setScale(4,
                            BigDecimal.ROUND_HALF_UP);
                }

                // Declining stops here and nothing is issued.
                if (JOptionPane.showConfirmDialog(
                        this,
                        WareHouseUtil.getString("WorkOrderIssueUI.IssuedCostOverContinue",
                                new String[]{ClientUtil.getNumberStringWithTwoDigits(sumCost.add(newIssuedCost)),
                                        ClientUtil.getNumberStringWithTwoDigits(result.getCostControlAgent() == null ? BigDecimal.ZERO : result.getCostControlAgent().getTotControlCost()),
                                        ClientUtil.getNumberStringWithTwoDigits(percent)}), "Confirm", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                    return;
                }
            }

            // Rows are sent only when at least one has a non-zero issued quantity.
            if (!itemAgents.isEmpty()) {
                CompanyVO company = CompanySettingServerActionManager.getInstance().getCompanySettings();
                // A password is asked only when both the separate address setting and the issuing
                // password setting are on.
                boolean needPass = CompanySettingsUtil.isSeparateCVAddress(this) && company.isNeedPassforIssuingWO();

                if (needPass) {

                    JPasswordField txtPassword = new JPasswordField(10);
                    int answer = JOptionPane.showConfirmDialog(ClientUtil.getClientUIForComponent(this), new Object[]{txtPassword},
                            WareHouseUtil.getString("WorkOrderIssueUI.InputPassword"), JOptionPane.OK_CANCEL_OPTION);

                    String pass = "";
                    // Cancelling the password dialog stops the issue.
                    if (answer != JOptionPane.OK_OPTION) {
                        return;
                    } else {
                        pass = new String(txtPassword.getPassword());
                        // the server compares it with the work order vendor's password
                        for (IssueItemAgent item : itemAgents) {
                            item.setVendorPassword(pass);
                        }
                    }
                }

                // The picker from the header goes on every row and also filters the issued-parts
                // pane opened afterwards.
                String picker = generalPane.txtPicker.getText();
                setPicker(itemAgents, picker);

                // The server returns a number that, with the order and item, keys the issued-parts
                // search.
                Integer orderNumber = WarehouseServerActionManager.getInstance().issuePartsToWorkOrderItem(new ArrayList<IssueItemAgent>(itemAgents));
                //open inventory issue pane
                new InventoryHomePagePartsIssuedPane(orderNumber + "", result.getOrderNumber(), result.getItemNumber(), null, null, picker)
                        .getSearchButton().doClick();
                // Closes only after a successful issue.
                this.dispose();
            } else {
                // Nothing to issue: every row had a zero issued quantity.
                CommonUI.showNoData(this);
            }
        } catch (ServerActionException ex) {
            ClientUtil.showException(this, ex);
        } finally {
            // Runs on every path, so an early return never leaves OK disabled.
            buttonPane.getOkButton().setEnabled(true);
        }
    }

    private void setPicker(Set<IssueItemAgent> itemAgents, String picker) {
        for (Iterator<IssueItemAgent> it = itemAgents.iterator(); it.hasNext();) {
            IssueItemAgent agent = it.next();
            agent.setPicker(picker);
        }
    }

    /**
     * The key argument is ignored; it reloads the current item with the current QA flag.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        IssuingResult issresult = WarehouseServerActionManager.getInstance().getWorkOrderItemIssuingResult(woItemPk, isWithOtherLocation);
        return new WOIssueVO(issresult, isWithOtherLocation);
    }

    /**
     * Always null.
     */
    public Object getLookUpPK(String text) {
        return null;
    }

    /**
     * setVO rebuilds the panes as visible, so the view filter is applied again afterwards.
     */
    private void cbQA_ItemListener(boolean isSelect) {
        try {
            IssuingResult issresult = WarehouseServerActionManager.getInstance().getWorkOrderItemIssuingResult(woItemPk, isSelect);
            setVO(new WOIssueVO(issresult, isSelect));
            cmbJ_ItemListener();
        } catch (ServerActionException ex) {
            ClientUtil.showException(this, ex);
        }
    }

    /**
     * "Show all" makes every pane visible; the other choice hides panes whose trimmed quantity
     * text equals their issued text, ignoring case.
     */
    private void cmbJ_ItemListener() {

        boolean b = false;
        if (WareHouseUtil.getString("WorkOrderIssueUI.showall").equalsIgnoreCase(jComboBox.getSelectedItem().toString())) {
            b = true;

        }
        int count = pane.getComponentCount();
        for (int i = 0; i < count; i++) {
            WorkOrderIssueItemPane itemPane = (WorkOrderIssueItemPane) pane.getComponent(i);
            if (b == true) {
                itemPane.setVisible(true);
            } else {
                // This is a text comparison, so "5" and "5.00" do not count as equal.
                if (itemPane.txtQty.getText().toString().trim().equalsIgnoreCase(itemPane.txtQtyIssued.getText().toString().trim())) {

                    itemPane.setVisible(false);
                }
            }
        }
    }

}
