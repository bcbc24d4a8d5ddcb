/*
 * Home page search form for the reject rate of a non-conformance code over a date range. The three
 * labels and input components are paired by position. getSearchResultUI returns a list view whose
 * criteria getters read those inputs by the same index. The list view asks the server for the
 * total count and for pages of matching records, passing the same three criteria each time.
 */
package com.obriren.bb2.gui.quality.nc;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class NcCodeRejectRateHomePageSearchPane extends HomePageMultiRowSearchPane {
    public NcCodeRejectRateHomePageSearchPane() {
        super(new String[]{
                QualityUtil.getString("NcCodeRejectRateHomePageSearchPane.NCCode"),
                QualityUtil.getString("NcCodeRejectRateHomePageSearchPane.DateFrom"),
                QualityUtil.getString("NcCodeRejectRateHomePageSearchPane.DateTO")
        },
                new JComponent[]
                {
                        new JTextField(),
                        new JDatePicker(),
                        new JDatePicker()
                }, QualityUtil.getString("NcCodeRejectRateHomePageSearchPane.2SearchNCCodeRejectRate"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        NCCodeRejectRateListUI ui = new NCCodeRejectRateListUI() {
            // Indices 0, 1 and 2 follow the order of the components given to the superclass;
            // reordering the form means changing these indices too.
            public String getNCCode() {
                return (String) getValue(0);
            }

            public Date getDateFrom() {
                return (Date) getValue(1);
            }

            public Date getDateTO() {
                return (Date) getValue(2);
            }

            public int getTotalCount() throws ServerActionException {
                return QualityServerActionManager.getInstance().getNCQsByNCCodeCount(getNCCode(), getDateFrom(), getDateTO());
            }

            // firstIndex and maxLength select one page, e.g. 0 and 50 for the first fifty matching
            // records.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return QualityServerActionManager.getInstance().findNCQsByNCCode(getNCCode(), getDateFrom(), getDateTO(),
                        firstIndex, maxLength);
            }

            public String getHeaderTitle() {
                return QualityUtil.getString("NcCodeRejectRateHomePageSearchPane.NCCodeRejectRateFor", getNCCode());
            }
        };
        return ui;
    }
}
