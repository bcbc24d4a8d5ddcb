/*
 * Provides a home-page search form with six labelled inputs: part number, part type, status, date
 * type, start date and end date. The status and date-type boxes get fixed option lists, and the
 * start date defaults to ClientUtil.getSixBeforeMonthFirstDay. getSearchResultUI returns a
 * grouped-by-part sales order list. That list reads the inputs by position and sends them, with
 * paging bounds, to the server's count and query calls.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;

@SuppressWarnings("serial")

public class SalesOrderHomePageReportPane extends
  HomePageMultiRowSearchPane {

  public SalesOrderHomePageReportPane() {
    // Labels and components must stay in the same order, because the result list reads each input
    // by its index, 0 to 5.
    super(new String[] {SalesUtil.getString("SalesOrderHomePageReportPane.Part"),
         SalesUtil.getString("SalesOrderHomePageReportPane.PartType"),
       SalesUtil.getString("SalesOrderHomePageReportPane.Status"),
           SalesUtil.getString("SalesOrderHomePageReportPane.DateType"),
     SalesUtil.getString("SalesOrderHomePageReportPane.DateFrom"),
     SalesUtil.getString("SalesOrderHomePageReportPane.To")
     },
        new JComponent [] {
            new PartNumberBrowsePane(),
            new PartTypeWithAllComboBox(),
      new GeneralStatusComboBox(
          new String[]{"ALL", "OPEN", "NOT REVIEWED", "CLOSED", "CANCELLED"}),
            new DateTypeComboBox(new String[]{"SHIP DATE", "SO DATE", "ARRIVAL DATE"}),
            new JDatePicker(ClientUtil.getSixBeforeMonthFirstDay()),
            new JDatePicker()
           },
        SalesUtil.getString("SalesOrderHomePageReportPane.2SearchPartsToSell"));
  }

  @Override
  public ClientUI getSearchResultUI() throws ServerActionException {

    SalesOrderGroupByPartListUI ui = new SalesOrderGroupByPartListUI() {
      // Each getValue index matches a component position. The casts expect Strings at 0 to 3 and
      // Dates at 4 and 5, so reordering the components causes a ClassCastException.
      private String getPartNumber() {
        return (String) this.getValue(0);
      }

      private String getPartType() {
        return (String) this.getValue(1);
      }

      private String getStatus() {
        return (String) this.getValue(2);
      }

      private String getDateType() {
        return (String) this.getValue(3);
      }

      private Date getFromDate() {
        return (Date) this.getValue(4);
      }

      private Date getToDate() {
        return (Date) this.getValue(5);
      }

      @Override
      public int getTotalCount() throws ServerActionException {
        // Besides counting, this pushes the dates, date type and status into the list's own fields
        // before asking the server.
        setFrom(getFromDate());
        setTo(getToDate());
        setDateType(getDateType());
        setStatus(getStatus());
        return SalesServerActionManager.getInstance()
            .getSalesOrderItemGroupByPartCount(getPartNumber(), getPartType(), getStatus(),
                getDateType(), getFromDate(), getToDate());
      }

      @Override
      public Collection queryFromServer(int firstResult, int maxRow)
          throws ServerActionException {
        // Uses the same six filters as getTotalCount, plus the paging bounds, so the rows match
        // the count.
        return SalesServerActionManager.getInstance()
            .findSalesOrderItemGroupByPart(getPartNumber(), getPartType(), getStatus(),
                getDateType(), getFromDate(), getToDate(), firstResult, maxRow);
      }

      @Override
      public String getHeaderTitle() {
        String title = SalesUtil.getString("SalesOrderHomePageReportPane.SalesOrder");

        // Each date part is added only when ClientUtil.isNullObject says the date is set. With
        // both dates set, the result is the base label, then a space, the from label and date,
        // then a space, the to label and date; no space separates a label from its date.
        if(!ClientUtil.isNullObject(getFromDate())) {
          title += " " + SalesUtil.getString("SalesOrderHomePageReportPane.DateFrom")
              + ClientUtil.getDateLocalString(getFromDate());
        }
        if(!ClientUtil.isNullObject(getToDate())) {
          title += " " + SalesUtil.getString("SalesOrderHomePageReportPane.To")
              + ClientUtil.getDateLocalString(getToDate());
        }

        return title;
      }
    };
    return ui;
  }
}
