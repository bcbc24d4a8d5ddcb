/*
 * Shows ten inventory cost totals in a table, one row per total with average-cost and
 * standard-cost columns. retrieveVO fetches an InventoryTotalResult from the warehouse server
 * action manager, and setVO turns it into rows while keeping the result for printing. The table
 * picks a hyperlink renderer by row index, so the order of rows in setVO decides which drill-down
 * view each cost cell opens. Printing goes through getConcretSettingPane and then
 * getConcretGenerator, which hand the settingPane field and this window's result to
 * InventoryTotalPrintGenerator.
 */
package com.obriren.bb2.gui.ware.warehouse;

import com.obriren.bb2.common.InventoryTotalResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.MonyHyperRenderer;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.inventory.InventoryHomePageAllPartInQASearchPane;
import com.obriren.bb2.gui.ware.inventory.InventoryHomePageAllPartInSipSearchPane;
import com.obriren.bb2.gui.ware.inventory.InventoryHomePageAllPartInWipSearchPane;
import com.obriren.bb2.gui.ware.inventory.InventoryHomePagePartsWithOnLoanPane;
import com.obriren.bb2.gui.ware.inventory.InventoryHomePageSearchInventoryPane;
import com.obriren.bb2.gui.ware.inventory.MinAndMaxInventoryListListUI;
import com.obriren.bb2.gui.ware.inventory.PartWithQtyListResultListUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellRenderer;

import twaver.ElementAttribute;

public class InventoryTotalUI extends ClientUI implements DetailUI, PrintableDetailUI {

    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");
    /**
     * Renderers are chosen by row index alone, which ties them to the row order in setVO; moving a
     * row there also moves its link.
     */
    HyperElementTable table = new HyperElementTable(){
        // The first four renderers are created once per table and reused; rows 5 to 9 get a new
        // renderer on every getCellRenderer call.
        private WarehouseOnHandByCostRenderer onHandRenderer = new WarehouseOnHandByCostRenderer();
        private TotalInWIPByCostRenderer inWIPRenderer= new TotalInWIPByCostRenderer();
        private TotalInQAByCostRenderer InQARenderer= new TotalInQAByCostRenderer();
        private TotalOnloanByCostRenderer onloanRenderer= new TotalOnloanByCostRenderer();

        // cost cells of each row open the matching drill-down view; the consignment row (4) has none
        public TableCellRenderer getCellRenderer(int row, int column) {
            // Column 0 holds the title text and always falls back to the default renderer, as does
            // any row not listed here.
            if(row==0 && column!=0)return onHandRenderer;
            if(row==1 && column!=0)return inWIPRenderer;
            if(row==2 && column!=0)return InQARenderer;
            if(row==3 && column!=0)return onloanRenderer;
            if(row==5 && column!=0)return new TotalInShippingByCostRenderer();
            if(row==6 && column!=0)return new TotalOnOrderByCostRenderer();
            if(row==7 && column!=0)return new TotalOnDemandByCostRenderer();
            // Row 8 is the minimum-quantity row, so it passes true; row 9, the maximum-quantity
            // row, passes false.
            if(row==8 && column!=0)return new MaxAndMinQtyByCostRenderer(true);
            if(row==9 && column!=0)return new MaxAndMinQtyByCostRenderer(false);
            return super.getCellRenderer(row, column);
        }


    };
    JPanel mainPane = new JPanel(new BorderLayout());
    JPanel desPane = new JPanel(new BorderLayout());
    JTextAreaLabel lbDes = new JTextAreaLabel();
    /**
     * Last non-null result passed to setVO; InventoryTotalPrintGenerator reads it, so it must be
     * set before printing.
     */
    InventoryTotalResult result;
    /**
     * Set only by getConcretSettingPane and handed to each new print generator.
     */
    InventoryTotalPrintSettingPane settingPane = null;

    public InventoryTotalUI() {
        // Builds the layout first, then sets the title and calls ClientUtil.setupWindow once the
        // content exists.
        init();
        // The title text matches the print dialog title and file name built by
        // InventoryTotalPrintSettingPane.
        setTitle(CompanySettingServerActionManager.getInstance().getCompanyName() + " " +
                WareHouseUtil.getString("InventoryTotalUI.InventoryTotalsby") + " " +
                CompanySettingServerActionManager.getInstance().getCompanyCurrency());
        ClientUtil.setupWindow(this);
    }

    private void init() {
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        add(windowButtonPane, BorderLayout.SOUTH);
        add(mainPane, BorderLayout.CENTER);
        mainPane.add(new JScrollPane(table));
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // The property names title, avgCost and stdCost must be the same keys that addElement
        // stores on each node.
        attributes.add(HyperElementTable.createClientProperty("title", WareHouseUtil.getString("InventoryTotalUI.InventoryTotal's"), false));
        attributes.add(HyperElementTable.createClientProperty("avgCost",WareHouseUtil.getString("InventoryTotalUI.AvgCost") , false,new NumberwithTwoRenderer()));
        attributes.add(HyperElementTable.createClientProperty("stdCost", WareHouseUtil.getString("InventoryTotalUI.StdCost"), false,new NumberwithTwoRenderer()));
        // The attributes apply to BB2Node elements, the class addElement creates for every row;
        // initExtendColumn follows the registration.
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        // The three strings are joined with no separator between them.
        lbDes.setText(WareHouseUtil.getString("InventoryTotalUI.Shipping")+WareHouseUtil.getString("InventoryTotalUI.Receiving")+
                WareHouseUtil.getString("InventoryTotalUI.AR"));
        mainPane.add(desPane,BorderLayout.SOUTH);
        desPane.add(lbDes);
    }

    public void setVO(InventoryTotalResult result) {
        // A null result is ignored, leaving the previous result and rows in place.
        if (result == null) return;
        this.result = result;
        // Clearing first means a refresh replaces the rows instead of appending another ten.
        table.getDataBox().clear();
        // The row order here is fixed: 0 on hand, 1 WIP, 2 QA, 3 on loan, 4 consignment, 5
        // shipping, 6 on order, 7 on demand, 8 minimum and 9 maximum quantity. This matches the
        // renderer indexes and the print generator's row order.
        addElement(WareHouseUtil.getString("InventoryTotalUI.InventoryTotalinWarehouseOnHandbyCost"), result.getTotalInWareHouseByAvgCost(), result.getTotalInWareHouseByStdCost());
        addElement(WareHouseUtil.getString("InventoryTotalUI.TotalinWIPbyCost"), result.getTotalInWipByAvgCost(), result.getTotalInWipByStdCost());
        addElement(WareHouseUtil.getString("InventoryTotalUI.TotalinQAbyCost"), result.getTotalInQaByAvgCost(), result.getTotalInQaByStdCost());
        addElement(WareHouseUtil.getString("InventoryTotalUI.TotalOnLoanbyCost"), result.getTotalOnloanByAvgCost(), result.getTotalOnloanByStdCost());
        addElement(WareHouseUtil.getString("InventoryTotalUI.TotalOnConsignmentbyCost"), result.getTotalOnconsignmentByAvgCost(), result.getTotalOnconsignmentByStdCost());
        addElement(WareHouseUtil.getString("InventoryTotalUI.TotalinShippingbyAvgCostnotinAR"), result.getTotalInShippingNotArByAvgCost(), result.getTotalInShippingNotArByStdCost());
        addElement(WareHouseUtil.getString("InventoryTotalUI.OnOrderbyCost"), result.getOnorderByAvgCost(), result.getOnorderByStdCost());
        addElement(WareHouseUtil.getString("InventoryTotalUI.OnDemandbyCost"), result.getOndemandByAvgCost(), result.getOndemandByStdCost());
        addElement(WareHouseUtil.getString("InventoryTotalUI.MinQtybyCost"), result.getMinQtyByAvgCost(), result.getMinQtyByStdCost());
        addElement(WareHouseUtil.getString("InventoryTotalUI.MaxQtybyCost"), result.getMaxQtyByAvgCost(), result.getMaxQtyByStdCost());
    }

    /**
     * Stores the three values as client properties of one BB2Node; the amounts are kept as given,
     * and the column renderers do the formatting.
     */
    private void addElement(String title, BigDecimal avgCost, BigDecimal stdCost) {
        BB2Node node = new BB2Node();
        node.putClientProperty("title", title);
        node.putClientProperty("avgCost", avgCost);
        node.putClientProperty("stdCost", stdCost);
        table.getDataBox().addElement(node);
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        // Ignores the key and always asks the server for the current totals; a
        // ServerActionException from that call propagates to the caller.
        return WarehouseServerActionManager.getInstance().getInventoryTotalResult();
    }

    public Object getLookUpPK(String text) {
        // Lookup by text is not supported; the result is always null.
        return null;
    }

    /**
     * Each nested renderer draws a money hyperlink and, on action, opens a drill-down view,
     * leaving the component and value arguments unused. This one builds a new inventory search
     * pane and clicks its search button in code, which runs that button's action listeners at
     * once.
     */
    public static class WarehouseOnHandByCostRenderer extends MonyHyperRenderer implements ActionRenderer {

        public void actionPerformed(Component parent, Object value) {
            InventoryHomePageSearchInventoryPane pane = new InventoryHomePageSearchInventoryPane();
            pane.getSearchButton().doClick();
        }
    }

    public static class TotalInWIPByCostRenderer extends MonyHyperRenderer implements ActionRenderer {

        public void actionPerformed(Component parent, Object value) {
            InventoryHomePageAllPartInWipSearchPane pane = new InventoryHomePageAllPartInWipSearchPane();
            pane.getSearchButton().doClick();
        }
    }

    public static class TotalInQAByCostRenderer extends MonyHyperRenderer implements ActionRenderer {

        public void actionPerformed(Component parent, Object value) {
            InventoryHomePageAllPartInQASearchPane pane = new InventoryHomePageAllPartInQASearchPane();
            pane.getSearchButton().doClick();
        }
    }

    public static class TotalOnloanByCostRenderer extends MonyHyperRenderer implements ActionRenderer {

        public void actionPerformed(Component parent, Object value) {
            InventoryHomePagePartsWithOnLoanPane pane = new InventoryHomePagePartsWithOnLoanPane();
            pane.getSearchButton().doClick();
        }
    }

    public static class TotalInShippingByCostRenderer extends MonyHyperRenderer implements ActionRenderer {

        public void actionPerformed(Component parent, Object value) {
            InventoryHomePageAllPartInSipSearchPane pane = new InventoryHomePageAllPartInSipSearchPane();
            pane.getSearchButton().doClick();
        }
    }

    /**
     * Opens a new PartWithQtyListResultListUI with true for the on-order row; the on-demand
     * renderer below passes false.
     */
    public static class TotalOnOrderByCostRenderer extends MonyHyperRenderer implements ActionRenderer{

        public void actionPerformed(Component parent, Object value) {
            PartWithQtyListResultListUI ui=new PartWithQtyListResultListUI(true);
            ui.setVisible();
        }
    }
    public static class TotalOnDemandByCostRenderer extends MonyHyperRenderer implements ActionRenderer{

        public void actionPerformed(Component parent, Object value) {
            PartWithQtyListResultListUI ui=new PartWithQtyListResultListUI(false);
            ui.setVisible();
        }
    }

    public static class MaxAndMinQtyByCostRenderer extends MonyHyperRenderer implements ActionRenderer{
        /**
         * Passed unchanged to MinAndMaxInventoryListListUI: true for the minimum-quantity row,
         * false for the maximum.
         */
        private boolean min;

        public MaxAndMinQtyByCostRenderer(boolean min) {
            this.min = min;
        }

        public void actionPerformed(Component parent, Object value) {
            MinAndMaxInventoryListListUI ui=new MinAndMaxInventoryListListUI(min);
            ui.setVisible();
        }
    }

    public TemplateGenerator getConcretGenerator() {
        // Passes the current settingPane, which is null until getConcretSettingPane has run. The
        // generator constructor reads settingPane.cbPrintStdCost, so that call must come first or
        // a NullPointerException follows.
        return new InventoryTotalPrintGenerator(this,settingPane);
    }


    public PrintSettingPane getConcretSettingPane() {
        // Each call creates a new pane and replaces the stored one, so the next generator sees the
        // most recently created pane.
        settingPane = new InventoryTotalPrintSettingPane(this);
        return settingPane;
    }
}
