/*
 * Records one packing box item keyed by PrPackingBoxItemPK, together with a quantity, delivery
 * date and vendor id. It has the same shape as the customer-side result, with a vendor in place of
 * the customer.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class BB2PartInSitItemResult implements Serializable
{

    public void setPackBoxItemPk(PrPackingBoxItemPK packBoxItemPk)
    {
        this.packBoxItemPk = packBoxItemPk;
    }

    public void setQtyInSit(BigDecimal qtyInSit)
    {
        this.qtyInSit = qtyInSit;
    }

    public void setDeliveryDate(Date deliveryDate)
    {
        this.deliveryDate = deliveryDate;
    }

    public void setVendorId(String vendorId)
    {
        this.vendorId = vendorId;
    }

    public PrPackingBoxItemPK getPackBoxItemPk()
    {
        return packBoxItemPk;
    }

    public BigDecimal getQtyInSit()
    {
        return qtyInSit;
    }

    public Date getDeliveryDate()
    {
        return deliveryDate;
    }

    public String getVendorId()
    {
        return vendorId;
    }

    /**
     * All four fields start as null, because there are no initializers or constructors.
     */
    private PrPackingBoxItemPK packBoxItemPk;
    private BigDecimal qtyInSit;
    private Date deliveryDate;
    private String vendorId;
}
