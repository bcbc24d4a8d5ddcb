/*
 * Describes one received work order item as a mutable bean: work order and item numbers, part
 * descriptors, lot and serial data, and several cost figures. Most strings default to empty and
 * most amounts to BigDecimal.ZERO, so new instances read as values rather than null. The creation
 * date is stamped when the object is built. Identity rests on ii alone: equals, hashCode, toString
 * and uniqueStr all read only that field. Two instances with the same ii therefore count as the
 * same object, whatever their other fields hold.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderReceiverVO extends VO implements Serializable
{


    /**
     * This is the only identity key. It starts as null, so unsaved instances all compare equal to
     * each other and share one hash code.
     */
    private Long ii;
    
    private String workOrderNumber;
    
    private String workOrderItemNumber;
    
    /**
     * Defaults apply only at construction. Setters accept null and do not restore the empty string
     * or ZERO, so getters can return null after an explicit null set.
     */
    private String lastChangeUser = "";


    /**
     * Unlike most fields, this one has an upper-case name and no default, so it stays null until
     * setLastChangeDate is called.
     */
    private Date LastChangeDate;
    
    private String refDoc2 = "";
    
    /**
     * Stamped at construction from BB2TimeFactory.getBB2Time(). Wrapping getTime() in a new Date
     * gives this object its own instance instead of sharing the one the factory returned.
     */
    private Date dateMade = new Date(BB2TimeFactory.getBB2Time().getTime());
    
    private BigDecimal qtyAssy =  BigDecimal.ZERO;
    
    private String condition = "";
    
    private String partNumber = "";
    
    /**
     * New instances report part type "P/A" and source "INVENTORY" instead of empty strings until
     * the setters change them.
     */
    private String partType = "P/A";
    
    private String partFrom = "INVENTORY";
    
    private String modelNumber = "";
    
    private String revision = "";
    
    private String description = "";
    
    /**
     * cost and stdCost are stored separately, as are woisCost and woisStdCost; nothing in this
     * class derives one value from another.
     */
    private BigDecimal cost =  BigDecimal.ZERO;
    private BigDecimal stdCost =  BigDecimal.ZERO;

    private String unit = "";
    
    private String serial = "";
    
    private String lot = "";
    
    private String transactionNumber = "";
    
    private BigDecimal woicCost =  BigDecimal.ZERO;
    
    private BigDecimal employeeLaborCost =  BigDecimal.ZERO;

    private BigDecimal woisCost = BigDecimal.ZERO;
    private BigDecimal woisStdCost = BigDecimal.ZERO;

    /**
     * Held as the text "0" rather than a number, so comparisons against it are string comparisons.
     */
    private String companyUnitId = "0";
    private String irNumber = "";

    private String location = "";
  

    
    
    
    
    
    public String getLastChangeUser()
    {
        return this.lastChangeUser;
    }
    public void setLastChangeUser(final String lastChangeUser)
    {
        this.lastChangeUser = lastChangeUser;
    }
    public Date getLastChangeDate()
    {
        return this.LastChangeDate;
    }
    public void setLastChangeDate(final Date LastChangeDate)
    {
        this.LastChangeDate = LastChangeDate;
    }
    public String getRefDoc2()
    {
        return this.refDoc2;
    }
    public void setRefDoc2(final String refDoc2)
    {
        this.refDoc2 = refDoc2;
    }
    /**
     * Returns the stored Date itself, so a caller that mutates it also changes this object's
     * value.
     */
    public Date getDateMade()
    {
        return this.dateMade;
    }
    public void setDateMade(final Date dateMade)
    {
        this.dateMade = dateMade;
    }
    public BigDecimal getQtyAssy()
    {
        return this.qtyAssy;
    }
    public void setQtyAssy(final BigDecimal qtyAssy)
    {
        this.qtyAssy = qtyAssy;
    }
    public String getCondition()
    {
        return this.condition;
    }
    public void setCondition(final String condition)
    {
        this.condition = condition;
    }
    public String getPartNumber()
    {
        return this.partNumber;
    }
    public void setPartNumber(final String partNumber)
    {
        this.partNumber = partNumber;
    }
    public String getPartType()
    {
        return this.partType;
    }
    public void setPartType(final String partType)
    {
        this.partType = partType;
    }
    public String getPartFrom()
    {
        return this.partFrom;
    }
    public void setPartFrom(final String partFrom)
    {
        this.partFrom = partFrom;
    }
    public String getModelNumber()
    {
        return this.modelNumber;
    }
    public void setModelNumber(final String modelNumber)
    {
        this.modelNumber = modelNumber;
    }
    public String getRevision()
    {
        return this.revision;
    }
    public void setRevision(final String revision)
    {
        this.revision = revision;
    }
    public String getDescription()
    {
        return this.description;
    }
    public void setDescription(final String description)
    {
        this.description = description;
    }
    public BigDecimal getCost()
    {
        return this.cost;
    }
    public void setCost(final BigDecimal cost)
    {
        this.cost = cost;
    }
    public String getUnit()
    {
        return this.unit;
    }
    public void setUnit(final String unit)
    {
        this.unit = unit;
    }
    public String getSerial()
    {
        return this.serial;
    }
    public void setSerial(final String serial)
    {
        this.serial = serial;
    }
    public String getLot()
    {
        return this.lot;
    }
    public void setLot(final String lot)
    {
        this.lot = lot;
    }
    public String getTransactionNumber()
    {
        return this.transactionNumber;
    }
    public void setTransactionNumber(final String transactionNumber)
    {
        this.transactionNumber = transactionNumber;
    }
    public BigDecimal getWoicCost()
    {
        return this.woicCost;
    }
    public void setWoicCost(final BigDecimal woicCost)
    {
        this.woicCost = woicCost;
    }
    public BigDecimal getWoisCost()
    {
        return this.woisCost;
    }
    public void setWoisCost(final BigDecimal woisCost)
    {
        this.woisCost = woisCost;
    }
    public BigDecimal getEmployeeLaborCost()
    {
        return this.employeeLaborCost;
    }
    public void setEmployeeLaborCost(final BigDecimal employeeLaborCost)
    {
        this.employeeLaborCost = employeeLaborCost;
    }
    public Long getIi()
    {
        return this.ii;
    }
    public void setIi(final Long ii)
    {
        this.ii = ii;
    }
    public String getWorkOrderItemNumber()
    {
        return this.workOrderItemNumber;
    }
    public void setWorkOrderItemNumber(final String workOrderItemNumber)
    {
        this.workOrderItemNumber = workOrderItemNumber;
    }
    public String getWorkOrderNumber()
    {
        return this.workOrderNumber;
    }
    public void setWorkOrderNumber(final String workOrderNumber)
    {
        this.workOrderNumber = workOrderNumber;
    }
 
    public BigDecimal getStdCost()
    {
        return this.stdCost;
    }
    public void setStdCost(final BigDecimal stdCost)
    {
        this.stdCost = stdCost;
    }

    public BigDecimal getWoisStdCost(){
        return this.woisStdCost;
    }
    public void setWoisStdCost(final BigDecimal woisStdCost){
        this.woisStdCost = woisStdCost;
    }

    /**
     * Prints only ii, so two objects with different part or cost data can print identically.
     */
    public String toString()
    {
        return new ToStringBuilder(this).append("ii", getIi()).toString();
    }
    
    /**
     * Joins the full class name, "#" and ii. For example, ii 42 gives the class name followed by
     * "#42", and a null ii appends "null".
     */
    @Override
    public String uniqueStr()
    {
        return new StringBuilder(getClass().getName()).append("#").append(this.getIi()).toString();
    }

    /**
     * Any object that is not a WorkOrderReceiverVO, including null, is unequal. Otherwise only ii
     * is compared, and two null ids count as equal.
     */
    public boolean equals(final Object other)
    {
        if (!(other instanceof WorkOrderReceiverVO)) return false;
        WorkOrderReceiverVO castOther = (WorkOrderReceiverVO) other;
        return new EqualsBuilder().append(this.getIi(), castOther.getIi()).isEquals();
    }
    
    /**
     * Hashes only ii so that it stays consistent with equals. Changing ii while the object sits in
     * a hash set or map leaves it in the wrong bucket.
     */
    public int hashCode()
    {
        return new HashCodeBuilder().append(this.getIi()).toHashCode();
    }
    public String getCompanyUnitId()
    {
        return this.companyUnitId;
    }
    public void setCompanyUnitId(String companyUnitId)
    {
        this.companyUnitId = companyUnitId;
    }
    public String getIrNumber()
    {
        return this.irNumber;
    }
    public void setIrNumber(String irNumber)
    {
        this.irNumber = irNumber;
    }
    public String getLocation()
    {
        return this.location;
    }
    public void setLocation(String location)
    {
        this.location = location;
    }

}
