/*
 * Reuses the vendor-part home-page search pane, with its constructor given the customer address
 * type.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.pur.vg.VgHomePageSearchVendorPartPane;

@SuppressWarnings("serial")
public class SalesOrderHomePageSearchCustomerPartPane extends
    VgHomePageSearchVendorPartPane {

  public SalesOrderHomePageSearchCustomerPartPane() {
    super(Constant.CVAddressType.CUSTOMER);
  }
}
