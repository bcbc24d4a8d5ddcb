/*
 * A five-input search for historical inventory totals, filtered by part number, part type, a
 * required from date, an optional to date, and a checkbox for zero on-hand rows. The anonymous
 * HistoricalInventoryTotalListUI first validates the inputs in checkInput. getTotalCount then
 * fetches the whole result in one server call and keeps it in field c. queryFromServer hands back
 * that stored collection, so getTotalCount must run before queryFromServer, or it returns null.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.InventoryTotalCostResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.HistoricalInventoryDateBrowsePane;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class InventoryHomePageHistoryInventorySearchPane extends HomePageMultiRowSearchPane
{

    public InventoryHomePageHistoryInventorySearchPane()
    {
        // The getRequisiteLabelString wrapper marks the from date as required, and checkInput
        // enforces it. Label i pairs with component i, and the getters below read those same
        // positions.
        super(new String[]{
            WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.PartNumber"),
            WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.PartType"),
            ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.DateFrom")),
            WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.To"),
            WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.ShowOnhand")
        },
        new JComponent[]{
            new PartNumberBrowsePane(),
            new PartTypeWithAllComboBox(),
            new HistoricalInventoryDateBrowsePane(false),
            new HistoricalInventoryDateBrowsePane(true),
            new JCheckBox()
        },
        WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.2SearchHistoricalInventory")
        );
        ((JCheckBox) getInputComponent(4)).setOpaque(false);
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        HistoricalInventoryTotalListUI ui = new HistoricalInventoryTotalListUI()
        {
            // Holds the full result from the last getTotalCount call. It stays null until that
            // call runs.
            Collection<InventoryTotalCostResult> c = null;
            
            public String getPartNumber()
            {
                return (String) getValue(0);
            }

            public String getPartType()
            {
                return (String) getValue(1);
            }

            public Date getDateFrom()
            {
                return (Date) getValue(2);
            }

            public Date getDateTo()
            {
                return (Date) getValue(3);
            }
            
            public boolean isShowZeroOnhand(){
                return (Boolean)getValue(4);
            }
            
            // The checkbox state is pushed into the table before any check, so the table flag
            // updates even when validation fails. The to date must be strictly after the from
            // date. For example, from 1 March with to 1 March fails, because after returns false
            // for equal dates. A missing to date passes.
            public boolean checkInput() throws ServerActionException
            {
                ((HistoricalInventoryTotalTable)getTable()).setShowOnhandZero(isShowZeroOnhand());
                if(getDateFrom() == null)
                {
                    CommonUI.showInputRequied(this,
                        WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.DateFrom"));
                    return false;
                }
                if(getDateTo() != null && !getDateTo().after(getDateFrom()))
                {
                    CommonUI.showMessage(this, WareHouseUtil.getString("InventoryHomePageSearchHistoricalInventoryReportPane.DateToShouldAfterDateFrom"));
                    return false;
                }
                // Runs the base class checks only after the local date rules pass.
                return super.checkInput();
            }

            public int getTotalCount() throws ServerActionException
            {
                // The same isShowZeroOnhand value goes to the server here and to the table in
                // checkInput. Each call replaces the stored collection.
                c = WarehouseServerActionManager.getInstance().
                        findHistoricalInventorysTotal(getPartNumber(), getPartType(),
                            getDateFrom(), getDateTo(), isShowZeroOnhand());
                return c.size();
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
            {
                // The paging arguments are ignored. Every request gets the whole stored
                // collection, so a result of 250 rows returns all 250 whatever the window asks
                // for.
                return c;
            }

            public String getHeaderTitle()
            {
                return WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.HistoryInventoryTotal");
            }
        };
        return ui;
    }
}
