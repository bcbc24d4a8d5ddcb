/*
 * Shows vendor on-time delivery rates for work orders in two modes, chosen by the total flag. In
 * summary mode the list holds OntimeDeliveryRateListResult rows for the entered vendor, date range
 * and delay and advance day limits. Choosing a row opens a new detail-mode pane filled with the
 * same inputs and that row's id, then runs its search. In detail mode the list shows that vendor's
 * work order items read-only, with an info pane holding the vendor's rate, and the chart action
 * works. There is no date type, so five inputs are read by position: vendor, from, to, days
 * delayed, days advanced.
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
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.wo.WorkOrderUtil;
import com.obriren.bb2.gui.wo.workorder.WorkOrderItemActionManager;
import com.obriren.bb2.gui.wo.workorder.WorkOrderItemListUI;

import java.awt.Component;
import java.util.Collection;
import java.util.Date;

import javax.swing.JTextField;

import twaver.table.TTable;

public class WorkOrderOrderHomePageDeliveryRatePane extends AbstractDeliveryRateHomePagePane {
	/**
	 * The field has no initializer, but both constructors set it; the no-argument constructor
	 * picks summary mode.
	 */
	boolean total;

	public WorkOrderOrderHomePageDeliveryRatePane() {
		this(true);
	}

	public WorkOrderOrderHomePageDeliveryRatePane(boolean total) {
		// No date type choices are passed, so the getters read the vendor at input 0 instead of
		// input 1 as in the sales order pane.
		super(true, WorkOrderUtil.getString("WorkOrderHomePageDeliveryRatePane.VendorSearch"), null);
		this.total = total;
	}

	@Override
	protected AbstractListUI getListUI() {
		if (total) {
			// Summary mode hides the chart button, and last12MonthsChartAction also ignores this
			// mode.
			this.btnLast12MonthsChart.setVisible(false);
			// The getters read inputs by position in the order showDetail fills them: 0 vendor, 1
			// from, 2 to, 3 days delayed, 4 days advanced.
			return new AbstractListUI() {
				private String getAddressId() {
					return (String) getValue(0);
				}

				final Date getFrom() {
					return (Date) getValue(1);
				}

				final Date getTo() {
					return (Date) getValue(2);
				}

				final Integer getDelayDays() {
					// new Integer throws NumberFormatException when the day limit text is not a
					// whole number, for example "" or "2.5".
					return new Integer((String) getValue(3));
				}

				final Integer getBeforeDays() {
					return new Integer((String) getValue(4));
				}

				@Override
				public int getTotalCount() throws ServerActionException {
					// The count and the page query pass the same five inputs, so the pages add up
					// to this total.
					return WorkOrderServerActionManager.getInstance().getVendorOnTimeDeliveryRateCountByVendorId(getAddressId(), getFrom(), getTo(), getDelayDays(), getBeforeDays());
				}

				@Override
				protected Class getVOClass() {
					return OntimeDeliveryRateListResult.class;
				}

				@Override
				public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
					return WorkOrderServerActionManager.getInstance().findVendorOnTimeDeliveryRateByVendorId(getAddressId(), getFrom(), getTo(), getDelayDays(), getBeforeDays(), firstIndex, maxLength);
				}

				@Override
				public String getHeaderTitle() {
					return PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.VendorTitle", getAddressId());
				}

				@Override
				protected TTable createTable() {
					return new OntimeDeliveryRateTable() {
						@Override
						protected void showDetail(String id) {
							// Builds the detail view for one row: a new pane in detail mode gets
							// this search's range and day limits, with the row's id as the vendor.
							WorkOrderOrderHomePageDeliveryRatePane pane = new WorkOrderOrderHomePageDeliveryRatePane(false);
							((AddressBrowserPickPane) pane.getInputComponent(0)).setText(id);
							((JDatePicker) pane.getInputComponent(1)).setSelectedDate(getFrom());
							((JDatePicker) pane.getInputComponent(2)).setSelectedDate(getTo());
							((JTextField) pane.getInputComponent(3)).setText(getDelayDays().toString());
							((JTextField) pane.getInputComponent(4)).setText(getBeforeDays().toString());

							// The search is fired only after all five inputs are set, so it runs
							// with the complete criteria.
							pane.getSearchButton().doClick();
						}
					};
				};
			};
		}
		else {

			// Detail mode lists the work order items of the one vendor whose input passed
			// checkData.
			return new WorkOrderItemListUI(false) {
				protected AbstractActionManager createActionManager() {
					// The item list is view-only here, because the action manager allows neither
					// adding nor updating.
					return new WorkOrderItemActionManager(this) {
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

				public boolean checkInput() throws ServerActionException {
					// Validates the vendor and day limits from the cached components at the
					// getters' positions. Only on success is the vendor id recorded in the pane's
					// data object; no date type is stored because this pane has none.
					boolean result = WorkOrderOrderHomePageDeliveryRatePane.this.checkData((AddressBrowserPickPane) getCacheComponent(0), (JTextField) getCacheComponent(3), (JTextField) getCacheComponent(4));
					if (result) {
						WorkOrderOrderHomePageDeliveryRatePane.this.data.setAddressID(getVendorId());
					}
					return result;
				}

				private String getVendorId() {
					return (String) getValue(0);
				}

				private Date getFrom() {
					return (Date) getValue(1);
				}

				private Date getTo() {
					return (Date) getValue(2);
				}

				private Integer getDelayDays() {
					return new Integer((String) getValue(3));
				}

				private Integer getBeforeDays() {
					return new Integer((String) getValue(4));
				}

				@Override
				public String getHeaderTitle() {
					return PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.VendorTitle", getVendorId());
				}

				@Override
				public ListUIInfoPane getInfoPane() {
					return new AbstractDeliveryRateListUIInfoPane(true);
				}

				@Override
				public Object getInfoPaneData() throws ServerActionException {
					OnTimeRateUIData result = new OnTimeRateUIData();
					// The info pane rate uses the day limits, and unlike the sales order pane no
					// date type is set on the result.
					OntimeDeliveryRateResult vo = WorkOrderServerActionManager.getInstance().getVendorOnTimeDeliveryRate(getVendorId(), getFrom(), getTo(), getDelayDays(), getBeforeDays());
					result.setAddressID(getVendorId());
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

				protected TTable createTable() {
					// The table comes from initTableByDate rather than from a configuration file
					// name as in the sales order pane.
					return initTableByDate();
				};

				public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
					// Items are filtered only by vendor and date range; the day limits affect only
					// the info pane rate.
					return WorkOrderServerActionManager.getInstance().findWorkOrderItemByVendorId(getVendorId(), getFrom(), getTo(), firstIndex, maxLength);
				}

				public int getTotalCount() throws ServerActionException {
					return WorkOrderServerActionManager.getInstance().getWorkOrderItemByVendorIdCount(getVendorId(), getFrom(), getTo());
				}
			};
		}
	}

	/**
	 * In summary mode only the base checks run. In detail mode a vendor id is required and must
	 * exist as an address before the base checks; the method returns false at the first check that
	 * fails.
	 */
	public boolean checkData(AddressBrowserPickPane txtAddressID, JTextField txtDaysDelayed, JTextField txtDaysAdvanced) {
		if (this.total) {
			return super.checkData(txtAddressID, txtDaysDelayed, txtDaysAdvanced);
		}
		if (ClientUtil.isNullString(PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.VendorID"), txtAddressID.getTextField(), this)) {
			return false;
		}
		if (!CVAddressActionManager.isAddressExistent(this, txtAddressID.getTextField())) {
			return false;
		}
		return super.checkData(txtAddressID, txtDaysDelayed, txtDaysAdvanced);
	}

	protected void last12MonthsChartAction(Component parent, String addressID, String dateType) {
		// Only detail mode opens the chart, for the vendor alone; dateType is not passed on
		// because work orders have no date type.
		if (!total) {
			OnTimeRateActionManager.showWOOnTimeRateChart(this, addressID);
		}
	}
}
