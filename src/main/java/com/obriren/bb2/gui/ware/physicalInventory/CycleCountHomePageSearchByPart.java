/*
 * Builds a home-page search pane with three inputs (work sheet, part number and part type) and
 * turns a search into a paged list of cycle count entries. A search first validates the work sheet
 * text, and it returns a list view only when that text names an existing work sheet. The list
 * view's anonymous subclass reads the three values back by position and passes the same filters to
 * both the count query and the page query on the warehouse server manager. A failed check shows a
 * message on this pane and yields no result.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class CycleCountHomePageSearchByPart extends HomePageMultiRowSearchPane
{
    /**
     * Labels and editors are passed in matching order, three of each: work sheet with a text
     * field, part number with a browse pane, and part type with a combo box.
     */
    public CycleCountHomePageSearchByPart()
    {
        super(new String[]
        { WareHouseUtil.getString("PhysicalInventoryHomePageFinalCommitWorkSheet.WorkSheet"),
                WareHouseUtil.getString("PhysicalInventoryHomePageSearchByPart.PartNumber"),
                WareHouseUtil.getString("PhysicalInventoryHomePageSearchByPart.PartType") }, new JComponent[]
        { new JTextField(), new PartNumberBrowsePane(), new PartTypeComboBox() },
                WareHouseUtil.getString("PhysicalInventoryHomePageSearchByPartCCFree.2SearchbyPart"));
    }
    
    public ClientUI getSearchResultUI() throws ServerActionException
    {
        String wsNumber = ((JTextField) getComponent(1)).getText();
        // A failed check returns null instead of a list view, and checkData has already shown the
        // reason to the user.
        if( !checkData(wsNumber) )
        {
            return null;
        }
        CycleCountListResultListUI ui = new CycleCountListResultListUI()
        {
            // Positions 0, 1 and 2 are read as the work sheet text, the part number and the part
            // type, in the same order as the constructor's inputs.
            private String getPartNumber()
            {
                return (String) getValue(1);
            }
            
            private String getPartType()
            {
                return (String) getValue(2);
            }
            
            // Converts the work sheet text to an Integer for the server calls and passes null
            // through when no value is set.
            private Integer getWsNumber()
            {
                if( getValue(0) == null )
                {
                    return null;
                }
                return new Integer((String) getValue(0));
            }
            
            // Reruns the same work sheet checks as the search itself, with any message shown on
            // the enclosing search pane.
            public boolean checkInput() throws ServerActionException
            {
                return CycleCountHomePageSearchByPart.this.checkData((String) getValue(0));
            }
            
            // Takes the same three filters as queryFromServer, where firstIndex and maxLength then
            // select one page of that filtered set.
            public int getTotalCount() throws ServerActionException
            {
                return WarehouseServerActionManager.getInstance().getCycleCountListByPartNumberCount(getWsNumber(), getPartNumber(), getPartType());
            }
            
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
            {
                return WarehouseServerActionManager.getInstance().findCycleCountListByPartNumber(getWsNumber(), getPartNumber(), getPartType(), firstIndex, maxLength);
            }
            
            public String getHeaderTitle()
            {
                return WareHouseUtil.getString("CycleCountHomePageSearchByPart.CycleCountWorkSheet");
            }
        };
        return ui;
    }
    
    private boolean checkData(String wsNumber) throws ServerActionException
    {
        // An empty string is handled like null, but text of only spaces is not, so it falls
        // through to the parse below and gets the does-not-exist message.
        if( wsNumber == null || "".equals(wsNumber) )
        {
            CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryHomePageSearchByPart.WorkSheetrequried"));
            return false;
        }else
        {
            // A text that is not a whole number is reported as a work sheet that does not exist.
            int ws;
            try
            {
                ws = new Integer(wsNumber).intValue();
            }
            catch (NumberFormatException e)
            {
                CommonUI.showMessage(this, new StringBuilder(String.valueOf(WareHouseUtil.getString("PhysicalInventoryHomePageFinalCommitWorkSheet.WorkSheet"))).append(wsNumber).append(WareHouseUtil.getString("PhysicalInventoryHomePageFinalCommitWorkSheet.doesnotexist")).toString());
                return false;
            }
            // Only a number that parsed reaches the server lookup, so each check makes at most one
            // existence call.
            boolean isExist = WarehouseServerActionManager.getInstance().isCycleWorkSheetExist(ws);
            if( !isExist )
            {
                // This message quotes the parsed number, so input 007 is reported as work sheet 7,
                // while the parse-failure message above quotes the raw text, such as 12a.
                CommonUI.showMessage(this, new StringBuilder(String.valueOf(WareHouseUtil.getString("PhysicalInventoryHomePageFinalCommitWorkSheet.WorkSheet"))).append(ws).append(WareHouseUtil.getString("PhysicalInventoryHomePageFinalCommitWorkSheet.doesnotexist")).toString());
                return false;
            }else
                return true;
        }
    }
}
