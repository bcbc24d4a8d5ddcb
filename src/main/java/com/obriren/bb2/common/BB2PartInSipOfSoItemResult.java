/*
 * Records one sales order item, keyed by SalesOrderItemPK, together with its ordered, shipped and
 * "in sip" quantities, a delivery date and a customer id. It is a plain value holder, and it
 * checks nothing about how the quantities relate.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class BB2PartInSipOfSoItemResult implements Serializable
{
    public SalesOrderItemPK getPk()
    {
        return pk;
    }

    public void setPk(SalesOrderItemPK pk)
    {
        this.pk = pk;
    }

    public BigDecimal getQtyOrdered()
    {
        return qtyOrdered;
    }

    public void setQtyOrdered(BigDecimal qtyOrdered)
    {
        this.qtyOrdered = qtyOrdered;
    }

    public BigDecimal getQtyShipped()
    {
        return qtyShipped;
    }

    public void setQtyShipped(BigDecimal qtyShipped)
    {
        this.qtyShipped = qtyShipped;
    }

    /**
     * Ordered, shipped and in-sip values are stored as given. Nothing checks, for example, that
     * shipped plus in-sip does not exceed ordered.
     */
    public void setQtyInSip(BigDecimal qtyInSip)
    {
        this.qtyInSip = qtyInSip;
    }

    public void setDeliveryDate(Date deliveryDate)
    {
        this.deliveryDate = deliveryDate;
    }

    public void setCustomerId(String customerId)
    {
        this.customerId = customerId;
    }

    public BigDecimal getQtyInSip()
    {
        return qtyInSip;
    }

    public Date getDeliveryDate()
    {
        return deliveryDate;
    }

    public String getCustomerId()
    {
        return customerId;
    }

    /**
     * pk and deliveryDate start as null. The quantities start at zero and customerId starts as "",
     * so those can be used without a null check.
     */
    private SalesOrderItemPK pk = null;
    private BigDecimal qtyOrdered = BigDecimal.ZERO;
    private BigDecimal qtyInSip = BigDecimal.ZERO;
    private BigDecimal qtyShipped = BigDecimal.ZERO;
    private Date deliveryDate = null;
    private String customerId = "";
}
