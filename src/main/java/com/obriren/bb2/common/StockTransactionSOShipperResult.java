/*
 * Serializable result holding a shipper number, item number, soNumber, customer id, shippedBy, the
 * shipped quantity and date, and the part. It is filled through setters and read through getters,
 * with no logic in between.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class StockTransactionSOShipperResult implements Serializable {

    /**
     * All eight fields start null, and there is no constructor to give them defaults.
     */
    private String shipperNumber;
    private String itemNumber;
    private String soNumber;
    private String customerId;
    private String shippedBy;
    private java.math.BigDecimal shippedQty;
    private java.util.Date shippedDate;
    private BB2Part part;

    /**
     * Private hooks found by Java serialization; they only call the default read and write, which
     * leaves the stream format unchanged.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException{
        in.defaultReadObject();
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException{
        out.defaultWriteObject();
    }


    public void setShipperNumber(String shipperNumber) {
        this.shipperNumber = shipperNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public void setSoNumber(String soNumber) {
        this.soNumber = soNumber;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setShippedBy(String shippedBy) {
        this.shippedBy = shippedBy;
    }

    /**
     * No check is made on sign or scale; any BigDecimal, or null, is kept.
     */
    public void setShippedQty(java.math.BigDecimal shippedQty) {
        this.shippedQty = shippedQty;
    }

    /**
     * Stores the caller's Date itself, so later changes to that Date show through getShippedDate.
     */
    public void setShippedDate(java.util.Date shippedDate) {
        this.shippedDate = shippedDate;
    }

    public void setPart(BB2Part part) {
        this.part = part;
    }

    public String getShipperNumber() {
        return shipperNumber;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public String getSoNumber() {
        return soNumber;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getShippedBy() {
        return shippedBy;
    }

    public java.math.BigDecimal getShippedQty() {
        return shippedQty;
    }

    public java.util.Date getShippedDate() {
        return shippedDate;
    }

    public BB2Part getPart() {
        return part;
    }
}
