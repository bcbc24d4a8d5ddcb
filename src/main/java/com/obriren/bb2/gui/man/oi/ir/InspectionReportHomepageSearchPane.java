/*
 * Homepage search over two optional filters, report number and operating instruction number. The
 * result is a list UI that reads both filters on each call and asks the server for the total count
 * and for one page at a time.
 */
package com.obriren.bb2.gui.man.oi.ir;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * InspectionReport Querying pane in homepage.
 *
 */
public class InspectionReportHomepageSearchPane extends HomePageMultiRowSearchPane {

    public InspectionReportHomepageSearchPane() {
        // Labels and fields are parallel arrays: index 0 holds the report number and index 1 the
        // instruction number, matching getValue(0) and getValue(1) below.
        super(new String[]{ManufacturingUtil.getString("InspectionReportHomepageSearchPane.InspectionReportNumber"), ManufacturingUtil.getString("InspectionReportHomepageSearchPane.OperatingInstructionNumber")},
                new JComponent[]{new JTextField(), new JTextField()}, ManufacturingUtil.getString("InspectionReportHomepageSearchPane.Search"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The filters are read through getValue on every call rather than stored, and they are
        // passed to the server as strings.
        return new InspectionReportListUI() {
            private String getIrNumber() {
                return (String) getValue(0);
            }

            private String getOiNumber() {
                return (String) getValue(1);
            }

            public int getTotalCount() throws ServerActionException {
                // Count and page queries use the same two filters, so the total agrees with the
                // pages listed.
                return ManServerActionManager.getInstance().getInspectionReportCount(getIrNumber(), getOiNumber());
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // firstIndex and maxLength come from the list UI and are passed unchanged to the
                // server query.
                return ManServerActionManager.getInstance().findInspectionReport(getIrNumber(), getOiNumber(), firstIndex, maxLength);
            }
        };
    }
}
