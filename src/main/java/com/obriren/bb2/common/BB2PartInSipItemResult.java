/*
 * Records one packing box item, keyed by PackingBoxItemPK, together with the quantity, delivery
 * date and customer. It is a plain value holder filled through setters.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class BB2PartInSipItemResult implements Serializable
{
    public void setPackBoxItemPk(PackingBoxItemPK packBoxItemPk)
    {
        this.packBoxItemPk = packBoxItemPk;
    }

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

    public PackingBoxItemPK getPackBoxItemPk()
    {
        return packBoxItemPk;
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
     * Every field starts as null, since there are no initializers or constructors. Readers must
     * check before using qtyInSip in arithmetic.
     */
    private PackingBoxItemPK packBoxItemPk;
    private BigDecimal qtyInSip;
    private Date deliveryDate;
    private String customerId;
}
