/*
 * Plain holder for four CustomerVendorAddressInfoVO values: company, customer or vendor, ship-to
 * and bill-to. Each starts null and is set through the constructor or its own setter, with no
 * checks.
 */
package com.obriren.bb2.gui.company.printtemplate;

import com.obriren.bb2.common.CustomerVendorAddressInfoVO;

public class PrintTemplateAddressData {

  private CustomerVendorAddressInfoVO companyAddress = null;
  private CustomerVendorAddressInfoVO customVendorAddress = null;
  private CustomerVendorAddressInfoVO shipToAddress = null;
  private CustomerVendorAddressInfoVO billToAddress = null;

  public PrintTemplateAddressData() {
  }

  /**
   * Arguments come customer-or-vendor first and company second, unlike the field order. Swapping
   * them mixes up the two addresses without any error.
   */
  public PrintTemplateAddressData(CustomerVendorAddressInfoVO customVendorAddress,
                                  CustomerVendorAddressInfoVO companyAddress,
                                  CustomerVendorAddressInfoVO shipToAddress,
                                  CustomerVendorAddressInfoVO billToAddress) {
    this.customVendorAddress = customVendorAddress;
    this.companyAddress = companyAddress;
    this.shipToAddress = shipToAddress;
    this.billToAddress = billToAddress;
  }

  public CustomerVendorAddressInfoVO getCustomVendorAddress() {
    return customVendorAddress;
  }

  public void setCustomVendorAddress(CustomerVendorAddressInfoVO customVendorAddress) {
    this.customVendorAddress = customVendorAddress;
  }

  public CustomerVendorAddressInfoVO getCompanyAddress() {
    return companyAddress;
  }

  public void setCompanyAddress(CustomerVendorAddressInfoVO companyAddress) {
    this.companyAddress = companyAddress;
  }

  public CustomerVendorAddressInfoVO getShipToAddress() {
    return shipToAddress;
  }

  public void setShipToAddress(CustomerVendorAddressInfoVO shipToAddress) {
    this.shipToAddress = shipToAddress;
  }

  public CustomerVendorAddressInfoVO getBillToAddress() {
    return billToAddress;
  }

  public void setBillToAddress(CustomerVendorAddressInfoVO billToAddress) {
    this.billToAddress = billToAddress;
  }
}
