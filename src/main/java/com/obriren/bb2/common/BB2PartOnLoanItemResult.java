/*
 * Holds one on-loan shipper item: its key, quantity, status, customer id and ship date. Only the
 * key defaults to null: quantity starts at zero, the strings start empty and the ship date is set
 * when the object is built.
 */
package com.obriren.bb2.common;

import java.math.BigDecimal;
import java.util.Date;

@SuppressWarnings("serial")
public class BB2PartOnLoanItemResult implements java.io.Serializable {
    
    /**
     * Stays null until setPk is called, so callers that read the key must handle null.
     */
    private OnloanShipperItemPK pk = null;
    private BigDecimal qty = BigDecimal.ZERO;
    private String status = "";
    private String customerId = "";
    
    /**
     * A result whose date is never set still returns a non-null date, equal to its build time.
     */
    private Date shipDate = new Date();

    /**
     * Setters store what they are given, so null replaces these defaults.
     */
    public void setQty(BigDecimal qty) {

        this.qty = qty;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public String getStatus() {
        return status;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public Date getShipDate() {
        return shipDate;
    }

    public void setShipDate(Date shipDate) {
        this.shipDate = shipDate;
    }

    public OnloanShipperItemPK getPk() {
        return pk;
    }

    public void setPk(OnloanShipperItemPK pk) {
        this.pk = pk;
    }

}
