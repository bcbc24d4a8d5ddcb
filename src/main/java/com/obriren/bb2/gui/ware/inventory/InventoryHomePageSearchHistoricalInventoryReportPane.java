/*
 * Builds a home-page search form with part number, part type, a required start date and an
 * optional end date, and returns an InventoryReportListUI bound to it. The list reads the four
 * filters back by position, rejects bad dates in checkInput, then sends the same filters to
 * WarehouseServerActionManager for both the total count and each page of rows.
 */
package com.obriren.bb2.gui.ware.inventory;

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

import javax.swing.JComponent;

public class InventoryHomePageSearchHistoricalInventoryReportPane extends HomePageMultiRowSearchPane {

    /**
     * The label and component arrays are parallel by index; only the date-from label is wrapped by
     * getRequisiteLabelString, which matches the null check on that date in checkInput, while the
     * end date may stay empty.
     */
    public InventoryHomePageSearchHistoricalInventoryReportPane() {
        super(new String[]{WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.PartNumber"),
                        WareHouseUtil.getString("InventoryHomePageSearchAuditAllOnHandPane.PartType"),
                        ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.DateFrom")),
                        WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.To")},
                new JComponent[]{new PartNumberBrowsePane(), new PartTypeWithAllComboBox(),
                        new HistoricalInventoryDateBrowsePane(false), new HistoricalInventoryDateBrowsePane()},
                        WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.2Seachmonthlyinventoryreport"));
    }

    /**
     * Each call builds a new list whose getters call getValue on every use rather than caching, so
     * checks, count and pages all use the inputs as they are when asked.
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
        InventoryReportListUI ui = new InventoryReportListUI() {
            public String getPartNumber() {
                return (String) getValue(0);
            }

            public String getPartType() {
                return (String) getValue(1);
            }

            public Date getDateFrom() {
                return (Date) getValue(2);
            }

            public Date getDateTO() {
                return (Date) getValue(3);
            }

            // Sends the same four filters as queryFromServer, so the total that sizes the paging
            // describes the same rows the pages return; an empty end date goes through as null.
            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getInventoryReportListCount(getPartNumber(),
                        getPartType(), getDateFrom(), getDateTO());
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findInventoryReportList(getPartNumber(),
                        getPartType(), getDateFrom(), getDateTO(), firstIndex, maxLength);
            }

            // Checks run in order and stop at the first failure, showing a message and returning
            // false: no start date, a start date not before now, then an end date earlier than the
            // start. Example: from yesterday to two days ago fails the last check, while from
            // yesterday with no end date passes.
            public boolean checkInput() throws ServerActionException {
                Date dateNow = new Date(System.currentTimeMillis());
                Date dateFrom = getDateFrom();
                Date dateTo = getDateTO();

                if(dateFrom == null) {
                    CommonUI.showInputRequied(null, WareHouseUtil.getString(
                        "InventoryHomePageHistoryInventorySearchPane.DateFrom"));
                    return false;
                }

                // Testing after() together with equals() also rejects a start that is exactly the
                // current instant.
                if(dateFrom.after(dateNow) || dateFrom.equals(dateNow)) {
                    CommonUI.showMessage(this,WareHouseUtil.getString(
                        "InventoryHomePageSearchHistoricalInventoryReportPane.DateFromonlycanbeforenow"));
                    return false;
                }

                // A missing end date skips the order check, and an end equal to the start passes
                // because before() is false for equal dates.
                if(dateTo != null) {
                    if(dateTo.before(dateFrom)) {
                        CommonUI.showMessage(this,WareHouseUtil.getString(
                                "InventoryHomePageSearchHistoricalInventoryReportPane.DateToShouldAfterDateFrom"));
                        return false;
                    }
                }

                return true;
            }
        };

        return ui;
    }
}
