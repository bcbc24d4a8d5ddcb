/*
 * Multi-row search pane for AP prepays by prepay number, vendor, status and date range. The
 * constructor pairs five labels with five input components in the same order. The result list
 * reads the inputs back by index, so the labels, components and indices must stay aligned. Both
 * the count and the page queries pass the same five criteria to the accounting server manager.
 */
package com.obriren.bb2.gui.acc.apprepay;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class APPrepayHomepageByAppSearchPane extends HomePageMultiRowSearchPane {
    public APPrepayHomepageByAppSearchPane() {
        // Labels and components are matched by position: 0 number, 1 vendor, 2 status, 3 from
        // date, 4 to date.
        super(new String[]{AccountingUtil.getString("APHomepageByAppSearchPane.APP"),
                AccountingUtil.getString("APHomePageByDateSearchPane.VendorID"),
                AccountingUtil.getString("ARHomePageByDateSearchPane.Status"),
                GeneralUtil.getString("General.FromDateSemicolon"),
                GeneralUtil.getString("General.ToDateSemicolon")}
                , new JComponent[]{
                new JTextField(),
                new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
                new GeneralStatusComboBox(new String[]{"OPEN", "CLOSED", "ALL"}),
                new JDatePicker(ClientUtil.getMonthFirstDay()),
                new JDatePicker()
        }, AccountingUtil.getString("APHomepageByAppSearchPane.2SearchAPPrepay"));


        ((JTextField) getInputComponent(0)).setText(ClientUtil.getSearchPrefixWithYear("APP"));
    }

    public ClientUI getSearchResultUI() {
        // Each getter casts the value at its index to the type of the component placed there.
        // Position 2 goes to String and positions 3 and 4 to Date, so reordering the constructor
        // arrays would break these casts.
        final ApPrepayListUI ui = new ApPrepayListUI() {
            public String getAppNumber() {
                return (String) getValue(0);
            }

            public String getVendorId() {
                return (String) getValue(1);
            }

            public String getStatus() {
                return (String) getValue(2);
            }

            public Date getDateFrom() {
                return (Date) getValue(3);
            }

            public Date getDateTo() {
                return (Date) getValue(4);
            }

            // The getters are called anew for each count and each page request. The count and page
            // queries take the criteria in the same order.
            public int getTotalCount() throws ServerActionException {
                return AccountingServerActionManager.getInstance().getApPrepayCount(getAppNumber(), getVendorId(), getStatus(), getDateFrom(), getDateTo());
            }

            public Collection queryFromServer(int firstResult, int maxResults) throws ServerActionException {
                return AccountingServerActionManager.getInstance().findApPrepay(getAppNumber(), getVendorId(), getStatus(), getDateFrom(), getDateTo(), firstResult, maxResults);
            }
        };
        ui.setTitle(AccountingUtil.getString("APHomePage.APPrepay"));
        ui.setHeaderTitle(AccountingUtil.getString("APHomePage.APPrepay"));
        return ui;
    }

}
