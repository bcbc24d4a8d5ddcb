/*
 * Builds a home-page search form for work order receiver items and turns what the user enters into
 * a paged result list. The constructor lays out seven fields, or eight when the company setting
 * enables branch warehouses. getSearchResultUI returns an anonymous WOReceiverItemListUI whose
 * private getters read those fields back by position. Its count and page queries send the same
 * filters to WarehouseServerActionManager, and its header title repeats the date, part and vendor
 * filters.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.WarehousePickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class ReceivingWOHomePageByDateSearchPane extends HomePageMultiRowSearchPane {

    public ReceivingWOHomePageByDateSearchPane() {
        super(WareHouseUtil.getString("ReceivingWOHomePageByDateSearchPane.SearchWOReceiverByDate"));

        // The two branches differ only in the trailing branch warehouse label and
        // WarehousePickPane. Labels and components are paired by array position, so both arrays
        // must keep the same length and order. The from date starts at the first day of the month
        // and the to date starts empty.
        if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
            this.initComponent(
                    new String[]{
                            WareHouseUtil.getString("ReceivingWOHomePageByDateSearchPane.WO"),
                            WareHouseUtil.getString("ReceivingWOHomePageByDateSearchPane.WOI"),
                            GeneralUtil.getString("General.FromDateSemicolon"),
                            GeneralUtil.getString("General.ToDateSemicolon"),
                            WareHouseUtil.getString("ReceivingWOHomePageByDateSearchPane.Part"),
                            WareHouseUtil.getString("ReceivingWOHomePageByDateSearchPane.VendorID"),
                            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.ACCT"),
                            WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.BranchWarehouse")
                    },
                    new JComponent[]{
                            new JTextField(),
                            new JTextField(),
                            new JDatePicker(ClientUtil.getMonthFirstDay()),
                            new JDatePicker(),
                            new PartNumberBrowsePane(),
                            new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
                            new CompanyUnitAccountPickPane(),
                            new WarehousePickPane()
                    }
            );
        } else {
            // Without branch warehouses the form ends at the account field, so position 7 has no
            // field and getWarehousesLike must not read it.
            this.initComponent(
                    new String[]{
                            WareHouseUtil.getString("ReceivingWOHomePageByDateSearchPane.WO"),
                            WareHouseUtil.getString("ReceivingWOHomePageByDateSearchPane.WOI"),
                            GeneralUtil.getString("General.FromDateSemicolon"),
                            GeneralUtil.getString("General.ToDateSemicolon"),
                            WareHouseUtil.getString("ReceivingWOHomePageByDateSearchPane.Part"),
                            WareHouseUtil.getString("ReceivingWOHomePageByDateSearchPane.VendorID"),
                            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.ACCT")
                    },
                    new JComponent[]{
                            new JTextField(),
                            new JTextField(),
                            new JDatePicker(ClientUtil.getMonthFirstDay()),
                            new JDatePicker(),
                            new PartNumberBrowsePane(),
                            new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
                            new CompanyUnitAccountPickPane()
                    }
            );
        }
    }

    /**
     * A new list UI is built on each call. It keeps no copy of the filters and reads them through
     * getValue each time one of its getters runs.
     */
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {

        WOReceiverItemListUI ui = new WOReceiverItemListUI() {
            private String getWONumber() {
                // Positions 0 to 7 follow the order of the arrays given to initComponent, so
                // reordering the form fields means renumbering these getters.
                return (String) this.getValue(0);
            }

            private String getWOINumber() {
                return (String) this.getValue(1);
            }

            private Date getFromDate() {
                return (Date) this.getValue(2);
            }

            private Date getToDate() {
                return (Date) this.getValue(3);
            }

            private String getPartNumber() {
                return (String) this.getValue(4);
            }

            private String getVendorID() {
                return (String) this.getValue(5);
            }

            private String getAccountNumber() {
                // Position 6 holds the account pick pane's value as a string array. Element 0 is
                // the company unit and element 1 is the account number, as these two getters split
                // it.
                return ((String[]) this.getValue(6))[1];
            }

            private String getCompanyUnit() {
                return ((String[]) this.getValue(6))[0];
            }

            // the branch warehouse field only exists when branch warehouses are enabled
            private String[] getWarehousesLike() {
                // This repeats the check made in the constructor, so position 7 is only read when
                // the eighth field was actually built.
                if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
                    return (String[]) this.getValue(7);
                }
                // Returns an empty array rather than null, so the server calls always receive an
                // array even when no warehouse field exists.
                return new String[0];
            }

            @Override
            public int getTotalCount() throws ServerActionException {

                // The argument order puts vendor ID before part number and account number before
                // company unit, which differs from the form order. queryFromServer passes the same
                // list in the same order, so any change must be made to both calls together to
                // keep the count in step with the pages.
                return WarehouseServerActionManager.getInstance().getWOReceiverItemsCount(
                        this.getWONumber(),
                        this.getWOINumber(),
                        this.getVendorID(),
                        this.getPartNumber(),
                        this.getFromDate(),
                        this.getToDate(),
                        this.getAccountNumber(),
                        this.getCompanyUnit(),
                        this.getWarehousesLike()
                );

            }

            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {

                // firstIndex and length come from the list UI's paging and are passed through
                // unchanged after the nine filters.
                return WarehouseServerActionManager.getInstance().findWOReceiverItems(
                        this.getWONumber(),
                        this.getWOINumber(),
                        this.getVendorID(),
                        this.getPartNumber(),
                        this.getFromDate(),
                        this.getToDate(),
                        this.getAccountNumber(),
                        this.getCompanyUnit(),
                        this.getWarehousesLike(),
                        firstIndex, length);
            }

            @Override
            public String getHeaderTitle() {
                // Appends only the filters that ClientUtil.isNullObject does not reject, each as
                // its label followed by its value, joined by spaces. For example, with only a from
                // date and a vendor set, the title is the receiver title, then the from-date label
                // and the local date string, then the vendor label and ID. Work order numbers,
                // account and warehouse never appear in it.
                String title = WareHouseUtil.getString("WoreceiverDetail.WORec");
                if (!ClientUtil.isNullObject(this.getFromDate())) {
                    title += " " + GeneralUtil.getString("General.FromDateSemicolon") + " " + ClientUtil.getDateLocalString(this.getFromDate());
                }
                if (!ClientUtil.isNullObject(this.getToDate())) {
                    title += " " + GeneralUtil.getString("General.ToDateSemicolon") + " " + ClientUtil.getDateLocalString(this.getToDate());
                }
                if (!ClientUtil.isNullObject(this.getPartNumber())) {
                    title += " " + WareHouseUtil.getString("ReceivingWOHomePageByDateSearchPane.Part") + " " + this.getPartNumber();
                }
                if (!ClientUtil.isNullObject(this.getVendorID())) {
                    title += " " + WareHouseUtil.getString("ReceivingWOHomePageByDateSearchPane.VendorID") + " " + this.getVendorID();
                }
                return title;
            }
        };
        return ui;
    }
}
