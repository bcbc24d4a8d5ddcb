/*
 * Home-page form for finding NCRs to create scrap GL entries for, filtered by part, part type,
 * date range and status. The constructor defines five inputs in a fixed order. getSearchResultUI
 * returns a generic AbstractListUI whose private accessors fetch values through getValue by index
 * on every call. The page query and the count send the same five values to the quality server
 * manager, and rows are displayed as NcrNeedToScrapListResult using the named configuration file.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.common.NcrNeedToScrapListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;

public class NcrHomePageCreateScrapGlSearchPane extends HomePageMultiRowSearchPane {

    public NcrHomePageCreateScrapGlSearchPane() {
        // The labels reuse the by-date pane's text keys. The status choices list ALL first, unlike
        // the by-date pane.
        super(new String[]{
            QualityUtil.getString("NcrHomePageByDateSearchPane.Part"),
            QualityUtil.getString("NcrHomePageByDateSearchPane.Type"),
            QualityUtil.getString("NcrHomePageByDateSearchPane.From"),
            QualityUtil.getString("NcrHomePageByDateSearchPane.To"),
            QualityUtil.getString("NcrHomePageByDateSearchPane.Status")
        }, new JComponent[]{
            new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(), new GeneralStatusComboBox(new String[]{"ALL", "OPEN", "CLOSED"})
        }, QualityUtil.getString("NcrHomePage.SearchNCRstoCreateScrapGL"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        final AbstractListUI listUI = new AbstractListUI() {

            {
                // This instance initializer runs while the list is being constructed and removes
                // its quick search pane, so only the form's criteria decide the results.
                getOperationPane().deleteQuickSearchPane();
            }

            // Values are read fresh on each call rather than cached. The indices follow the
            // constructor's component order: 0 is the part number, 1 the part type, 2 and 3 the
            // from and to dates, and 4 the status. The casts fail if that order changes.
            private String getPartNumber() {
                return (String) getValue(0);
            }

            private String getPartType() {
                return (String) getValue(1);
            }

            private Date getFromDate() {
                return (Date) getValue(2);
            }

            private Date getToDate() {
                return (Date) getValue(3);
            }

            private String getStatus() {
                return (String) getValue(4);
            }

            @Override
            public Collection queryFromServer(int firstResult, int maxResults) throws ServerActionException {
                // This takes the same five arguments as getTotalCount plus the paging bounds. When
                // adding a criterion, keep both calls in step so page contents and totals agree.
                return QualityServerActionManager.getInstance().findNCRsToCreateScrapGlByDate(getPartNumber(), getPartType(), getFromDate(), getToDate(), getStatus(), firstResult, maxResults);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return QualityServerActionManager.getInstance().getNCRsToCreateScrapGlByDateCount(getPartNumber(), getPartType(), getFromDate(), getToDate(), getStatus());
            }

            // The configuration file and the VO class from getVOClass together determine how
            // result rows are laid out and typed.
            @Override
            protected String getConfFileName() {
                return "NcrNeedToScrapListResult.xml";
            }

            @Override
            protected Class getVOClass() {
                return NcrNeedToScrapListResult.class;
            }
        };
        // The title and the header use the same text.
        listUI.setTitle(QualityUtil.getString("NcrHomePageCreateScrapGlSearchPane.NCRstoCreateScrapGL"));
        listUI.setHeaderTitle(QualityUtil.getString("NcrHomePageCreateScrapGlSearchPane.NCRstoCreateScrapGL"));
        return listUI;
    }
}
