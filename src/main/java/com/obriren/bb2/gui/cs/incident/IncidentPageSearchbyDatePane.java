/*
 * Home-page search pane that finds incidents by CSI number, part, customer, priority, status,
 * related shipper, work order and sales order numbers, and a date range on open or due date. The
 * constructor lays out twelve labels and twelve input components in matching order, and
 * getSearchResultUI returns an IncidentItemListUI whose private getters read those inputs by
 * position. The getters call getValue on every page and count request rather than caching, and
 * both requests pass the same eleven filters so the total matches the pages.
 */
package com.obriren.bb2.gui.cs.incident;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class IncidentPageSearchbyDatePane extends HomePageMultiRowSearchPane{

    /**
     * Labels and components are parallel arrays of twelve entries; index n here is the index the
     * result UI's getters read. The from-date picker starts at ClientUtil.getMonthFirstDay(), and
     * the last argument is the pane's title.
     */
    public IncidentPageSearchbyDatePane() {
        super(new String[]{CustomerServiceUtil.getString("IncidentPageSearchbyDatePane.CSINumber"), CustomerServiceUtil.getString("IncidentPageSearchbyDatePane.PartNumber"),
            CustomerServiceUtil.getString("IncidentPageSearchbyDatePane.PartType"), CustomerServiceUtil.getString("IncidentPageSearchbyDatePane.CustomerID"),
            CustomerServiceUtil.getString("IncidentPageSearchbyDatePane.Priority"), CustomerServiceUtil.getString("IncidentPageSearchbyDatePane.Status"),
            CustomerServiceUtil.getString("IncidentPageSearchbyDatePane.Shipper"), CustomerServiceUtil.getString("IncidentPageSearchbyDatePane.WO"),
            CustomerServiceUtil.getString("IncidentPageSearchbyDatePane.SO"), CustomerServiceUtil.getString("IncidentPageSearchbyDatePane.DateType"),
            GeneralUtil.getString("General.FromDateSemicolon"), GeneralUtil.getString("General.ToDateSemicolon")},
            new JComponent[]{new JTextField(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(),
                new JTextField(), new GeneralStatusComboBox(new String[]{"NORMAL", "HIGH", "LOW"}),
                new GeneralStatusComboBox(new String[]{"OPEN", "IN PROGRESS", "CLOSED"}), new JTextField(), new JTextField(),
                new JTextField(), new DateTypeComboBox(new String[]{"OPEN DATE", "DUE DATE"}), new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker()},
                CustomerServiceUtil.getString("IncidentPageSearchbyDatePane.2SearchbyDate"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // Reordering the constructor's components without changing these indices would send the
        // wrong value to each filter or fail a cast.
        IncidentItemListUI ui = new IncidentItemListUI() {

            private String getCSI() {
                return (String) getValue(0);
            }

            private PartPK getPartPk() {
                String partNumber = (String) getValue(1);
                String partType = (String) getValue(2);
                // Part number and part type from positions 1 and 2 are combined into one key for
                // the server query.
                return new PartPK(partNumber, partType);
            }

            private String getCustID() {
                return (String) getValue(3);
            }

            private String getPriority() {
                return (String) getValue(4);
            }

            private String getStatus() {
                return (String) getValue(5);
            }

            private String getShipper() {
                return (String) getValue(6);
            }

            private String getWoNumber() {
                return (String) getValue(7);
            }

            private String getSoNumber() {
                return (String) getValue(8);
            }

            private boolean isOpenDate() {
                // "OPEN DATE" selects the open date and any other choice, such as "DUE DATE", the
                // due date; a null selection would throw NullPointerException.
                return ((String) getValue(9)).equals("OPEN DATE");
            }

            private Date getFromDate() {
                return (Date) getValue(10);
            }

            private Date getToDate() {
                return (Date) getValue(11);
            }

            @Override
            public Collection queryFromServer(int beginIndex, int pageSize) throws ServerActionException {
                // Returns the page that starts at beginIndex and holds up to pageSize rows,
                // filtered by every input, with the date range applied to the chosen date type.
                return CSServerActionManager.getInstance().findIncidentsByDate(getCSI(), getPartPk(), getCustID(), getPriority(), getStatus(),
                        getShipper(), getWoNumber(), getSoNumber(), isOpenDate(), getFromDate(), getToDate(), beginIndex, pageSize);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                // Passes the same filters as queryFromServer, without paging, so the count
                // describes the same result set.
                return CSServerActionManager.getInstance().getIncidentCountByDate(getCSI(), getPartPk(), getCustID(), getPriority(), getStatus(),
                    getShipper(), getWoNumber(), getSoNumber(), isOpenDate(), getFromDate(), getToDate());
            }
        };
        return ui;
    }
}
