/*
 * Provides a shipping search pane that finds shipper items by shipper, sales order, part, part
 * type, customer, invoice and serial number, with no date range, status or account filter.
 * getSearchResultUI returns an anonymous ShipperItemListUI whose getters read the seven fields by
 * index. The count and the paged find calls for serial numbers receive the same arguments in the
 * same order, with an empty warehouse array. The header title lists the criteria that are set, and
 * this subclass adds no info pane or print-total overrides.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class ShippingHomePageBySerialNumberSearchPane extends HomePageMultiRowSearchPane {
   
   public ShippingHomePageBySerialNumberSearchPane () {
      // This super constructor takes labels, then components, then the title. Positions in the two
      // arrays are the indices the getters pass to getValue; for example, the serial field is the
      // seventh component, index 6.
      super(new String[] {WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Shipper"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.SO"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Part"), WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.PartType"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.CustID"), AccountingUtil.getString("ARHomePageByDateSearchPane.Invoice"), WareHouseUtil.getString("SalesOrderShipItemPane.Serial")}, 
            new JComponent[] {new JTextField(), new JTextField(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new AddressBrowserPickPane(), new JTextField(), new JTextField()}, WareHouseUtil.getString("ShippingHomePageBySerialNumberSearchPane.2SearchbySerial"));
   }

   public ClientUI getSearchResultUI () throws ServerActionException {
      ShipperItemListUI ui = new ShipperItemListUI() {

         // The by-date pane keeps the inherited configuration file name; this list replaces it
         // with its own file.
         protected String getConfFileName() {
            return "ShipperItemListResultBySerial.xml";
         }

         public int getTotalCount () throws ServerActionException {
            // The empty String array fills the warehouse argument, so no warehouse filter is sent.
            // The argument list must stay in step with queryFromServer so the count matches the
            // pages.
            return WarehouseServerActionManager.getInstance().getShipperItemListResultsCountBySerialNumber(getShipperNumber(), getSoNumber(), getPartNumber(), getPartType(), getCustomerID(), getArNumber(), getSerialNumber(), new String[0]);
         }

         public Collection queryFromServer (int firstIndex, int length) throws ServerActionException {
            // firstIndex and length pass through unchanged to pick the page.
            return WarehouseServerActionManager.getInstance().findShipperItemListResultsBySerialNumber(getShipperNumber(), getSoNumber(), getPartNumber(), getPartType(), getCustomerID(), getArNumber(), getSerialNumber(), new String[0], firstIndex, length);
         }

         /**
          * The message for the printing.
          * @return String
          */
         public String getHeaderTitle () {
            // Builds the title the same way as the by-date pane, but adds invoice and serial and
            // has no status or date parts. Each criterion is appended only when
            // ClientUtil.isNullObject does not flag it.
            String title = WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Shipper1");
            if (!ClientUtil.isNullObject(getShipperNumber())) {
               title += " " + WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Startingwith") + " "
                        + getShipperNumber();
            }
            if (!ClientUtil.isNullObject(getSoNumber())) {
               title += " " + WareHouseUtil.getString("ShippingHomePageByDateSearchPane.SO") + " " + getSoNumber();
            }
            if (!ClientUtil.isNullObject(getPartNumber())) {
               title += " " + WareHouseUtil.getString("ShippingHomePageByDateSearchPane.PN") + " " + getPartNumber();
            }
            if (!ClientUtil.isNullObject(getCustomerID())) {
               title += " " + WareHouseUtil.getString("ShippingHomePageByDateSearchPane.CustID") + " " + getCustomerID();
            }
            if (!ClientUtil.isNullObject(getArNumber())) {
               title += " " + AccountingUtil.getString("ARHomePageByDateSearchPane.Invoice")  + " " + getArNumber();
            }
            if (!ClientUtil.isNullObject(getSerialNumber())) {
               title += " " + WareHouseUtil.getString("SalesOrderShipItemPane.Serial")  + " " + getSerialNumber();
            }
            return title;
         }

         public String getShipperNumber () {
            // These getters are public, unlike in the by-date pane, and each reads its field at
            // the index set by the constructor arrays.
            return (String) getValue(0);
         }

         public String getSoNumber () {
            return (String) getValue(1);
         }

         public String getPartNumber () {
            return (String) getValue(2);
         }

         public String getPartType () {
            return (String) getValue(3);
         }

         public String getCustomerID () {
            return (String) getValue(4);
         }

         public String getArNumber () {
            return (String) getValue(5);
         }

         public String getSerialNumber () {
            return (String) getValue(6);
         }

      };
      return ui;
   }
}
