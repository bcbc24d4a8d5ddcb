/*
 * Shows vendor on-time delivery rates in two modes, chosen by the total flag. Total mode pages
 * through one rate row per vendor, filtered by date type, vendor, date range and delayed/advanced
 * day limits. Clicking a row's detail link builds a second pane in item mode, copies those inputs
 * into it and clicks its search button. Item mode lists that vendor's purchase order items,
 * requires an existing vendor ID, fills an info pane with the overall rate, and is the only mode
 * where the twelve-month chart action does anything.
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
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderItemActionManager;
import com.obriren.bb2.gui.pur.po.PurchaseOrderItemListUI;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;

import java.awt.Component;
import java.util.Collection;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import jxl.write.WritableSheet;
import twaver.table.TTable;

public class PurchaseOrderHomePageDeliveryRatePane extends AbstractDeliveryRateHomePagePane {
	
	/**
	 * While the superclass constructor runs, this field still holds Java's default false; the
	 * initializer and the constructor body assign it only after that constructor returns.
	 */
	boolean total = true;	
		
	public PurchaseOrderHomePageDeliveryRatePane() {
		this(true);
	}
	
	public PurchaseOrderHomePageDeliveryRatePane(boolean total) {
		// The date-type array handed to the base pane lists "ARRIVAL DATE" first, the reverse of
		// the order POOnTimeRateChart uses.
		super(true, PurchasingUtil.getString("PurchaseOrderHomePageDeliveryRatePane.VendorSearch"),new String[] {"ARRIVAL DATE","ORIGINAL ARRIVAL DATE"});
		this.total = total;
	}

	protected AbstractListUI getListUI() {
		if (total) {
			// The chart button is hidden in total mode, and last12MonthsChartAction also ignores
			// calls there.
			btnLast12MonthsChart.setVisible(false);
			return new AbstractListUI(false) {
				
				// Inputs are read by position: 0 date type, 1 vendor ID, 2 from date, 3 to date, 4
				// delayed days, 5 advanced days. showDetail writes to the same positions.
				final String getDateType() {
					return (String) getValue(0);
				}
				
				private String getVendorId() {
					return (String) getValue(1);
				}
				
				final Date getFrom() {
					return (Date) getValue(2);
				}
				
				final Date getTo() {
					return (Date) getValue(3);
				}
				
				final Integer getDelayDays() {
					// The day inputs are text, so an empty or non-numeric entry makes new Integer
					// throw NumberFormatException. The same applies at position 5.
					return new Integer((String) getValue(4));
				}
				
				final Integer getBeforeDays() {
					return new Integer((String) getValue(5));
				}
	 			
				@Override
				public int getTotalCount() throws ServerActionException {
					// The count query and the page query take the same six filters, so the pages
					// match the total that is reported.
					return PurchasingServerActionManager.getInstance().getVendorOnTimeDeliveryRateCountByVendorId(getVendorId(), getFrom(), getTo(),getDateType(), getDelayDays(), getBeforeDays());
				}
	
				@Override
				protected Class getVOClass() {
					return OntimeDeliveryRateListResult.class;
				}
	
				@Override
				public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
					return PurchasingServerActionManager.getInstance().findVendorOnTimeDeliveryRateByVendorId(getVendorId(), getFrom(), getTo(),getDateType(), getDelayDays(), getBeforeDays(), firstIndex, maxLength);
				}
	
				@Override
				public String getHeaderTitle() {
					return PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.VendorTitle", getVendorId());
				}
				
				@Override
				protected TTable createTable() {
					return new OntimeDeliveryRateTable() {
						protected void showDetail(String id) {
							// The detail pane is created with total false, so it lists the
							// purchase order items of the clicked vendor. The clicked row's ID
							// replaces the vendor filter, and the other five inputs are copied
							// from this list.
							PurchaseOrderHomePageDeliveryRatePane pane = new PurchaseOrderHomePageDeliveryRatePane(false);
							
							((JComboBox)pane.getInputComponent(0)).setSelectedItem(getDateType());
							((AddressBrowserPickPane)pane.getInputComponent(1)).setText(id);
							((JDatePicker)pane.getInputComponent(2)).setSelectedDate(getFrom());
							((JDatePicker)pane.getInputComponent(3)).setSelectedDate(getTo());
							((JTextField)pane.getInputComponent(4)).setText(getDelayDays().toString());
							((JTextField)pane.getInputComponent(5)).setText(getBeforeDays().toString());
							
							// doClick fires the search button's listeners, so the new pane
							// searches with the copied inputs without any user input.
							pane.getSearchButton().doClick();
						}
					};
				}
			};
		} else {
			// Item mode reuses the purchase order item list, and the action manager below turns
			// off adding and updating.
			return new PurchaseOrderItemListUI(false, false) {
	
				@Override
				public boolean checkInput() throws ServerActionException {
					
					// Validation goes through the outer pane's checkData with the cached
					// components at positions 1, 4 and 5. Because total is false in this mode, the
					// vendor ID must also be non-blank and refer to an existing address.
					boolean result = PurchaseOrderHomePageDeliveryRatePane.this.checkData((AddressBrowserPickPane) getCacheComponent(1), (JTextField) getCacheComponent(4), (JTextField) getCacheComponent(5));
					
					if (result) {
						// Only after a successful check are the vendor ID and date type written to
						// the outer pane's shared data object.
						PurchaseOrderHomePageDeliveryRatePane.this.data.setAddressID(getVendorId());
						PurchaseOrderHomePageDeliveryRatePane.this.data.setDateType(getDateType());
					}
					
					return result;
				}
	
				@Override
				protected AbstractActionManager createActionManager() {
					return new PurchaseOrderItemActionManager(this) {
						protected boolean isAddable() {
							return false;
						}
						protected boolean isUpdateable() {
							return false;
						}
					};
				}
				
				@Override
				protected String getConfFileName() {
					return "PurchaseOrderOnTimeDeliveryRate.xml";
				}
	
				private String getDateType() {
					return (String) getValue(0);
				}
				private String getVendorId() {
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
				public int getTotalCount() throws ServerActionException {
					// Item counting and paging filter by vendor, date range and date type but not
					// by the day limits, which only reach the rate query in getInfoPaneData.
					return PurchasingServerActionManager.getInstance().getVendorPurchaseOrderItemCount(getVendorId(), getFrom(), getTo(),getDateType());
				}
	
				@Override
				public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
					return PurchasingServerActionManager.getInstance().findVendorPurchaseOrderItems(getVendorId(), getFrom(), getTo(),getDateType(), firstIndex, maxLength);
				}
	
				@Override
				public String getHeaderTitle() {
					return PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.VendorTitle", getVendorId());
				}
	
				@Override
				public PrintPageEvents getPageEvent() throws Exception {
					// Printing uses the outer pane's page event, built from this list's header
					// title and total data.
					return PurchaseOrderHomePageDeliveryRatePane.this.getPageEvent(getHeaderTitle(), getPrintTotalData());
				}
				
				@Override
				public ListUIInfoPane getInfoPane() {
					return new AbstractDeliveryRateListUIInfoPane(true);
				}
				
				@Override
				public Object getInfoPaneData() throws ServerActionException {
					OnTimeRateUIData result = new OnTimeRateUIData();
					
					// One server call returns the vendor's overall rate under all six filters. It
					// is packed with the vendor ID and date type into the OnTimeRateUIData shown
					// in the info pane.
					OntimeDeliveryRateResult vo = PurchasingServerActionManager.getInstance().getVendorOnTimeDeliveryRate(getVendorId(), getFrom(), getTo(),getDateType(), getDelayDays(), getBeforeDays());
					result.setAddressID(getVendorId());
					result.setDateType(getDateType());
					result.setVo(vo);
					
					return result;
				}
				
				@Override
				protected boolean hasInfoPane() {
					return true;
				}
				
				public int getTopMargin() {
					return 150;
				}
				
				@Override
				public int printTotalXLS(int currentRow, WritableSheet sheet,
						Object data, PrintJobSwingWorker worker) throws Exception {
					// The XLS total section is written by the outer pane's printTotalXLS, which
					// returns the row index it reports back to the caller.
					return PurchaseOrderHomePageDeliveryRatePane.this.printTotalXLS(currentRow, sheet, data, worker);
				}
			};
		}
	}

	/**
	 * In total mode only the base checks apply. In item mode the vendor ID must first be non-blank
	 * and must name an existing address; each failing check returns false before the base checks
	 * run.
	 */
	public boolean checkData(AddressBrowserPickPane txtAddressID,
			JTextField txtDaysDelayed, JTextField txtDaysAdvanced) {
		
		if (total) {
			return super.checkData(txtAddressID,txtDaysDelayed,txtDaysAdvanced);
		}
		
		if (ClientUtil.isNullString(PurchasingUtil
				.getString("PurchaseOrderHomePageByDateSearchPane.VendorID"),
				txtAddressID.getTextField(), this)) {
			return false;
		}

		if (!CVAddressActionManager.isAddressExistent(this, txtAddressID.getTextField())){
			return false;
		}

		return super.checkData(txtAddressID, txtDaysDelayed, txtDaysAdvanced);
	}
	
	protected void last12MonthsChartAction(final Component parent,
			final String addressID,String dateType) {
		// Does nothing in total mode, in line with the hidden chart button. In item mode the chart
		// opens with the date type passed in, not the purchase order default.
		if (!total) {
			OnTimeRateActionManager.showPOOnTimeRateChart(parent, addressID,dateType);
		}			
	}
}
