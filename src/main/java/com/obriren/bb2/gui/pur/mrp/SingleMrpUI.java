/*
 * Shows the MRP picture for one part: a general header on top, tabs for on-order, orphaned,
 * on-demand, receiver, shipper and invoice data, and a bottom row for adding the part to a
 * purchase or work order worksheet. retrieveVO fetches an MrpItemResult from the purchasing
 * server, and setVO rebuilds every tab from it. The window's state is therefore the mrp field plus
 * whichever tabs survived the last setVO. init must run before setVO, because init creates the
 * general pane that setVO fills. Each worksheet button sends the add pane's agent to a server and
 * opens the returned worksheet in the main window.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.MrpItemResult;
import com.obriren.bb2.common.PurchaseWorkSheetVO;
import com.obriren.bb2.common.WorkOrderWorkSheetVO;
import com.obriren.bb2.common.WorkSheetPartAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.ws.PurchaseWorkSheetUI;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.wo.wws.WorkOrderSheetDetailUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.table.TTable;

public class SingleMrpUI extends ClientUI implements DetailUI,PrintableDetailUI {
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,lookup|close");
    BorderLayout mainPaneLayout = new BorderLayout();
    JPanel mrpPane = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Current MRP result. retrieveVO replaces it only when the server answers with a non-null
     * result, and setVO replaces it with any non-null argument. getLookUpPK and the null-key path
     * of retrieveVO read it, so both need it set.
     */
    MrpItemResult mrp = null;
    BorderLayout paneLayout = new BorderLayout();
    JPanel pane = new JPanel();
    SingleMrpUIOnOrderTab onOrderTab = null;
    SingleMrpUIOrphanedSOTab orphanedSOTab = null;
    SingleMrpUIOnDemandTab onDemandTab = null;
    SingleMrpUIReceiversTab receviersTab = null;
    TTable receviersTable = null;
    SingleMrpUIShippersTab shippersTab = null;
    TTable shippersTable = null;
    SingleMrpUIInvoiceTab invoiceTab = null;
    TTable invoiceTable = null;
    JTabbedPane tab = new JTabbedPane();
    SingleMrpUIGeneralPane generalPane = null;
    /**
     * setVO loads this pane with the result's must-order quantity and part. Both worksheet buttons
     * read their agent from it.
     */
    MRPUIAddToPOWorkSheetPane addPane = new MRPUIAddToPOWorkSheetPane();
    JPanel operationPane = new JPanel();
    AddButton btnAdd2POWorkSheet = new AddButton();
    AddButton btnAdd2WOWorkSheet = new AddButton();
    // -2.0 = preferred size
    double[] rows = {-2.0};
    double[] columns = {-2.0,-2.0,-2.0};
    /**
     * One row of three preferred-size columns, holding the add pane, the purchase button and the
     * work order button in that order. The gap arguments are 5.
     */
    TableLayoutEx layout1 = new TableLayoutEx(columns, rows, 5, 5);
     /**
      * Flag sent to the server by retrieveVO. It is refreshed from cbMinQty only when a lookup key
      * is given; otherwise it keeps the value from setMinQty or from the previous keyed lookup.
      */
     boolean minQty = false;
     /**
      * Starts unchecked. init places it at the west side of the lookup pane.
      */
     JCheckBox cbMinQty = new JCheckBox(PurchasingUtil.getString("SingleMrpUI.minQty"), false);
    public SingleMrpUI() {
        this(null);
    }

    /**
     * The tabs built here are not added to the tab pane; only setVO adds tabs. Until setVO runs,
     * the window shows the general pane and an empty tab area. The generic title set here is
     * replaced by setVO with one that names the part.
     */
    public SingleMrpUI(MrpItemResult mrp) {
        if(mrp !=null){
        onOrderTab = new SingleMrpUIOnOrderTab(mrp);
        orphanedSOTab = new SingleMrpUIOrphanedSOTab(mrp);
        onDemandTab = new SingleMrpUIOnDemandTab(mrp);
        receviersTab = new SingleMrpUIReceiversTab();
        shippersTab = new SingleMrpUIShippersTab();
        invoiceTab = new SingleMrpUIInvoiceTab();
        }
        this.mrp = mrp;
        init();
        setTitle(PurchasingUtil.getString("SingleMrpUI.Title"));
        ClientUtil.setupWindow(this);
    }
    /**
     * A null key reloads the current part, so mrp must already be set. A non-null key must be a
     * BB2Part, and in that case the checkbox decides minQty. A null server answer returns null and
     * leaves mrp unchanged.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        BB2Part pk=null;
        if(key ==null){
            pk = new BB2Part(mrp.getPart(),"INVENTORY");
        }else{
            pk = (BB2Part)key;
            minQty = cbMinQty.isSelected();
        }
        MrpItemResult tempvo = PurchasingServerActionManager.
                               getInstance().
                               getMrpItemResult(pk.getPartPk(),minQty);
        if (tempvo != null) {
            mrp = tempvo;
            return mrp;
        }
        return null;
    }

    /**
     * The key is built from the typed part number plus the current part's type and the INVENTORY
     * kind, so a lookup stays within the part type already shown. mrp must be set.
     */
    public Object getLookUpPK(String text) {
        return new BB2Part(text, mrp.getPart().getPartType(),
                           "INVENTORY");
    }

    public void setVO(MrpItemResult mrp) throws ServerActionException {
        // A null result leaves the window exactly as it was, including the mrp field and all tabs.
        if (mrp == null) {
            return;
        }
        this.mrp=mrp;
        // All tabs are dropped and six fresh ones are added in a fixed order. Tabs without data
        // are then removed, so the visible order is this order minus the empty ones.
        tab.removeAll();
        onOrderTab = new SingleMrpUIOnOrderTab(mrp);
        tab.add(onOrderTab,
                PurchasingUtil.getString("SingleMrpUI.OnOrder"));
        orphanedSOTab = new SingleMrpUIOrphanedSOTab(mrp);
        tab.add(orphanedSOTab,
                PurchasingUtil.getString("SingleMrpUI.Orphaned"));
        onDemandTab = new SingleMrpUIOnDemandTab(mrp);
        tab.add(onDemandTab,
                PurchasingUtil.getString("SingleMrpUI.OnDemand"));
        receviersTab = new SingleMrpUIReceiversTab();
        tab.add(receviersTab,
                PurchasingUtil.getString("SingleMrpUI.Receivers"));
        shippersTab = new SingleMrpUIShippersTab();
        tab.add(shippersTab,
                PurchasingUtil.getString("SingleMrpUI.Shippers"));
        invoiceTab = new SingleMrpUIInvoiceTab();
        tab.add(invoiceTab,
                PurchasingUtil.getString("SingleMrpUI.Invoices"));
        buttonPane.getLookUpPane().setLookupText(mrp.getPart().getPartNumber());
        this.setTitle(PurchasingUtil.getString("SingleMrpUI.ActuralTitle",
                mrp.getPart().getPartNumber()));
        //载入数据
        generalPane.setData(mrp);
        addPane.setVO(mrp.getMustOrder(), mrp.getPart());
        List woOnDemand = mrp.getStockOnDemandList();
        List soOnDemand = mrp.getSoOnDemandList();
        List poOnOrder = mrp.getPoOnOrderList();
        List woOnOrder = mrp.getWoOnOrderList();
        List orphSO = mrp.getOrphanedSoOnDemandList();
        List orphWO = mrp.getOrphanedWoOnDemandList();
        // A null list and an empty list are treated alike: nothing is installed, and the tab is
        // told which of its two lists has data.
        boolean noWOOnOrder = (woOnOrder == null ||
                               woOnOrder.size() == 0);
        if (!noWOOnOrder) {
            onOrderTab.woTable.installTableData(woOnOrder);
        }
        boolean noPOOnOrder = (poOnOrder == null ||
                               poOnOrder.size() == 0);
        if (!noPOOnOrder) {
            onOrderTab.poTable.installTableData(poOnOrder);
        }
        onOrderTab.setUIByData(!noPOOnOrder,!noWOOnOrder);
        // The tab is removed only when both of its lists are empty. If one list has data, the tab
        // stays, and setUIByData has already received which of the two lists that is.
        if(noWOOnOrder && noPOOnOrder){
            tab.remove(onOrderTab);
        }
        boolean noWOOnDemand = (woOnDemand == null ||
                                woOnDemand.size() == 0);
        if(!noWOOnDemand){
            onDemandTab.woTable.installTableData(woOnDemand);
        }
        boolean noSOOnDemand = (soOnDemand == null ||
                                soOnDemand.size() == 0);
        if(!noSOOnDemand){
            onDemandTab.soTable.installTableData(soOnDemand);
        }
        onDemandTab.setUIByData(!noSOOnDemand,!noWOOnDemand);
        if(noWOOnDemand && noSOOnDemand){
            tab.remove(onDemandTab);
        }
        boolean noOrphanedSO = (orphSO == null || orphSO.size() == 0);
        boolean noOrphanedWO = (orphWO== null || orphWO.size() == 0);
        if(!noOrphanedSO){
            orphanedSOTab.orphaneSotable.installTableData(orphSO);
        }
        if(!noOrphanedWO){
         orphanedSOTab.woNotSetupTable.installTableData(orphWO);
        }
        // Unlike the on-order and on-demand tabs, this call receives the emptiness flags
        // themselves rather than their negation.
        orphanedSOTab.setUIByData(noOrphanedSO,noOrphanedWO);
        if(noOrphanedSO && noOrphanedWO){
            tab.remove(orphanedSOTab);
        }
        // A null pane from getTable means the tab is removed. Otherwise the table inside the
        // pane's viewport is kept in receviersTable. The field is not cleared on the null path, so
        // it can still hold the table of a part loaded earlier.
        JScrollPane receiverPane = receviersTab.getTable(mrp.
                getPart().getPartNumber(),mrp.getPart().getPartType());
 if(receiverPane!=null){
  receviersTab.setUIByData(receiverPane);
  receviersTable = (TTable)receiverPane.
                       getViewport().getComponent(0);
 }else{
     tab.remove(receviersTab);
 }
        // Same handling as receivers: a null pane removes the tab, and a non-null one keeps its
        // viewport table in shippersTable.
        JScrollPane shipperPane = shippersTab.getTable(mrp.
                getPart().getPartNumber(),mrp.getPart().getPartType());
 if(shipperPane!=null){
  shippersTab.setUIByData(shipperPane);
  shippersTable = (TTable)shipperPane.
                      getViewport().getComponent(0);
 }else{
     tab.remove(shippersTab);
 }
        // Same handling again for invoices, with the table kept in invoiceTable.
        JScrollPane invoicePane = invoiceTab.getTable(mrp.
                getPart().getPartNumber(),mrp.getPart().getPartType());
 if(invoicePane!=null){
  invoiceTab.setUIByData(invoicePane);
  invoiceTable = (TTable)invoicePane.
                      getViewport().getComponent(0);
 }else{
     tab.remove(invoiceTab);
 }

        // The label tab is added only when all six lists are empty and all three panes are null.
        // For example, a part with no orders, demand, orphans, receivers, shippers or invoices
        // ends up showing just this NoData tab.
        if(noWOOnOrder &&noPOOnOrder &&
           noWOOnDemand &&noSOOnDemand &&
           noOrphanedSO &&noOrphanedWO &&
           receiverPane==null &&
           shipperPane==null &&
           invoicePane==null){
            JLabel lb = new JLabel(PurchasingUtil.getString("SingleMrpUI.NoMRPMessage",
                mrp.getPart().getPartNumber()),JLabel.CENTER);
            ClientUtil.setBoldFont(lb);
            tab.add(lb,PurchasingUtil.getString("SingleMrpUI.NoData"));
        }
    }

    /**
     * Builds the fixed layout: the general pane on top, the tabs in the centre with the operation
     * row beneath them, and the button pane at the bottom. It also creates generalPane, so setVO
     * must not be called before this method.
     */
    private void init() {
        btnAdd2POWorkSheet.setForeground(Color.PINK);
        btnAdd2WOWorkSheet.setForeground(Color.orange);
        btnAdd2POWorkSheet.
                  setText(PurchasingUtil.getString("SingleMrpUITables.AddtoPurchasingWorkSheet"));
        btnAdd2WOWorkSheet.setText(PurchasingUtil.getString("MRPUI.AddToWorkOrderWorkSheet"));
        addPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        generalPane = new SingleMrpUIGeneralPane();
        this.setLayout(layout);
        mainPane.setLayout(mainPaneLayout);
        mrpPane.setLayout(borderLayout1);
        borderLayout1.setVgap(3);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 5, 0, 5));
        paneLayout.setVgap(5);
        pane.setLayout(paneLayout);
        mainPaneLayout.setHgap(0);
        mainPaneLayout.setVgap(5);
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(generalPane, BorderLayout.NORTH);
        mainPane.add(mrpPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);
        mrpPane.add(pane, BorderLayout.CENTER);
        pane.add(tab, BorderLayout.CENTER);
        pane.add(operationPane, BorderLayout.SOUTH);
        layout1.setVGap(5);
        operationPane.setLayout(layout1);
        operationPane.add(addPane, "0,0");
        operationPane.add(btnAdd2POWorkSheet, "1,0");
        operationPane.add(btnAdd2WOWorkSheet, "2,0");
        btnAdd2POWorkSheet.addActionListener(new
                ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnAddPOWs_actionPerformed();
            }
        });
        btnAdd2WOWorkSheet.addActionListener(new
                ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnAddWOWs_actionPerformed();
            }
        });
        buttonPane.getLookUpPane().add(cbMinQty,BorderLayout.WEST);
    }

    /**
     * Wraps the add pane's current agent in a one-element list and sends it to the purchasing
     * server. The returned purchase worksheet opens as a new main-window tab. A
     * ServerActionException goes to ClientUtil.showException, and no tab opens.
     */
    private void btnAddPOWs_actionPerformed() {
        ArrayList<WorkSheetPartAgent> list = new ArrayList<WorkSheetPartAgent> ();
        WorkSheetPartAgent agent = addPane.getAgent();
        list.add(agent);
        try {
            PurchaseWorkSheetVO vo = PurchasingServerActionManager.
                                     getInstance().addPurchaseWorkSheet(
                    list);
            PurchaseWorkSheetUI ui = new PurchaseWorkSheetUI();
            ui.setVO(vo);
            MainUI.getInstance().showTab(ui);
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    /**
     * Same flow as the purchase button, except the agent goes to the work order server and the
     * result opens in a work order worksheet detail view.
     */
    private void btnAddWOWs_actionPerformed() {
        ArrayList<WorkSheetPartAgent> list = new ArrayList<WorkSheetPartAgent> ();
        WorkSheetPartAgent agent = addPane.getAgent();
        list.add(agent);
        try {
            WorkOrderWorkSheetVO vo = WorkOrderServerActionManager.
                                      getInstance().
                                      addWorkOrderWorkSheet(list);
            WorkOrderSheetDetailUI ui = new WorkOrderSheetDetailUI();
            ui.setVO(vo);
            MainUI.getInstance().showTab(ui);
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    /**
     * Only the next retrieveVO with a null key uses this value. A retrieveVO with a key overwrites
     * the flag from the checkbox.
     */
    public void setMinQty(boolean minQty) {
        this.minQty = minQty;
    }

    public PrintSettingPane getConcretSettingPane() {
        // Returning null supplies no extra print settings pane for this window.
        return null;
    }

    public TemplateGenerator getConcretGenerator() {
        // Each call creates a new print generator bound to this window.
        return new SingleMrpPrintGenerator(this);
    }
}
