/*
 * Serializable row holding an address id, its name and an item count for that address.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

@SuppressWarnings("serial")
public class PartDueAddressListResult
  implements Serializable
{
  private String addressId;
  private String addressName;
  private Long totalItems;

  public String getAddressName()
  {
    return this.addressName;
  }

  public void setAddressId(String addressId)
  {
    this.addressId = addressId;
  }

  public void setAddressName(String addressName) {
    this.addressName = addressName;
  }

  public void setTotalItems(Long totalItems) {
    this.totalItems = totalItems;
  }

  public String getAddressId()
  {
    return this.addressId;
  }

  /**
   * Returns 0 when no count was set. Otherwise it narrows the Long to int, so a count above
   * Integer.MAX_VALUE wraps around instead of failing.
   */
  public int getTotalItems() {
    if (this.totalItems != null) {
      return this.totalItems.intValue();
    }
    return 0;
  }
}
