/*
 * Multi-row home-page search for RTV shipper items, filtered by date range, shipper number, RTV
 * number, vendor, part number, part type and status. The constructor passes parallel arrays of
 * labels and input components. The anonymous result list reads each filter back by its position in
 * those arrays and sends all of them to the warehouse server for both the page query and the total
 * count.
 */
package com.obriren.bb2.gui.ware.shipping.rtvshipper;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

import twaver.table.TTable;

public class RTVShippingHomeByDateSearchPane extends HomePageMultiRowSearchPane {

    public RTVShippingHomeByDateSearchPane() {
        // Labels and components are matched by index, and getValue in the result list depends on
        // this order: 0 from date, 1 to date, 2 shipper number, 3 RTV number, 4 vendor, 5 part
        // number, 6 part type, 7 status. The dates default to the first day of the current month
        // through today, and the status choices are ALL, PARTIAL, SHIPPED and CLOSED.
        super(
                new String[] { GeneralUtil.getString("General.FromDateSemicolon"),
                        GeneralUtil.getString("General.ToDateSemicolon"),
                        WareHouseUtil.getString("RTVShippingHomeByDateSearchPane.ShipperNumber"),
                        WareHouseUtil.getString("RTVShippingHomeByDateSearchPane.rtvNumber"),
                        WareHouseUtil.getString("RTVShippingHomeByDateSearchPane.VendorId"),
                        WareHouseUtil.getString("RTVShippingHomeByDateSearchPane.PartNumber"),
                        WareHouseUtil.getString("RTVShippingHomeByDateSearchPane.PartType"),                         
                        WareHouseUtil.getString("RTVShippingHomeByDateSearchPane.Status") },
                new JComponent[] {new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(new java.util.Date()),
                new JTextField(), new JTextField(), new AddressBrowserPickPane(Constant.CVAddressType.VENDOR), 
                new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new GeneralStatusComboBox(
                new String[] {"ALL", "PARTIAL", "SHIPPED", "CLOSED" })},
                WareHouseUtil.getString("RTVShippingHomeByDateSearchPane.SearchShipperItemByDate"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        RtvShipperItemListResultListUI ui = new RtvShipperItemListResultListUI() {
            // Each getter casts getValue at a fixed index. Reordering the constructor arrays would
            // send the wrong value to a filter or cause a ClassCastException.
            public Date getFromDate() {
                return (Date)getValue(0);
            }

            public Date getToDate() {
                return (Date)getValue(1);
            }

            public String getShipperNumber() {
                return (String)getValue(2);
            }

            public String getRtvNumber() {
                return (String)getValue(3);
            }

            public String getVendorId() {
                return (String)getValue(4);
            }

            public String getPartNumber() {
                return (String)getValue(5);
            }

            public String getPartType(){
                return(String)getValue(6);
            }

            public String getStatus() {
                return (String)getValue(7); 
            }

            @Override
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // The filters are read again on every call, so each new page uses the values
                // currently in the search fields.
                return WarehouseServerActionManager.getInstance().findRtvShipperItemListResultsByDate(getShipperNumber(),
                        getRtvNumber(), getVendorId(), getPartNumber(), getPartType(), getStatus(), getFromDate(), getToDate(), firstIndex, maxLength);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                // The count passes the same eight filters in the same order as queryFromServer,
                // which keeps the total in step with the pages.
                return WarehouseServerActionManager.getInstance().getRtvShipperItemListResultsCountByDate(getShipperNumber(),
                        getRtvNumber(), getVendorId(), getPartNumber(), getPartType(), getStatus(), getFromDate(), getToDate());
            }



            @Override
            protected TTable createTable() {
                // The table's columns come from the RtvShipperItemListResult XML resource on the
                // classpath instead of the list's default table.
                return new HyperElementTable("/com/obriren/bb2/gui/conf/resource/RtvShipperItemListResult.xml");
            }
        };
        ui.setTitle(WareHouseUtil.getString("RTVShippingHomeByDateSearchPane.SearchRTVShipperItembyDate"));
        ui.setHeaderTitle(WareHouseUtil.getString("RTVShippingHomeByDateSearchPane.SearchRTVShipperItembyDate"));
        return ui;
    }
}
