/*
 * A home-page search pane for sales-order ship dates across all orders. Its five labelled inputs
 * are SO number, customer, part, a from-date that defaults to the first day of the month, and a
 * to-date. getSearchResultUI returns a paged list whose count and query read those inputs by
 * position.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class SalseOrderHomePageAllShipDateSearchPane extends HomePageMultiRowSearchPane {

	public SalseOrderHomePageAllShipDateSearchPane() {
		// Labels and components are paired by position, and indexes 0 to 4 here are the ones the
		// getters below read through getValue.
		super(new String[] { WareHouseUtil.getString("SalseOrderHomePageAllShipDateSearchPane.SO"),
		        WareHouseUtil.getString("SalseOrderHomePageAllShipDateSearchPane.CustomerID"),
		        WareHouseUtil.getString("SalseOrderHomePageAllShipDateSearchPane.Part"),
		        WareHouseUtil.getString("SalseOrderHomePageAllShipDateSearchPane.FromDate"),
		        WareHouseUtil.getString("SalseOrderHomePageAllShipDateSearchPane.ToDate") }, new JComponent[] {
		        new JTextField(), new AddressBrowserPickPane(), new PartNumberBrowsePane(), new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker() },
		        WareHouseUtil.getString("SalseOrderHomePageAllShipDateSearchPane.2SearchAllSOShipDate"));

	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The getters read the inputs each time a count or page is requested, not once when the
		// list is created.
		SalesOrderShipDateListUI ui = new SalesOrderShipDateListUI() {

			private String getSoNumber() {
				return (String) getValue(0);
			}

			private String getCustomerID() {
				return (String) getValue(1);
			}

			private String getPartNumber() {
				return (String) getValue(2);
			}

			 private Date getFromDate(){
					return (Date)getValue(3);
			 }

			 private Date getToDate(){
					return (Date)getValue(4);
			 }



			// Uses the same five filters as queryFromServer, so the total matches the rows that
			// can be paged through.
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getSalesOrderShipDateListResultsCountByDate(getSoNumber(), getCustomerID(),
				        getPartNumber(), getFromDate(), getToDate());
			}


			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {

				// firstIndex and maxLength pick the page of rows, and the filters select which
				// rows exist.
				return WarehouseServerActionManager.getInstance().findSalesOrderShipDateListResultsByDate(getSoNumber(), getCustomerID(),
				        getPartNumber(), getFromDate(), getToDate(), firstIndex, maxLength);
			}

		};

		ui.setTitle(WareHouseUtil.getString("SalseOrderHomePageAllShipDateSearchPane.AllSOShipDate"));

		// The title and the header title use the same string.
		ui.setHeaderTitle(WareHouseUtil.getString("SalseOrderHomePageAllShipDateSearchPane.AllSOShipDate"));
		return ui;
	}

}
