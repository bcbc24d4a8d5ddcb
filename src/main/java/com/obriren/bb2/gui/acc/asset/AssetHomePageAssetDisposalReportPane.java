/*
 * Search pane for the asset disposals report, built like the additions report pane. Six inputs
 * filter the disposals: asset number, asset type, department, location, and from and to dates. The
 * button opens a paged list. That list UI asks the server for the count, a page of rows and a sum,
 * re-reading all six inputs each time, so each call uses the current filters in one fixed order.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AssetBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class AssetHomePageAssetDisposalReportPane extends
        HomePageMultiRowSearchPane {

    public AssetHomePageAssetDisposalReportPane() {
        // Row i of the label array pairs with component i, and getValue(i) below uses the same
        // index, so reordering one array means changing the other array and the getters too. After
        // super returns, the From picker at index 4 is set to the first date of the current year;
        // the To picker stays unset.
        super(new String[] {
                AccountingUtil
                        .getString("AssetHomePageAssetDisposalReportPane.AssetNumber"), //$NON-NLS-1$
                AccountingUtil.getString("AssetUI.AssetType"), //$NON-NLS-1$
                AccountingUtil.getString("AssetUI.Department"), //$NON-NLS-1$
                AccountingUtil.getString("AssetUI.Location"), //$NON-NLS-1$
                AccountingUtil
                        .getString("AssetHomePageAssetDisposalReportPane.From"), //$NON-NLS-1$
                AccountingUtil.getString("AssetHomePageAssetDisposalReportPane.To") }, //$NON-NLS-1$
                new JComponent[] { new AssetBrowserPickPane(), new JTextField(),
                        new JTextField(), new JTextField(), new JDatePicker(),
                        new JDatePicker() },
                AccountingUtil
                        .getString("AssetHomePageAssetDisposalReportPane.ButtonTitle")); //$NON-NLS-1$

        ((JDatePicker) getInputComponent(4)).setSelectedDate(BB2Util
                .getCurrentYearFirstDate());
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AssetAddOrDisposalsReportListUI ui = new AssetAddOrDisposalsReportListUI() {

            // toString accepts any value type the input gives, but throws if the value is null.
            private String getAssetNumber() {
                return getValue(0).toString();
            }

            private String getAssetType() {
                return getValue(1).toString();
            }

            private String getDepartment() {
                return getValue(2).toString();
            }

            private String getLocate() {
                return getValue(3).toString();
            }

            // The date pickers' values are cast to Date, so a null date passes on to the server
            // call.
            private Date getFromDate() {
                return (Date) getValue(4);
            }

            private Date getToDate() {
                return (Date) getValue(5);
            }

            public int getTotalCount() throws ServerActionException {
                return AccountingServerActionManager.getInstance()
                        .getAssetDisposalsCount(getAssetNumber(),
                                getAssetType(), getDepartment(), getLocate(),
                                getFromDate(), getToDate());
            }

            // Passes firstIndex and maxLength straight to the server after the six filters.
            public Collection queryFromServer(int firstIndex, int maxLength)
                    throws ServerActionException {
                return AccountingServerActionManager.getInstance()
                        .findAssetDisposals(getAssetNumber(), getAssetType(),
                                getDepartment(), getLocate(), getFromDate(),
                                getToDate(), firstIndex, maxLength);
            }

            // Returns the server's disposal sum for the same filters as the info pane data.
            public Object getInfoPaneData() throws ServerActionException {
                return AccountingServerActionManager.getInstance()
                        .getAssetDisposalsSum(getAssetNumber(), getAssetType(),
                                getDepartment(), getLocate(), getFromDate(),
                                getToDate());
            }

            // The header reuses the button title key.
            public String getHeaderTitle() {
                return AccountingUtil
                        .getString("AssetHomePageAssetDisposalReportPane.ButtonTitle"); //$NON-NLS-1$
            }
        };
        return ui;
    }
}
