/*
 * Shows customer on-time delivery rates for sales orders in one of two modes, chosen by the total
 * flag. In summary mode the list holds OntimeDeliveryRateListResult rows for the entered date
 * type, customer, date range and delay and advance day limits. Choosing a row opens a new
 * detail-mode pane filled with the same inputs and that row's id, then runs its search. In detail
 * mode the list shows that customer's sales order items read-only, with an info pane holding the
 * customer's rate, and the last-12-months chart action works. Both modes read the six search
 * inputs by position: date type, customer, from, to, days delayed, days advanced.
 */
package com.obriren.bb2.gui.pur.po.ontime;

import com.obriren.bb2.common.OntimeDeliveryRateListResult;
import com.obriren.bb2.common.OntimeDeliveryRateResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.so.SalesOrderItemActionManager;
import com.obriren.bb2.gui.sales.so.SalesOrderItemListUI;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;

import java.awt.Component;
import java.util.Collection;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import twaver.table.TTable;

public class SalesOrderHomePageDeliveryRatePane extends AbstractDeliveryRateHomePagePane {
	/**
	 * Selects the mode: true for the rate summary list, false for one customer's item list.
	 * getListUI, checkData and last12MonthsChartAction all read it, and the no-argument
	 * constructor picks true.
	 */
	boolean total = true;

	public SalesOrderHomePageDeliveryRatePane() {
		this(true);
	}

	public SalesOrderHomePageDeliveryRatePane(boolean total) {
		// The two strings are the date type choices that the getters read back from input 0.
		super(false, PurchasingUtil.getString("PurchaseOrderHomePageDeliveryRatePane.CustomerSearch"), new String[] { "ORIGINAL SHIP DATE", "SHIP DATE" });
		this.total = total;
	}

	@Override
	protected AbstractListUI getListUI() {
		if (total) {
			// Summary mode hides the chart button, and last12MonthsChartAction also does nothing
			// in this mode.
			this.btnLast12MonthsChart.setVisible(false);
			// Each getter reads a search input by position, in the same order showDetail fills
			// them: 0 date type, 1 customer, 2 from, 3 to, 4 days delayed, 5 days advanced.
			return new AbstractListUI(false) {
				final String getDateType() {
					return (String) getValue(0);
				}

				private String getAddressId() {
					return (String) getValue(1);
				}

				final Date getFrom() {
					return (Date) getValue(2);
				}

				final Date getTo() {
					return (Date) getValue(3);
				}

				final Integer getDelayDays() {
					// The day limits are held as text, and new Integer throws
					// NumberFormatException for text that is not a whole number, such as "" or
					// "3.5".
					return new Integer((String) getValue(4));
				}

				final Integer getBeforeDays() {
					return new Integer((String) getValue(5));
				}

				@Override
				public int getTotalCount() throws ServerActionException {
					// The count and the page query pass the same six inputs, so the pages add up
					// to this total.
					return SalesServerActionManager.getInstance().getCustomerOnTimeDeliveryRateCountByCustomerId(getAddressId(), getFrom(), getTo(), getDateType(), getDelayDays(), getBeforeDays());
				}

				@Override
				protected Class getVOClass() {
					return OntimeDeliveryRateListResult.class;
				}

				@Override
				public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
					return SalesServerActionManager.getInstance().findCustomerOnTimeDeliveryRateByCustomerId(getAddressId(), getFrom(), getTo(), getDateType(), getDelayDays(), getBeforeDays(), firstIndex, maxLength);
				}

				@Override
				public String getHeaderTitle() {
					return PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.CustomerTitle", getAddressId());
				}

				@Override
				protected TTable createTable() {
					return new OntimeDeliveryRateTable() {
						@Override
						protected void showDetail(String id) {
							// Builds the detail view for one row: a new pane in detail mode gets
							// this search's date type, range and day limits, with the row's id as
							// the customer.
							SalesOrderHomePageDeliveryRatePane pane = new SalesOrderHomePageDeliveryRatePane(false);
							((JComboBox) pane.getInputComponent(0)).setSelectedItem(getDateType());
							((AddressBrowserPickPane) pane.getInputComponent(1)).setText(id);
							((JDatePicker) pane.getInputComponent(2)).setSelectedDate(getFrom());
							((JDatePicker) pane.getInputComponent(3)).setSelectedDate(getTo());
							((JTextField) pane.getInputComponent(4)).setText(getDelayDays().toString());
							((JTextField) pane.getInputComponent(5)).setText(getBeforeDays().toString());

							// The search is fired only after all six inputs are set; firing it
							// earlier would search with inputs that are only partly filled.
							pane.getSearchButton().doClick();
						}
					};
				};
			};
		}
		else {

			// Detail mode lists the sales order items of the one customer whose input passed
			// checkData.
			return new SalesOrderItemListUI(false) {
				protected AbstractActionManager createActionManager() {
					// The item list is view-only here, because the action manager allows neither
					// adding nor updating.
					return new SalesOrderItemActionManager(this) {
						@Override
						protected boolean isAddable() {
							return false;
						}

						@Override
						protected boolean isUpdateable() {
							return false;
						}
					};
				};

				protected String getConfFileName() {
					return "SalesOrderByDate.xml";
				}

				public boolean checkInput() throws ServerActionException {
					// Validates the customer and day limits from the cached components at the same
					// positions the getters use. Only on success does it copy the customer and
					// date type into the pane's data object, so a failed check leaves the earlier
					// values in place.
					boolean result = SalesOrderHomePageDeliveryRatePane.this.checkData((AddressBrowserPickPane) getCacheComponent(1), (JTextField) getCacheComponent(4), (JTextField) getCacheComponent(5));
					if (result) {
						SalesOrderHomePageDeliveryRatePane.this.data.setAddressID(getAddressId());
						SalesOrderHomePageDeliveryRatePane.this.data.setDateType(getDateType());
					}
					return result;
				}

				private String getDateType() {
					return (String) getValue(0);
				}

				private String getAddressId() {
					return (String) getValue(1);
				}

				private Date getFrom() {
					return (Date) getValue(2);
				}

				private Date getTo() {
					return (Date) getValue(3);
				}

				private Integer getDelayDays() {
					return new Integer((String) getValue(4));
				}

				private Integer getBeforeDays() {
					return new Integer((String) getValue(5));
				}

				@Override
				public String getHeaderTitle() {
					return PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.CustomerTitle", getAddressId());
				}

				@Override
				public ListUIInfoPane getInfoPane() {
					return new AbstractDeliveryRateListUIInfoPane(false);
				}

				@Override
				public Object getInfoPaneData() throws ServerActionException {
					OnTimeRateUIData result = new OnTimeRateUIData();
					// The rate shown in the info pane uses the day limits. The item query and
					// count below filter only by customer, dates and date type.
					OntimeDeliveryRateResult vo = SalesServerActionManager.getInstance().getCustomerOnTimeDeliveryRate(getAddressId(), getFrom(), getTo(), getDateType(), getDelayDays(), getBeforeDays());
					result.setAddressID(getAddressId());
					result.setDateType(getDateType());
					result.setVo(vo);
					return result;
				}

				@Override
				protected boolean hasInfoPane() {
					return true;
				}

				@Override
				public int getTopMargin() {
					return 150;
				}

				public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
					return SalesServerActionManager.getInstance().findSalesOrderItemsByCustomerId(getAddressId(), getFrom(), getTo(), getDateType(), firstIndex, maxLength);
				}

				public int getTotalCount() throws ServerActionException {
					return SalesServerActionManager.getInstance().getSalesOrderItemsByCustomerIdCount(getAddressId(), getFrom(), getTo(), getDateType());
				}
			};
		}
	}

	/**
	 * In summary mode only the base checks run. In detail mode a customer id is required first and
	 * must exist as an address; the method returns false at the first check that fails.
	 */
	public boolean checkData(AddressBrowserPickPane txtAddressID, JTextField txtDaysDelayed, JTextField txtDaysAdvanced) {
		if (this.total) {
			return super.checkData(txtAddressID, txtDaysDelayed, txtDaysAdvanced);
		}
		if (ClientUtil.isNullString(SalesUtil.getString("SalesOrderHomePageByDateSearchPane.CustomerID"), txtAddressID.getTextField(), this)) {
			return false;
		}
		if (!CVAddressActionManager.isAddressExistent(this, txtAddressID.getTextField())) {
			return false;
		}
		return super.checkData(txtAddressID, txtDaysDelayed, txtDaysAdvanced);
	}

	protected void last12MonthsChartAction(Component parent, String addressID, String dateType) {
		// Only detail mode opens the chart, for the given customer and date type.
		if (!total) {
			OnTimeRateActionManager.showSOOnTimeRateChart(this, addressID, dateType);
		}
	}
}
