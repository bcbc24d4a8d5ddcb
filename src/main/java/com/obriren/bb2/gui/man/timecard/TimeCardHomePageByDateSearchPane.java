/*
 * Multi-field search for closed time cards. It filters by employee ID, department, work order,
 * work center and a date range. The labels and input components are passed as two arrays matched
 * by position. The result list reads each filter back with getValue(index) using the same
 * positions, so reordering either array means updating the getters. Paging, the total count and
 * the header all rebuild their filters through these getters at each call.
 */
package com.obriren.bb2.gui.man.timecard;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DepartmentComboBox;
import com.obriren.bb2.gui.hr.EmployeePickerPane;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.JDateFromFirstDayPicker;
import com.obriren.bb2.gui.swing.JDateToTodayPicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class TimeCardHomePageByDateSearchPane extends HomePageMultiRowSearchPane {

    public TimeCardHomePageByDateSearchPane() {
        super(new String[]{ManufacturingUtil.getString("TimeCardHomePageByDateSearchPane.EmployeeID"),
                    ManufacturingUtil.getString("TimeCardHomePageByDateSearchPane.Department"),
                    ManufacturingUtil.getString("TimeCardHomePageByDateSearchPane.WO"),
                    ManufacturingUtil.getString("TimeCardHomePageByDateSearchPane.WorkCenter"),
                    ManufacturingUtil.getString("TimeCardHomePageByDateSearchPane.From"),
                    ManufacturingUtil.getString("TimeCardHomePageByDateSearchPane.To")},
                new JComponent[]{new EmployeePickerPane(), new DepartmentComboBox(), new JTextField(), new JTextField(), new JDateFromFirstDayPicker(),
                    new JDateToTodayPicker()},
                ManufacturingUtil.getString("TimeCardHomePageByDateSearchPane.2SearchbyDate"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // The instance initializer removes the list's quick search pane, so the result list is
        // driven only by the fields of this form.
        final TimeCardLoggedOffListUI ui = new TimeCardLoggedOffListUI() {
            {
                getOperationPane().deleteQuickSearchPane();
            }

            // The casts assume each component's value is a String, except positions 4 and 5, which
            // are read as Date.
            String getEmployeeID() {
                return (String) getValue(0);
            }

            String getDepartment() {
                return (String) getValue(1);
            }

            String getWO() {
                return (String) getValue(2);
            }

            String getWorkCenter() {
                return (String) getValue(3);
            }

            Date getFrom() {
                return (Date) getValue(4);
            }

            Date getTo() {
                return (Date) getValue(5);
            }

            @Override
            public Collection queryFromServer(int start, int max) throws ServerActionException {
                return ManServerActionManager.getInstance().findCloseTimeCards(getEmployeeID(), getWO(), getFrom(), getTo(), getDepartment(), getWorkCenter(), start, max);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return ManServerActionManager.getInstance().getCloseTimeCardsCount(getEmployeeID(), getWO(), getFrom(), getTo(), getDepartment(), getWorkCenter());
            }

            // Adds a label and value for each non-null filter except the work order. For example,
            // with employee "E7" and a From date set, the header reads as the closed cards title,
            // then the Employee label and E7, then the From label and the local date.
            @Override
            public String getHeaderTitle() {
                String header = ManufacturingUtil.getString("TimeCardHomePageByDateSearchPane.ClosedTimeCards");
                if (!ClientUtil.isNullObject(getEmployeeID())) {
                    header += " " + ManufacturingUtil.getString("TimeCardHomePageByDateSearchPane.Employee") + " " + getEmployeeID();
                }
                if (!ClientUtil.isNullObject(getDepartment())) {
                    header += " " + ManufacturingUtil.getString("TimeCardHomePageByDateSearchPane.Department") + " " + getDepartment();
                }
                if (!ClientUtil.isNullObject(getWorkCenter())) {
                    header += " " + ManufacturingUtil.getString("TimeCardHomePageByDateSearchPane.WorkCenter") + " " + getWorkCenter();
                }
                if (!ClientUtil.isNullObject(getFrom())) {
                    header += " " + ManufacturingUtil.getString("TimeCardHomePageByDateSearchPane.From") + " " + ClientUtil.getDateLocalString(getFrom());
                }
                if (!ClientUtil.isNullObject(getTo())) {
                    header += " " + ManufacturingUtil.getString("TimeCardHomePageByDateSearchPane.To") + " " + ClientUtil.getDateLocalString(getTo());
                }
                return header;
            }
        };
        return ui;
    }
}
