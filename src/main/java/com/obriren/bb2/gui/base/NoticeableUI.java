/*
 * Contract for screens exposing an order's display name, ID and module type.
 */
package com.obriren.bb2.gui.base;

public interface NoticeableUI {

  public String getOrderDisplayName();

  public String getOrderID();

  public String getModuelType();

}
