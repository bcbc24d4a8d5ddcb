/*
 * Lists the items of one change-standard-cost work sheet in a table whose rows come page by page
 * from the accounting server. setWorkSheetNumber selects the sheet, and ChangeStdCostUI.setVO
 * calls it before refresh(). The count query and the page query both pass that stored number, so
 * until it is set the server is asked with null. createTable defines the columns. Each column is
 * bound to a property key on BB2Node elements and drawn by its own renderer.
 */
package com.obriren.bb2.gui.ware.inventory.changestdcost;

import com.obriren.bb2.common.ChangeStdCostWorkSheetItemVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.MakeBuyRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class ChangeStdCostItemListUI extends AbstractListUI {
    private Long workSheetNumber;
    /**
     * The owning work-sheet detail screen, passed in at construction.
     */
    ChangeStdCostUI parent = null;

    public ChangeStdCostItemListUI(ChangeStdCostUI parent) {
        super(false);
        this.parent = parent;
    }

    protected AbstractActionManager createActionManager() {
        return new ChangeStdCostItemActionManager(this);
    }

    protected Class getVOClass() {
        return ChangeStdCostWorkSheetItemVO.class;
    }

    /**
     * Item count of the current work sheet as reported by the server. It is paired with
     * queryFromServer for paging, and a server failure comes back as ServerActionException.
     */
    public int getTotalCount() throws ServerActionException {
        return AccountingServerActionManager.getInstance().getChangeStdCostWorkSheetItemCount(workSheetNumber);
    }

    /**
     * Hands the paging window (firstIndex, maxLength) straight to the server along with the stored
     * sheet number. Each page therefore belongs to whichever sheet was set last.
     */
    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return AccountingServerActionManager.getInstance().findChangeStdCostWorkSheetItem(
                workSheetNumber, firstIndex, maxLength);
    }

    /**
     * Each attribute pairs a property key, a localized header, false, and either a renderer or a
     * boolean. The order of the adds is the order of the columns.
     */
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        List<ElementAttribute> attributeList = new ArrayList<ElementAttribute>();
        // The part column's key joins pk.partNumber and pk.partType from the part primary key into
        // one cell drawn by PartRenderer.
        attributeList.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.PartPK:pk.partNumber+pk.partType",
                WareHouseUtil.getString("ChangeStdCostWorkSheetItemVO.PartNumber"), false, new PartRenderer()));
        attributeList.add(HyperElementTable.createClientProperty("bb2.description",
                WareHouseUtil.getString("ChangeStdCostWorkSheetItemVO.Description"), false, true));
        // The average, current and new standard cost columns all use ControlledDecimalRenderer.
        // The variance percent, on hand and make/buy columns each get a different renderer.
        attributeList.add(HyperElementTable.createClientProperty("bb2.avgCost",
                WareHouseUtil.getString("ChangeStdCostWorkSheetItemVO.AvgCost"),
                false, new ControlledDecimalRenderer()));
        attributeList.add(HyperElementTable.createClientProperty("bb2.stdCost",
                WareHouseUtil.getString("ChangeStdCostWorkSheetItemVO.StdCost"),
                false, new ControlledDecimalRenderer()));
        attributeList.add(HyperElementTable.createClientProperty("bb2.newStdCost",
                WareHouseUtil.getString("ChangeStdCostWorkSheetItemVO.NewStdCost"),
                false, new ControlledDecimalRenderer()));
        attributeList.add(HyperElementTable.createClientProperty("bb2.variancePercent",
                WareHouseUtil.getString("ChangeStdCostWorkSheetItemVO.VariancePercent"),
                false, new NumberwithTwoRenderer()));
        attributeList.add(HyperElementTable.createClientProperty("bb2.onHand",
                WareHouseUtil.getString("ChangeStdCostWorkSheetItemVO.OnHand"),
                false, new NumberRenderer()));
        attributeList.add(HyperElementTable.createClientProperty("bb2.makeBuy",
                WareHouseUtil.getString("ChangeStdCostWorkSheetItemVO.MakeBuy"),
                false, new MakeBuyRenderer()));
        // Registering the list against BB2Node binds these columns to the table's rows.
        // initExtendColumn then runs once the attributes are in place.
        table.registerElementClassAttributes(BB2Node.class, attributeList);
        table.initExtendColumn();
        return table;
    }

    /**
     * Only stores the number and does not reload. The caller refreshes afterwards, as
     * ChangeStdCostUI.setVO does.
     */
    public void setWorkSheetNumber(Long workSheetNumber) {
        this.workSheetNumber = workSheetNumber;
    }

    public Long getWorkSheetNumber() {
        return workSheetNumber;
    }
}
