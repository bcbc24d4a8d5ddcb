/*
 * Mutable holder for one purchase-order line read from a file; it serves as the user object behind
 * each row of PurchaseOrderItemFromFileTable.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

public class PurchaseOrderItemFromFileData {
    private String itemNumber="";
    private PartPK pk=null;
    /**
     * Candidate parts for this line, null by default. The table allows editing the part number
     * only when this holds more than one entry, and its editor lists these entries as choices.
     */
    private Collection<PartBasicInfo> allPartsLike=null;
    private String description="";
    private String unit="";
    private BigDecimal quantityOrdered=BigDecimal.ZERO;
    private BigDecimal costPerUnit=BigDecimal.ZERO;
    private BigDecimal apNet=BigDecimal.ZERO;
    /**
     * Defaults to the current BB2 time when the object is created.
     */
    private Date dateRequired=BB2TimeFactory.getBB2Time();


    public BigDecimal getCostPerUnit() {
        return costPerUnit;
    }

    public void setCostPerUnit(BigDecimal costPerUnit) {
        this.costPerUnit = costPerUnit;
    }

    public Date getDateRequired() {
        return dateRequired;
    }

    public void setDateRequired(Date dateRequired) {
        this.dateRequired = dateRequired;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public PartPK getPk() {
        return pk;
    }

    public void setPk(PartPK pk) {
        this.pk = pk;
    }

    public BigDecimal getQuantityOrdered() {
        return quantityOrdered;
    }

    public void setQuantityOrdered(BigDecimal quantityOrdered) {
        this.quantityOrdered = quantityOrdered;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public BigDecimal getApNet() {
        return apNet;
    }

    /**
     * The totalAmount argument is stored as apNet, which the table shows in its extended-price
     * column.
     */
    public void setApNet(BigDecimal totalAmount) {
        this.apNet = totalAmount;
    }

    public Collection<PartBasicInfo> getAllPartsLike() {
        return allPartsLike;
    }

    public void setAllPartsLike(Collection<PartBasicInfo> allPartsLike) {
        this.allPartsLike = allPartsLike;
    }

}
