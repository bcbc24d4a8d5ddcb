/*
 * Home-page search form that filters ICR items on nine criteria and opens a paged result list. The
 * constructor pairs each label with an input component by array index, and the result UI's private
 * getters read the values back by those same indexes. Reordering one array without the other and
 * without the getters would break this mapping. The count query and the page query send the same
 * nine filters, so the total matches the pages.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;


public class IcrHomePageByDateSearchPane extends HomePageMultiRowSearchPane {

    public IcrHomePageByDateSearchPane() {
        // Both arrays must keep the same length and order: indexes 0 to 5 are text and pick
        // fields, 6 and 7 are the date range, and 8 is the status.
        super(new String[] {
                QualityUtil.getString("IcrDetailUI.IcrNumber"),
                QualityUtil.getString("IcrDetailUI.VendorID"),
                QualityUtil.getString("IcrDetailUI.PartNumber"),
                QualityUtil.getString("IcrDetailUI.Inspector"),
                QualityUtil.getString("NcrHomePageByDateSearchPane.WO"),
                QualityUtil.getString("NcrHomePageByDateSearchPane.PO"),
                QualityUtil.getString("NcrHomePageByDateSearchPane.From"),
                QualityUtil.getString("NcrHomePageByDateSearchPane.To"),
                QualityUtil.getString("NcrHomePageByDateSearchPane.Status")
            }, new JComponent[] {
                new JTextField(),
                new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
                new PartNumberBrowsePane(),
                new JTextField(),
                new JTextField(),
                new JTextField(),
                new JDatePicker(ClientUtil.getMonthFirstDay()),
                new JDatePicker(),
                new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED", "CANCELLED", "IN PROGRESS", "ALL" })
            }, QualityUtil.getString("IcrHomePageByDateSearchPane.2SearchByDate"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        IcrItemListUI ui = new IcrItemListUI() {
            // Indexes 0 to 2 are turned into strings with + "", while indexes 3 to 8 are cast
            // directly, so those components must already yield a String or a Date.
            private String getIrNumber() {
                return getValue(0) + "";
            }

            private String getVendorID() {
                return getValue(1) + "";
            }

            private String getPartNumber() {
                return getValue(2) + "";
            }

            private String getInspector() {
                return (String) getValue(3);
            }

            private String getWO() {
                return (String) getValue(4);
            }

            private String getPO() {
                return (String) getValue(5);
            }

            private java.util.Date getDateFrom() {
                return (Date) getValue(6);
            }

            private java.util.Date getDateTO() {
                return (Date) getValue(7);
            }

            private String getStatus() {
                return (String) getValue(8);
            }

            // Asks the server for a count under the same filters as queryFromServer, so the total
            // covers exactly the rows that paging returns.
            public int getTotalCount() throws ServerActionException {
                return QualityServerActionManager.getInstance().getIcrItemsCountByDate(getIrNumber(),
                        getVendorID(), getPartNumber(),
                        getInspector(), getWO(), getPO(),
                        getDateFrom(), getDateTO(), getStatus());
            }

            // Returns one page: firstIndex is the starting offset and maxLength the page size, so
            // 0 and 50 ask for the first fifty rows.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return QualityServerActionManager.getInstance().findIcrItemsByDate(getIrNumber(),
                        getVendorID(), getPartNumber(),
                        getInspector(), getWO(), getPO(),getDateFrom(), getDateTO(), getStatus(),firstIndex,maxLength);
            }

            public String getHeaderTitle() {
                return QualityUtil.getString("IcrHomePageByDateSearchPane.2SearchByDate");
            }
        };
        return ui;
    }
}
