/*
 * Shows every change-standard-cost work sheet in a paged table backed by the accounting server. No
 * filter is applied: the count call and the page call take no sheet number. Rows are BB2Node
 * elements, and createTable maps their properties to columns. Actions on the rows come from a
 * ChangeStdCostActionManager bound to this list.
 */
package com.obriren.bb2.gui.ware.inventory.changestdcost;

import com.obriren.bb2.common.ChangeStdCostWorkSheetVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.renderer.ChangeStdCostRenderer;
import com.obriren.bb2.gui.swing.renderer.GeneralLedgerRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class ChangeStdCostListUI extends AbstractListUI {
    public ChangeStdCostListUI() {
        super(false);
    }

    /**
     * The action manager gets this list, so its actions can reach the list they act on.
     */
    protected AbstractActionManager createActionManager() {
        return new ChangeStdCostActionManager(this);
    }

    /**
     * Total number of work sheets on the server, used with queryFromServer to page the table.
     */
    public int getTotalCount() throws ServerActionException {
        return AccountingServerActionManager.getInstance().getChangeStdCostWorkSheetCount();
    }

    /**
     * Rows are whole work sheets, unlike the item list, whose rows are
     * ChangeStdCostWorkSheetItemVO.
     */
    protected Class getVOClass() {
        return ChangeStdCostWorkSheetVO.class;
    }

    /**
     * Returns at most maxLength work sheets starting at firstIndex. Unlike the item list, no sheet
     * number narrows the query.
     */
    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return AccountingServerActionManager.getInstance().findChangeStdCostWorkSheet(firstIndex, maxLength);
    }

    /**
     * Localized heading for the list. The detail screen embeds the item list through
     * getMainPaneWithoutTitle instead.
     */
    public String getHeaderTitle() {
        return WareHouseUtil.getString("ChangeStdCostListUI.Title");
    }

    /**
     * Columns run from the sheet id ("bb2.ii") through creator, dates, item count and variance
     * amount to comments and status. Created and committed dates share DateRenderer.
     */
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        List<ElementAttribute> attributeList = new ArrayList<ElementAttribute>();
        attributeList.add(HyperElementTable.createClientProperty("bb2.ii",
                WareHouseUtil.getString("ChangeStdCostWorkSheetVO.WorkSheet"), false, new ChangeStdCostRenderer()));
        // The creator and committer columns use the two-argument overload, which supplies no
        // renderer.
        attributeList.add(HyperElementTable.createClientProperty("bb2.createdBy",
                WareHouseUtil.getString("ChangeStdCostWorkSheetVO.CreatedBy")));
        attributeList.add(HyperElementTable.createClientProperty("bb2.createdDate",
                WareHouseUtil.getString("ChangeStdCostWorkSheetVO.CreatedDate"), false, new DateRenderer()));
        // Item count and variance amount both use NumberRenderer.
        attributeList.add(HyperElementTable.createClientProperty("bb2.itemCount",
                WareHouseUtil.getString("ChangeStdCostWorkSheetVO.ItemCount"), false, new NumberRenderer()));
        attributeList.add(HyperElementTable.createClientProperty("bb2.varianceAmount",
                WareHouseUtil.getString("ChangeStdCostWorkSheetVO.VarianceAmount"), false, new NumberRenderer()));
        attributeList.add(HyperElementTable.createClientProperty("bb2.committedDate",
                WareHouseUtil.getString("ChangeStdCostWorkSheetVO.CommittedDate"), false, new DateRenderer()));
        attributeList.add(HyperElementTable.createClientProperty("bb2.committedBy",
                WareHouseUtil.getString("ChangeStdCostWorkSheetVO.CommittedBy")));
        // The transaction number is drawn with GeneralLedgerRenderer, even though its header is
        // the GL number label.
        attributeList.add(HyperElementTable.createClientProperty("bb2.transactionNumber",
                WareHouseUtil.getString("ChangeStdCostWorkSheetVO.GLNumber"), false, new GeneralLedgerRenderer()));
        // Comments uses the boolean overload, as the item list's description column does, rather
        // than a renderer.
        attributeList.add(HyperElementTable.createClientProperty("bb2.comments",
                         WareHouseUtil.getString("ChangeStdCostWorkSheetVO.Comments"), false, true));
        attributeList.add(HyperElementTable.createClientProperty("bb2.status",
                WareHouseUtil.getString("ChangeStdCostWorkSheetVO.Status"),
                false, new CenteredRenderer()));
        // Binding the columns to BB2Node must happen before initExtendColumn, and the finished
        // table is then returned to the base list.
        table.registerElementClassAttributes(BB2Node.class, attributeList);
        table.initExtendColumn();
        return table;
    }
}
