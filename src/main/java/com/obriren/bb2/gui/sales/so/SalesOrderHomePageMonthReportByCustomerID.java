/*
 * Builds a month-by-month sales order report per customer from four search inputs: a from month, a
 * to month, a status choice and a customer pick. getSearchResultUI checks the two months and then
 * returns a paged list UI whose count, page and sum queries all pass the same from, to, status and
 * customer values. The table gets two fixed columns plus one amount column per month in the range.
 * A totals pane below it shows a single summary row, built from a server-side sum map, under the
 * same month columns. checkInput rebuilds the table columns and the totals pane from the current
 * dates.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.MonthSoOrArByCustomerResult;
import com.obriren.bb2.common.YearMonthManager;
import com.obriren.bb2.gui.ClientConst;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DefaultListUITotalInfoPane;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.MonthSpinner;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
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

public class SalesOrderHomePageMonthReportByCustomerID extends HomePageMultiRowSearchPane {

	public SalesOrderHomePageMonthReportByCustomerID() {
		// The label array and the component array are matched by position, and getSearchResultUI
		// reads the two MonthSpinner inputs back as components 0 and 1. The status combo offers
		// ALL alongside the four specific statuses.
		super(
				new String[] {
                        SalesUtil.getString("SalesOrderHomePageMonthReportByCustomerID.MonthFrom"),
						SalesUtil.getString("SalesOrderHomePageMonthReportByCustomerID.To"),
						SalesUtil.getString("SalesOrderHomePageMonthReportByCustomerID.SOStatus"),
						SalesUtil.getString("SalesOrderHomePageMonthReportByCustomerID.CustomerID"),
						},
				new JComponent[] {
						new MonthSpinner(),
						new MonthSpinner(),
						new GeneralStatusComboBox(new String[] {"OPEN", "NOT REVIEWED", "CLOSED", "CANCELLED", "ALL"}),
						new AddressBrowserPickPane(),
						},
				SalesUtil.getString("SalesOrderHomePageMonthReportByCustomerID.SearchCustomerMonthStatReport"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		MonthSpinner dateFrom = (MonthSpinner) this.getInputComponent(0);
		MonthSpinner dateTo = (MonthSpinner) this.getInputComponent(1);
		final Date fromDate = dateFrom.getDate();
		final Date toDate = dateTo.getDate();
		// Each failed check shows a message, moves focus to the text field of the spinner at fault
		// and returns null, so no result UI is produced.
		if (fromDate == null) {
			ClientUtil.showMessage(this, SalesUtil.getString("SalesOrderHomePageMonthReportByCustomerID.FromMonthCannotbeempty"));
            ((JSpinner.DateEditor) dateFrom.getEditor()).getTextField().requestFocus();
			return null;
		}
		if (toDate == null) {
			ClientUtil.showMessage(this, SalesUtil.getString("SalesOrderHomePageMonthReportByCustomerID.ToMonthCannotbeempty"));
            ((JSpinner.DateEditor) dateTo.getEditor()).getTextField().requestFocus();
			return null;
		}
		// before is strict, so equal from and to months pass and give a one-month report.
		if (toDate.before(fromDate)) {
			ClientUtil.showMessage(this, SalesUtil.getString("SalesOrderHomePageMonthReportByCustomerID.ToMonthCannotbeearlierthanFrom"));
            ((JSpinner.DateEditor) dateTo.getEditor()).getTextField().requestFocus();
			return null;
		}
        // The getters below cast getValue by position, 0 and 1 as Date and 2 and 3 as String, and
        // every server query in this list takes its criteria through them.
        SOMonthStatListUI ui = new SOMonthStatListUI() {
			private Date getFromDate() {
				return (Date) this.getValue(0);
			}
			
			private Date getToDate() {
				return (Date) this.getValue(1);
			}
			
			private String getSoStatus() {
				return (String) this.getValue(2);
			}
			
			private String getCustomerId() {
				return (String) this.getValue(3);
			}

			@Override
			protected TTable createTable() {
				HyperElementTable table = new HyperElementTable();
				// createTable and checkInput both go through initTable with the same getters, so
				// the table's month columns come from the same range the queries use.
				initTable(table, getFromDate(), getToDate());
				return table;
			}

			@Override
			public boolean checkInput() throws ServerActionException {
				HyperElementTable table = (HyperElementTable) getTable();
				initTable(table, getFromDate(), getToDate());
                ((DefaultListUITotalInfoPane) infoPane).clear();
                infoPane = initInfoPane(getFromDate(), getToDate());
				return true;
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getMonthSOByCustomerCount(getFromDate(), getToDate(), getSoStatus(), getCustomerId());
			}

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findMonthSOByCustomer(getFromDate(), getToDate(), getSoStatus(), getCustomerId(), firstIndex, maxLength);
			}
			
			@Override
			public Object getInfoPaneData() throws ServerActionException {
				Map<String, BigDecimal> map = SalesServerActionManager.getInstance().getMonthSOByCustomerSum(getFromDate(), getToDate(), getSoStatus(), getCustomerId());
				MonthSoOrArByCustomerResult result = new MonthSoOrArByCustomerResult();
				// The totals row puts the localized Total label where a customer ID would go,
				// leaves the name blank and stores the sum map as its monthAmountMap, so the same
				// month columns read the totals.
				result.setCustomerId(SalesUtil.getString("SalesOrderHomePageMonthReportByCustomerID.Total"));
				result.setCustomerName("");
				result.setMonthAmountMap(map);
				return result;
			}

            @Override
            public ListUIInfoPane getInfoPane() {
                // Uses the fromDate and toDate captured when the search ran, not getFromDate and
                // getToDate.
                return initInfoPane(fromDate, toDate);
            }

            private ListUIInfoPane initInfoPane(final Date monthFrom, final Date monthTo) {
                return new DefaultListUITotalInfoPane(this) {
                    @Override
                    protected ArrayList<ElementAttribute> getAttribute() {
                        return initTableColumns(monthFrom, monthTo);
                    }

                    @Override
                    protected void setVO(Object data, HyperElementTable table) {
                        // Only a MonthSoOrArByCustomerResult replaces the content, and the data
                        // box is cleared first so the pane holds exactly one totals row; any other
                        // data is ignored.
                        if (data instanceof MonthSoOrArByCustomerResult) {
                            table.getDataBox().clear();
                            table.addElement(data);
                        }
                    }

                    @Override
                    protected ArrayList<Integer> getNoNeedRendererColumns() {
                        ArrayList<Integer> list = new ArrayList<Integer>();
                        // Column 0 is the customer ID column, which in the totals row holds the
                        // Total label rather than a customer.
                        list.add(Integer.valueOf(0));
                        return list;
                    }
                };
            }

			final ArrayList<ElementAttribute> initTableColumns(Date monthFrom, Date monthTo) {
				ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();

				final String prefix = "bb2.";
				
				att.add(HyperElementTable.createClientProperty(prefix + "customerId", StringUtil.removeLastColon(SalesUtil.getString("SalesOrderHomePageMonthReportByCustomerID.CustomerID")), false, new CVAddressRenderer()));
				att.add(HyperElementTable.createClientProperty(prefix + "customerName", SalesUtil.getString("SalesOrderHomePageMonthReportByCustomerID.Name"), false));
				// With either date null only the customer ID and name columns are returned;
				// otherwise one column is added per month string from YearMonthManager, in the
				// set's iteration order.
				if (monthFrom != null && monthTo != null) {
					Set<String> months = YearMonthManager.getYearMonths(monthFrom, monthTo);
					Iterator<String> it = months.iterator();
					while (it.hasNext()) {
						String month = it.next();
						
						att.add(createMonthColumn(month));
					}
				} else {
					return att;
				}

				return att;
			}
			
			private void initTable(HyperElementTable table, Date monthFrom, Date monthTo) {
				ArrayList<ElementAttribute> att = initTableColumns(monthFrom, monthTo);
				
				// Columns are registered for BB2Node elements first, then the model is reset and
				// the extend columns are set up.
				table.registerElementClassAttributes(BB2Node.class, att);
				table.getTableModel().reset();
				table.initExtendColumn();
				table.setEditable(true);
			}
			
			private ElementAttribute createMonthColumn(String month) {
				final String  YEAR_MARKER = CompanySettingsUtil.getString("AbstractBarChart.YEAR");
				final String MONTH_MARKER = CompanySettingsUtil.getString("AbstractBarChart.MONTH");
				Date date = YearMonthManager.getMonthFirstDate(month);
				String monthDisplayName = "";
				// The Chinese locale builds a pattern with the localized year and month markers
				// quoted as literal text after the four-digit year and the two-digit month; any
				// other locale shows an abbreviated month name followed by the four-digit year.
				if (ClientConst.CHINESE.equals(ClientContext.getLocale())) {
					monthDisplayName = new SimpleDateFormat("yyyy'"+ YEAR_MARKER + "'MM'" + MONTH_MARKER + "'").format(date);
				} else {
					monthDisplayName = new SimpleDateFormat("MMM yyyy").format(date);
				}

				// Each month column is bound to bb2.monthAmountMap@ plus the month string, so that
				// string has to match the keys found in each row's monthAmountMap and in the
				// totals sum map.
				ElementAttribute	attr = HyperElementTable.createClientProperty("bb2.monthAmountMap@"+month, monthDisplayName, false, new NumberwithTwoRenderer());
				
				attr.setExtraWidthAssignable(false);

				return attr;
			}
		};

		return ui;
	}
}
