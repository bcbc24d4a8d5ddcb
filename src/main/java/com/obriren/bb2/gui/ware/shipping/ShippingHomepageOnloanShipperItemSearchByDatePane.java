/*
 * Searches on-loan shipper items with eight filters: part number, part type, the OnloanShipper and
 * Onloan fields, customer ID, a date range and a status. The constructor declares the label and
 * input component arrays in matching order. getSearchResultUI returns an OnloanShipperItemListUI
 * whose getters read each row by its index. Count and page queries pass the same filters to
 * WarehouseServerActionManager, so the total lines up with the rows paged in.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class ShippingHomepageOnloanShipperItemSearchByDatePane extends HomePageMultiRowSearchPane {
    public ShippingHomepageOnloanShipperItemSearchByDatePane() {
        super(new String[] {
                WareHouseUtil.getString("ShippingHomepageOnloanShipperItemSearchByDatePane.PartNumber"),
                WareHouseUtil.getString("ShippingHomepageOnloanShipperItemSearchByDatePane.PartType"),
                WareHouseUtil.getString("ShippingHomepageOnloanShipperItemSearchByDatePane.OnloanShipper"),
                WareHouseUtil.getString("ShippingHomepageOnloanShipperItemSearchByDatePane.Onloan"),
                WareHouseUtil.getString("ShippingHomepageOnloanShipperItemSearchByDatePane.CustomerID"),
                WareHouseUtil.getString("ShippingHomepageOnloanShipperItemSearchByDatePane.DateFrom"),
                WareHouseUtil.getString("ShippingHomepageOnloanShipperItemSearchByDatePane.DateTo"),
                WareHouseUtil.getString("ShippingHomepageOnloanShipperItemSearchByDatePane.Status")
        }, new JComponent[] {
                new PartNumberBrowsePane(),
                new PartTypeWithAllComboBox(),
                new JTextField(),
                new JTextField(),
                new AddressBrowserPickPane(),
                new JDatePicker(ClientUtil.getMonthFirstDay()),
                new JDatePicker(),
                new GeneralStatusComboBox(new String[] { "ALL", "SHIPPED", "PARTIAL", "CLOSED" })
        }, WareHouseUtil.getString("ShippingHomepageOnloanShipperItemSearchByDatePane.2SearchByDate"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        OnloanShipperItemListUI shipperItemListUI = new OnloanShipperItemListUI() {
            // Each index must match the row order in the constructor arrays: 0 part number, 1 part
            // type, 2 OnloanShipper, 3 Onloan, 4 customer ID, 5 date from, 6 date to, 7 status.
            // Reordering rows without updating these casts mixes up the filters or throws
            // ClassCastException.
            public String getPartNumber() {
                return (String) getValue(0);
            }
            public String getPartType() {
                return (String) getValue(1);
            }
            public String getOnloanShipper() {
                return (String) getValue(2);
            }
            public String getOnloan() {
                return (String) getValue(3);
            }
            public String getCustID() {
    			return (String) getValue(4);
    		}
            public Date getDateFrom() { return (Date) getValue(5); }
            public Date getDateTo() { return (Date) getValue(6); }
            public String getStatus() { return (String) getValue(7); }
            
            
			@Override
			public int getTotalCount() throws ServerActionException {
				// Server arguments run in a different order from the rows: dates first, then
				// OnloanShipper, Onloan, part number, part type, customer ID and status. The count
				// and page calls must keep the same order.
				return WarehouseServerActionManager.getInstance().getLnShipperItemListResultsCount(getDateFrom(), getDateTo(), getOnloanShipper(), getOnloan(), getPartNumber(), getPartType(), getCustID(), getStatus());
			}
			@Override
			public Collection queryFromServer(int fromIndex, int maxLength) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findLnShipperItemListResults(getDateFrom(), getDateTo(), getOnloanShipper(), getOnloan(), getPartNumber(), getPartType(), getCustID(), getStatus(), fromIndex, maxLength);
			}
        };

        return shipperItemListUI;
    }
}
