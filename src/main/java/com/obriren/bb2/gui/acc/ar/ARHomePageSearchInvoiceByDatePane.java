/*
 * Invoice search pane with five rows: customer ID, from date, to date, include-credit-memo flag
 * and status. An optional constructor pre-fills the customer, dates and status. A search builds an
 * ARInvoiceListUI whose count, page and total queries each read the five values by position and
 * pass them to the accounting server. The second query argument is always false. The list shows an
 * ARInvoiceByDateListUIInfoPane for totals.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.YesNoComboBox;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;

public class ARHomePageSearchInvoiceByDatePane extends HomePageMultiRowSearchPane {
	public ARHomePageSearchInvoiceByDatePane() {
		// Nulls leave every input at its default: the month's first day, an empty to date, and the
		// boxes' initial items.
		this(null, null, null, null);
	}

	/**
	 * Each non-null argument overrides the matching input after the components are built. The
	 * include-CM box has no parameter and keeps its default.
	 */
	public ARHomePageSearchInvoiceByDatePane(String customerId, Date from, Date to, String status) {
		super(
				new String[] {
						AccountingUtil.getString("ARHomePageByDateSearchPane.CustomerID"),
						AccountingUtil.getString("ARHomePageByDateSearchPane.From"),
						AccountingUtil.getString("ARHomePageByDateSearchPane.To"),
						AccountingUtil.getString("ARHomePageByDateSearchPane.IncludeCM"),
						AccountingUtil.getString("ARHomePageByDateSearchPane.Status") },
				new JComponent[] {
						new AddressBrowserPickPane(),
						new JDatePicker(ClientUtil.getMonthFirstDay()),
						new JDatePicker(),
						new YesNoComboBox(),
						new GeneralStatusComboBox(new String[] { "OPEN",
								"CLOSED", "ALL" }) },
				AccountingUtil.getString("ARHomePageSearchInvoiceByDatePane.2SearchInvoiceByDate")); //Search Invoices by Date
		if (customerId != null) {
			((AddressBrowserPickPane) getInputComponent(0)).setText(customerId);
		}
		if (from != null) {
			((JDatePicker) getInputComponent(1)).setSelectedDate(from);
		}
		if (to != null) {
			((JDatePicker) getInputComponent(2)).setSelectedDate(to);
		}
		if (status != null) {
			((GeneralStatusComboBox) getInputComponent(4)).setSelectedItem(status);
		}
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The getters call getValue at the moment each query runs, not once at search time. The
		// indices line up with the row order declared in the constructor.
		ARInvoiceListUI ui = new ARInvoiceListUI() {
			private String getCustomerId() {
				return (String) getValue(0);
			}

			private Date getFromDate() {
				return (Date) getValue(1);
			}

			private Date getToDate() {
				return (Date) getValue(2);
			}

			private boolean isIncludeCM() {
				// Unboxing fails with NullPointerException if the value at index 3 is null.
				return ((Boolean) getValue(3)).booleanValue();
			}
			 private String getStatus() {
				 return (String)getValue(4);
			 }

			public int getTotalCount() throws ServerActionException {
				// The count, page and total queries pass the same arguments, so the row count, the
				// rows and the totals describe one result set.
				return AccountingServerActionManager.getInstance().getARsCountByDate(getCustomerId(), false, isIncludeCM(),
						getFromDate(), getToDate(), getStatus());
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findARsByDate(getCustomerId(), false, isIncludeCM(),
						getFromDate(), getToDate(), getStatus(), firstIndex, maxLength);
			}

			public Object getInfoPaneData() throws ServerActionException {
				return AccountingServerActionManager.getInstance().findARsTotalMoneyByDate(getCustomerId(), false, isIncludeCM(),
						getFromDate(), getToDate(),getStatus());
			}
			
			 protected boolean hasInfoPane()
			    {
			        return true;
			    }

			    public ListUIInfoPane getInfoPane()
			    {
			        return new ARInvoiceByDateListUIInfoPane();
			    }
			    
			    public String getHeaderTitle() {
			    	return super.getHeaderTitle();
			    }
		};
		return ui;
	}
}
