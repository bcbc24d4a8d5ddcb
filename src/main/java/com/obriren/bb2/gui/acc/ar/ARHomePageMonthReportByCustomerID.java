/*
 * Builds a home-page search form with a from-month, a to-month, an A.R. status and a customer
 * pick, and turns a valid search into a paged list of customers with one amount column per month.
 * The search method first checks the two months. It then returns an anonymous list UI whose
 * columns, total pane, count query and page query all use the same four values. Each later search
 * rebuilds the table columns and the total pane from the current month range in checkInput. The
 * total row comes from a separate sum query and is shown in a one-row table.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.MonthSoOrArByCustomerResult;
import com.obriren.bb2.common.YearMonthManager;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DefaultListUITotalInfoPane;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.MonthSpinner;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JSpinner;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * A.R. summary report by month for selected customers.
 *
 */
public class ARHomePageMonthReportByCustomerID extends HomePageMultiRowSearchPane {

  public ARHomePageMonthReportByCustomerID() {
    // Labels and inputs pair up by position, and the result UI reads values 0 to 3 with casts that
    // match this order: from-month, to-month, status, customer.
    super(
            new String[] {
                    AccountingUtil.getString("ARhomePageMonthReportByCustomerID.MonthFrom"),
                    AccountingUtil.getString("ARhomePageMonthReportByCustomerID.To"),
                    AccountingUtil.getString("ARhomePageMonthReportByCustomerID.ARStatus"),
                    AccountingUtil.getString("ARhomePageMonthReportByCustomerID.CustomerID")
            },
            new JComponent[] {
                    new MonthSpinner(),
                    new MonthSpinner(),
                    new GeneralStatusComboBox(new String[] {"OPEN", "CLOSED", "ALL"}),
                    new AddressBrowserPickPane()
            },
            AccountingUtil.getString("ARhomePageMonthReportByCustomerID.SearchCustomerMonthStatReport"));
  }

  @Override
  public ClientUI getSearchResultUI() throws ServerActionException {
    final MonthSpinner dateFrom = (MonthSpinner) getInputComponent(0);
    final MonthSpinner dateTo = (MonthSpinner) getInputComponent(1);

    Date fromDate = dateFrom.getDate();
    Date toDate = dateTo.getDate();
    // A missing month shows a message, puts focus in that spinner's text field and returns null
    // instead of a result UI; the to-month is checked the same way.
    if (fromDate==null) {
      ClientUtil.showMessage(this, AccountingUtil.getString("ARhomePageMonthReportByCustomerID.FromMonthCannotbeempty"));
      ((JSpinner.DateEditor) dateFrom.getEditor()).getTextField().requestFocus();
      return null;
    };
    if (toDate==null) {
      ClientUtil.showMessage(this, AccountingUtil.getString("ARhomePageMonthReportByCustomerID.ToMonthCannotbeempty"));
      ((JSpinner.DateEditor) dateTo.getEditor()).getTextField().requestFocus();
      return null;
    };

    // Only a strictly earlier to-month is rejected, so the same month in both spinners is
    // accepted.
    if (toDate.before(fromDate)) {
      ClientUtil.showMessage(this, AccountingUtil.getString("ARhomePageMonthReportByCustomerID.ToMonthCannotbeearlierthanFrom"));
      ((JSpinner.DateEditor) dateTo.getEditor()).getTextField().requestFocus();
      return null;
    };

    ARMonthStatListUI ui = new ARMonthStatListUI() {
      // Values are read by position and cast to the types of the constructor's inputs: two dates,
      // a status string and a customer id string.
      private Date getFromDate() { return (Date) getValue(0); }
      private Date getToDate() { return (Date) getValue(1); }
      private String getArStatus() { return (String) getValue(2); }
      private String getCustomerId() { return (String) getValue(3); }

      @Override
      protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        initTable(table, getFromDate(), getToDate());
        return table;
      }
      @Override
      public boolean checkInput() throws ServerActionException {
        // init table with dates
        HyperElementTable table = (HyperElementTable) getTable();
        // Re-registering the columns here keeps the month columns in step with a changed range,
        // and the old total pane is cleared before a new one is built for the same range.
        initTable(table, getFromDate(), getToDate());
        // init info pane with dates
        ((DefaultListUITotalInfoPane) infoPane).clear();
        infoPane = initInfoPane(getFromDate(), getToDate());
        // save status
        setStatus(getArStatus());
        return true;
      }

      @Override
      public int getTotalCount() throws ServerActionException {
        return AccountingServerActionManager.getInstance().getMonthARByCustomerCount(getFromDate(), getToDate(),
                getArStatus(), getCustomerId());
      }
      @Override
      public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return AccountingServerActionManager.getInstance().findMonthARByCustomer(getFromDate(), getToDate(),
                getArStatus(), getCustomerId(), firstIndex, maxLength);
      }

      @Override
      public ListUIInfoPane getInfoPane() {
        // Unlike the other methods, this uses the dates captured when the search was validated,
        // not the current input values.
        return initInfoPane(fromDate, toDate);
      }
      private ListUIInfoPane initInfoPane(final Date monthFrom, final Date monthTo) {
        return new DefaultListUITotalInfoPane(this) {
          @Override
          protected ArrayList<ElementAttribute> getAttribute() {
            return initTableColumns(monthFrom, monthTo);
          }
          @Override
          protected ArrayList<Integer> getNoNeedRendererColumns() {
            // Column 0, the customer id, is listed as needing no renderer from the pane.
            ArrayList<Integer> list = new ArrayList<Integer>();
            list.add(0);
            return list;
          }
          @Override
          protected void setVO(Object data, HyperElementTable table) {
            // The pane holds one row: each total object replaces whatever row was there, and other
            // data types are ignored.
            if (data instanceof MonthSoOrArByCustomerResult) {
              table.getDataBox().clear();
              table.addElement(data);
            }
          }
        };
      }
      @Override
      public Object getInfoPaneData() throws ServerActionException {
        // The total row reuses the result type: the customer id cell carries the localised Total
        // label, the name is blank, and the map holds per-month sums for the same filters as the
        // list.
        Map<String, BigDecimal> map = AccountingServerActionManager.getInstance().
            getMonthARByCustomerSum(getFromDate(), getToDate(), getArStatus(), getCustomerId());
        MonthSoOrArByCustomerResult result = new MonthSoOrArByCustomerResult();
        result.setCustomerId(AccountingUtil.getString("ARhomePageMonthReportByCustomerID.Total"));
        result.setCustomerName("");
        result.setMonthAmountMap(map);
        return result;
      }

      final ArrayList<ElementAttribute> initTableColumns(Date monthFrom, Date monthTo) {
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";
        // customer id
        att.add(HyperElementTable.createClientProperty(
            prefix+"customerId",
            StringUtil.removeLastColon(
                AccountingUtil.getString("ARhomePageMonthReportByCustomerID.CustomerID")),
            false,
            new CVAddressRenderer()));
        // name
        att.add(HyperElementTable.createClientProperty(
            prefix+"customerName", AccountingUtil.getString("ARhomePageMonthReportByCustomerID.Name"), false));
        // monthly amount columns
        if (monthFrom==null || monthTo==null)
          return att;
        // With a null date only the two fixed columns exist; otherwise each month key adds one
        // column in the set's iteration order, so three keys give five columns, with indices 2 to
        // 4 holding amounts.
        Set<String> months = YearMonthManager.getYearMonths(monthFrom, monthTo);
        for (Iterator<String> it = months.iterator(); it.hasNext(); ) {
          String month = it.next();
          att.add(createMonthColumn(month));
        }
        return att;
      }
      private void initTable(HyperElementTable table, Date monthFrom, Date monthTo) {
        ArrayList<ElementAttribute> att = initTableColumns(monthFrom, monthTo);
        // Attributes are registered for BB2Node elements and the model is reset, so the new column
        // set replaces the old one before the columns are counted.
        table.registerElementClassAttributes(com.obriren.bb2.gui.base.BB2Node.class, att);
        table.getTableModel().reset();
        table.initExtendColumn();
        // Every column from index 2 on is a month amount and cannot be sorted; the two fixed
        // columns sort by the mapped field paths instead of their display properties.
        final int count = table.getColumnCount();
        // disable sort for amounts
        for (int i=2; i<count; i++)
          table.getColumnByIndex(i).setSortable(false);
        // special sorting to use HQL fields
        table.getSortByColumn().put(table.getColumnByIndex(0), "so.customerId");
        table.getSortByColumn().put(table.getColumnByIndex(1), "customer.name");

        table.setEditable(true);
      }
      private ElementAttribute createMonthColumn(String month) {
        Date date = YearMonthManager.getMonthFirstDate(month);
        String monthDisplayName = new SimpleDateFormat("MMMyy").format(date);
        // The property bb2.monthAmountMap@ plus the month key makes each cell read that month's
        // entry from the row's amount map; the header is the month's first day formatted as
        // abbreviated month and two-digit year in the default locale.
        ElementAttribute attr =
            HyperElementTable.createClientProperty("bb2.monthAmountMap@"+month, monthDisplayName, false,
                new ARMonthStatListUI.ARMonthStatAmountRenderer());
        attr.setExtraWidthAssignable(false);
        return attr;
      }
    };

    return ui;
  }

}
