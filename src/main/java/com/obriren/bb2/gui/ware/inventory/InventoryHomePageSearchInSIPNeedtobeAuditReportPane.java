/*
 * Builds the same part number, part type and PartFrom search form as the QA version, and returns
 * an AuditInSIPReportListUI bound to it. Unlike that list, the total count here comes from
 * fetching every matching row through getData and taking its size, while pages still come from a
 * ranged findInSipAuditReport call with the same three filters.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JComponent;

public class InventoryHomePageSearchInSIPNeedtobeAuditReportPane extends HomePageMultiRowSearchPane {

    public InventoryHomePageSearchInSIPNeedtobeAuditReportPane() {
        super(new String[]{WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.PartNumber"),
                WareHouseUtil.getString("InventoryHomePageSearchInSIPNeedtobeAuditReportPane.PartType"),
                WareHouseUtil.getString("InventoryHomePageSearchInSIPNeedtobeAuditReportPane.PartFrom")},
                new JComponent[]{new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new PartFromComboBox()},
                WareHouseUtil.getString("InventoryHomePageSearchInSIPNeedtobeAuditReportPane.title"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {

        AuditInSIPReportListUI ui = new AuditInSIPReportListUI() {
            public String getPartNumber() {
                return (String) getValue(0);
            }

            public String getPartType() {
                return (String) getValue(1);
            }

            public String getPartFrom() {
                return (String) getValue(2);
            }

            // Requests the whole result, from index 0 with Integer.MAX_VALUE as the length; a
            // ServerActionException is shown to the user and not rethrown, so the method then
            // returns null.
            public Collection getData(){
                Collection data = null;
                try {
                    data = WarehouseServerActionManager.getInstance().findInSipAuditReport(getPartNumber(),getPartType(),getPartFrom(),0,Integer.MAX_VALUE);

                } catch (ServerActionException e) {
                    ClientUtil.showException(e);
                }

                return data;
            }

            // getData runs once for the null test and again for the size, so a successful count
            // makes two full fetches; a failed or null fetch gives 0 instead of an exception.
            @Override
            public int getTotalCount() throws ServerActionException {
                if(getData() != null){
                    return getData().size();
                }
                return  0;
            }


            // Fetches only the requested page, starting at firstIndex with at most maxLength rows.
            @Override
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                  return WarehouseServerActionManager.getInstance().findInSipAuditReport(getPartNumber(),getPartType(),getPartFrom(),firstIndex,maxLength);
            }

            // Fixed header text, unaffected by the filters entered.
            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryHomePageSearchInSIPNeedtobeAuditReportPane.headtitle");
            }

        };
        return ui;
    }

}
