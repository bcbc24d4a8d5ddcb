/*
 * Shows a paged table of parts with a quantity, either on order or on demand, with a footer of
 * average and standard cost totals. The onOrder flag is fixed at construction. It picks which
 * count, page and total queries every method sends to WarehouseServerActionManager, so one class
 * serves both lists. createTable maps result properties to columns, and getInfoPane builds the
 * footer. getInfoPaneData fetches the BB2DoubleCost that the footer's setData formats. Column and
 * footer labels come through getI18NString.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.BB2DoubleCost;
import com.obriren.bb2.common.PartWithQtyListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2RefDocEditor;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2RefdocRenderer;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class PartWithQtyListResultListUI extends AbstractListUI
{
    /**
     * True selects the on-order server queries and false the on-demand ones; the constructor
     * always overwrites this initial value.
     */
    private boolean onOrder = true;

    public PartWithQtyListResultListUI(boolean onOrder)
    {
        // Passes false to AbstractListUI, the same argument PartsInWIPByIDListUI forwards under
        // the name needQuickSearch.
        super(false);
        this.onOrder = onOrder;
    }

    /**
     * Counts rows in the list chosen by onOrder; queryFromServer branches on the same flag, so the
     * count and the pages always come from the same list.
     */
    public int getTotalCount() throws ServerActionException
    {
        if (onOrder)
        {
            return WarehouseServerActionManager.getInstance().getPartOnOrderQtyListResultsCount();
        }
        else
        {
            return WarehouseServerActionManager.getInstance().getPartOnDemandQtyListResultsCount();
        }
    }

    protected Class getVOClass()
    {
        return PartWithQtyListResult.class;
    }

    /**
     * Fetches the slice given by firstIndex and maxLength from the list chosen by onOrder. Each
     * branch must stay paired with the matching branch in getTotalCount.
     */
    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
    {
        if (onOrder)
        {
            return WarehouseServerActionManager.getInstance().findPartOnOrderQtyListResults(firstIndex, maxLength);
        }
        else
        {
            return WarehouseServerActionManager.getInstance().findPartOnDemandQtyListResults(firstIndex, maxLength);
        }
    }

    protected boolean hasInfoPane()
    {
        return true;
    }

    /**
     * The header text key follows onOrder, so the title matches the list being shown.
     */
    public String getHeaderTitle()
    {
        if (onOrder)
        {
            return getI18NString("OnOrdeTotal");
        }
        else
        {
            return getI18NString("OnDemandTotal");
        }
    }

    /**
     * Takes no paging arguments, so the totals are not tied to the page on screen.
     * BB2DoubleCostListUIInfoPane.setData only reacts to a BB2DoubleCost, so the value returned
     * here must be one.
     */
    public Object getInfoPaneData() throws ServerActionException
    {
        if (onOrder)
        {
            return WarehouseServerActionManager.getInstance().getPartOnOrderTotalAmount();
        }
        else
        {
            return WarehouseServerActionManager.getInstance().getPartOnDemandTotalAmount();
        }
    }

    public ListUIInfoPane getInfoPane()
    {
        return new BB2DoubleCostListUIInfoPane();
    }

    @Override
    protected TTable createTable()
    {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        // Every property key gets this prefix, for example "qty" becomes "bb2.qty", and the keys
        // are registered for BB2Node below.
        String prefix = "bb2.";

        att.add(HyperElementTable.createClientProperty(prefix + "partPk",
                getI18NString("PartNumber"), false, new PartRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "description",
                getI18NString("Description"), false, true));
        att.add(HyperElementTable.createClientProperty(prefix + "onHand",
                getI18NString("OnHand"), false, new OnHandRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "qty",
                getI18NString("Qty"), false, new NumberRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "avgCost",
                getI18NString("AvgCost"), false, new NumberRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "stdCost",
                getI18NString("StdCost"), false, new NumberRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "listPrice",
                getI18NString("Price"), false, new NumberRenderer()));
        // This is the only column passed true and declared with a Collection type. It is given
        // both BB2RefdocRenderer and the BB2RefDocEditor class name.
        att.add(HyperElementTable.createClientProperty(prefix + "refDocDetails",
                getI18NString("RefDoc"), true, Collection.class,
                new BB2RefdocRenderer(), BB2RefDocEditor.class.getName()));

        table.registerElementClassAttributes(BB2Node.class, att);
        table.initExtendColumn();
        // The table-wide editable flag is set alongside the ref doc column, the only column
        // configured with an editor.
        table.setEditable(true);
        return table;
    }

    /**
     * Scopes each key to this class, for example "Qty" looks up "PartWithQtyListResultListUI.Qty".
     * It is static so the nested footer can use it.
     */
    public static String getI18NString(String key)
    {
        return WareHouseUtil.getString("PartWithQtyListResultListUI." + key);
    }

    /**
     * Footer that shows the average cost total and the standard cost total side by side,
     * right-aligned by its FlowLayout.
     */
    public static class BB2DoubleCostListUIInfoPane extends JPanel implements ListUIInfoPane
    {
        private JTextField txtAvgTotalCost = new DisplayTextField();
        private JTextField txtStdTotalCost = new DisplayTextField();

        public BB2DoubleCostListUIInfoPane()
        {
            setLayout(new FlowLayout(FlowLayout.RIGHT));
            add(new JLabel(getI18NString("AvgTotal")));
            add(txtAvgTotalCost);
            add(new JLabel(getI18NString("StdTotal")));
            add(txtStdTotalCost);
        }

        /**
         * A BorderLayout constraint naming the bottom edge.
         */
        public String getLayoutLocation()
        {
            return BorderLayout.SOUTH;
        }

        /**
         * A value that is not a BB2DoubleCost, null included, leaves both fields showing their
         * previous text. Both amounts are formatted through the same ClientUtil call.
         */
        public void setData(Object data) throws Exception
        {
            if (data instanceof BB2DoubleCost)
            {
                BB2DoubleCost total = (BB2DoubleCost) data;
                txtAvgTotalCost.setText(ClientUtil.getNumberStringWithTwoDigits(total.getAvgAmount()));
                txtStdTotalCost.setText(ClientUtil.getNumberStringWithTwoDigits(total.getStdAmount()));
            }
        }
    }
}
