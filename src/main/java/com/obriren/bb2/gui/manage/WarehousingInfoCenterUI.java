/*
 * A property-sheet window that shows warehouse counts grouped under four categories. The
 * constructor registers the category labels and then init lays out the sheet and registers one
 * attribute per figure against BB2Node. setVO places a single BB2Node carrying the result into the
 * sheet. Two renderers make values clickable: one opens the due sales order search results, and
 * the other loads inventory totals through a detail thread and opens them in a tab. retrieveVO
 * fetches a fresh result from the server.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.InventoryTotalResult;
import com.obriren.bb2.common.WareHousingInfoCenterResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.BB2NumberRenderer;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.sales.so.SalesOrderHomePageDueByCustomerIDSearchPane;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTPropertySheet;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.RightHyperRenderer;
import com.obriren.bb2.gui.ware.warehouse.InventoryTotalUI;

import free.FreeUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;
import twaver.table.Category;

public class WarehousingInfoCenterUI extends ClientUI implements DetailUI {

    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh|close");
    HyperTPropertySheet sheet = new HyperTPropertySheet();
    JPanel mainPane = new JPanel(new BorderLayout());
    JPanel desPane = new JPanel(new BorderLayout());
    JTextAreaLabel lbDes = new JTextAreaLabel();
    /**
     * Holds the last non-null result passed to setVO.
     */
    WareHousingInfoCenterResult result;

    /**
     * Clicking a cell drawn by this renderer ignores the clicked value and opens the result UI of
     * a new due-by-customer search pane as a tab; a ServerActionException is shown against the
     * parent component.
     */
    public static class SOCountRenderer extends RightHyperRenderer implements ActionRenderer {

        public void actionPerformed(Component parent, Object value) {
            try {
                ClientUI ui = new SalesOrderHomePageDueByCustomerIDSearchPane().getSearchResultUI();
                MainUI.getInstance().showTab(ui);
            } catch (ServerActionException e) {
                CommonUI.showException(parent, e);
            }
        }
    }

    public static class TotalinQAbyCostRenderer extends RightHyperRenderer implements ActionRenderer {

        @SuppressWarnings("serial")
        public void actionPerformed(Component parent, Object value) {
            // The server query goes through queryFromServer; in actionPerformed a null vo opens
            // nothing, and any other value is cast to InventoryTotalResult and shown in a new tab.
            new AbstractDetailThread(this) {

                public void actionPerformed(Object vo) throws Exception {
                    if (vo == null) {
                        return;
                    }
                    InventoryTotalUI ui = new InventoryTotalUI();
                    ui.setVO((InventoryTotalResult) vo);
                    MainUI.getInstance().showTab(ui);
                }

                public Object queryFromServer() throws ServerActionException {
                    return WarehouseServerActionManager.getInstance().getInventoryTotalResult();
                }
            }.execute();
        }
    }

    public WarehousingInfoCenterUI() {
        // The category keys registered here are the ones the attributes in init name in their last
        // argument, so registration comes before init.
        Category.registerCategory("This_Month",ManagementUtil.getString("WarehousingInfoCenterUI.ThisMonth"));
        Category.registerCategory("Fiscal_Year",ManagementUtil.getString("WarehousingInfoCenterUI.FiscalYear"));
        Category.registerCategory("Year_to_Date",ManagementUtil.getString("WarehousingInfoCenterUI.YeartoDate"));
        Category.registerCategory("Inventory",ManagementUtil.getString("WarehousingInfoCenterUI.Inventory"));
        init();
        ClientUtil.setupWindow(this);
        // The free version also gets the shared background color.
        if (VersionManager.isFreeVersion()) {
            ClientUtil.setBgColor(this, FreeUtil.ALL_UI_BACKGROUD_COLOR);
        }
    }

    private void init() {
        setTitle(ManagementUtil.getString("WarehousingInfoCenterUI.WarehouseBoxInfoCenter"));
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        add(windowButtonPane, BorderLayout.SOUTH);
        add(mainPane, BorderLayout.CENTER);
        mainPane.add(new JScrollPane(sheet));

        // Each attribute has an edit flag of false, a value class, a renderer class name and one
        // of the four category keys, and the sheet groups the entries by that key.
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.CurrentMonthShipperCount",ManagementUtil.getString("WarehousingInfoCenterUI.NumberofOrdersShippedthisMonth"), false, Integer.class, BB2NumberRenderer.class.getName(), null, "This_Month"));
        attributes.add(HyperElementTable.createClientProperty("bb2.CurrentMonthShipperItemCount",ManagementUtil.getString("WarehousingInfoCenterUI.NumberofLineitemsShippedthisMonth"), false, Integer.class, BB2NumberRenderer.class.getName(), null, "This_Month"));
        attributes.add(HyperElementTable.createClientProperty("bb2.currentMonthReceiverCount",ManagementUtil.getString("WarehousingInfoCenterUI.NumberofOrdersReceivedthisMonth"), false, Integer.class, BB2NumberRenderer.class.getName(), null, "This_Month"));
        attributes.add(HyperElementTable.createClientProperty("bb2.CurrentMonthReceiverItemCount",ManagementUtil.getString("WarehousingInfoCenterUI.NumberofLineitemsReceivedthisMonth"), false, Integer.class, BB2NumberRenderer.class.getName(), null, "This_Month"));
        // The past-due SO count uses SOCountRenderer, so this cell opens the due-order search when
        // clicked.
        attributes.add(HyperElementTable.createClientProperty("bb2.DueSOCount",ManagementUtil.getString("WarehousingInfoCenterUI.SOspastDue"), false, Integer.class, SOCountRenderer.class.getName(), null, "This_Month"));
        attributes.add(HyperElementTable.createClientProperty("bb2.SoWithPartOnHoldCount",ManagementUtil.getString("WarehousingInfoCenterUI.SOswithpartsonHOLD"), false, Integer.class, BB2NumberRenderer.class.getName(), null, "This_Month"));

        attributes.add(HyperElementTable.createClientProperty("bb2.FyShippperCount",ManagementUtil.getString("WarehousingInfoCenterUI.NumberofOrdersShippedthisFiscalYear"), false, Integer.class, BB2NumberRenderer.class.getName(), null, "Fiscal_Year"));
        attributes.add(HyperElementTable.createClientProperty("bb2.FyReceiverCount",ManagementUtil.getString("WarehousingInfoCenterUI.NumberofOrdersReceivedthisFiscalYear"), false, Integer.class, BB2NumberRenderer.class.getName(), null, "Fiscal_Year"));

        attributes.add(HyperElementTable.createClientProperty("bb2.YtdShipperCount",ManagementUtil.getString("WarehousingInfoCenterUI.NumberofOrdersShippedyeartoDate"), false, Integer.class, BB2NumberRenderer.class.getName(), null, "Year_to_Date"));
        attributes.add(HyperElementTable.createClientProperty("bb2.YtdReceiverCount",ManagementUtil.getString("WarehousingInfoCenterUI.NumberofOrdersReceivedYeartoDate"), false, Integer.class, BB2NumberRenderer.class.getName(), null, "Year_to_Date"));
        // The key embeds the localized label text followed by " $", and TotalinQAbyCostRenderer
        // makes the cell open the inventory totals.
        attributes.add(HyperElementTable.createClientProperty("bb2.text:" + ManagementUtil.getString("WarehousingInfoCenterUI.InventoryTotalby") + " $",ManagementUtil.getString("WarehousingInfoCenterUI.InventoryTotalby"), false, Integer.class, TotalinQAbyCostRenderer.class.getName(), null, "Inventory"));
        // The key spells out a CountAndMony constructor taking an Integer and a Money, plus the
        // two properties joined by "+" (inSipCount and inSipTotal); the next attribute does the
        // same with inSitCount and inSitTotal, and both declare String as the value class.
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.manage.CountAndMony(java.lang.Integer,com.obriren.bb2.common.Money):inSipCount+inSipTotal", ManagementUtil.getString("WarehousingInfoCenterUI.ShipmentinProgressSIPOutgoing"), false, String.class, BB2NumberRenderer.class.getName(), null, "Inventory"));
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.manage.CountAndMony(java.lang.Integer,com.obriren.bb2.common.Money):inSitCount+inSitTotal", ManagementUtil.getString("WarehousingInfoCenterUI.ShipmentinTransitSITIncoming"), false, String.class, BB2NumberRenderer.class.getName(), null, "Inventory"));
        sheet.registerElementClassAttributes(BB2Node.class, attributes);

        mainPane.add(desPane, BorderLayout.SOUTH);
    }

    /**
     * show the given warehousing info center result in the sheet
     */
    public void setVO(WareHousingInfoCenterResult result) {
        // A null result is ignored, so the sheet keeps whatever it showed before.
        if (result == null) {
            return;
        }
        this.result = result;
        // Clearing first keeps exactly one node in the sheet; the node carries the result as its
        // user object and is marked selected before it is added.
        sheet.getDataBox().clear();
        BB2Node node = new BB2Node();
        node.setUserObject(result);
        node.setSelected(true);
        sheet.getDataBox().addElement(node);
    }

	/**
	 * The key is ignored; every call asks the server for the current warehousing result.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
        return ManageServerActionManager.getInstance().getWareHousingInfoCenterResult();
    }

    /**
     * Returns null for any text.
     */
    public Object getLookUpPK(String text) {
        return null;
    }
}
