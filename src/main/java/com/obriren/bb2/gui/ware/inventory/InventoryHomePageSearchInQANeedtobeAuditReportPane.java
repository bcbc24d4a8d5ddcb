/*
 * Builds a home-page search form that filters by part number, part type and PartFrom, and returns
 * an AuditInQAReportListUI bound to it. The list reads the three inputs by position, and its count
 * and paged query send the same three filters to WarehouseServerActionManager, so the total
 * matches the rows that are paged through.
 */
package com.obriren.bb2.gui.ware.inventory;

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

public class InventoryHomePageSearchInQANeedtobeAuditReportPane extends HomePageMultiRowSearchPane {

    /**
     * The three labels and three input components are parallel arrays; the last string is the
     * form's title.
     */
    public InventoryHomePageSearchInQANeedtobeAuditReportPane() {
        super(new String[]{WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.PartNumber"),
                WareHouseUtil.getString("InventoryHomePageSearchInSIPNeedtobeAuditReportPane.PartType"),
                WareHouseUtil.getString("InventoryHomePageSearchInSIPNeedtobeAuditReportPane.PartFrom")},
                new JComponent[]{new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new PartFromComboBox()},
                WareHouseUtil.getString("InventoryHomePageSearchInQANeedtobeAuditReportPane.title"));
    }

    /**
     * Each call builds a new list whose getters call getValue on every use, so the count and each
     * page reflect the inputs as they stand when requested.
     */
    public ClientUI getSearchResultUI() throws ServerActionException {

        AuditInQAReportListUI ui = new AuditInQAReportListUI() {
            public String getPartNumber() {
                return (String) getValue(0);
            }

            public String getPartType() {
                return (String) getValue(1);
            }

            public String getPartFrom() {
                return (String) getValue(2);
            }


            // Uses the same three filters as queryFromServer so the paging total agrees with the
            // rows returned.
            @Override
            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getTotalAuditPartInQACount(getPartNumber(),getPartType(),getPartFrom());
            }

            @Override
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findTotalAuditPartInQA(getPartNumber(),getPartType(),getPartFrom(),firstIndex,maxLength);
            }

            // Fixed header text, unaffected by the filters entered.
            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryHomePageSearchInQANeedtobeAuditReportPane.PartInQANeedtobeAudited");
            }

        };
        return ui;
    }
}
