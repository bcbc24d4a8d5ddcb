package com.obriren.bb2.common;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Composite primary key for WorkCenterVendorVO
 * 
 */
public class WorkCenterVendorPK implements java.io.Serializable
{

    /** identifier field */
    private String workCenterId;

    /** identifier field */
    private String vendorId;

    /** full constructor */
    public WorkCenterVendorPK(String workCenterId, String vendorId)
    {
        this.workCenterId = workCenterId;
        this.vendorId = vendorId;
    }

    /** default constructor */
    public WorkCenterVendorPK()
    {
    }

    /**
     * identifier field
     * 
     * @hibernate.property column="vendorid"
     */
    public String getVendorId()
    {
        return this.vendorId;
    }

    public void setVendorId(String vendorId)
    {
        this.vendorId = vendorId;
    }
    

    /**
     * identifier field
     * 
     * @hibernate.property column="workcenterid"
     */
    public String getWorkCenterId()
    {
        return this.workCenterId;
    }

    public void setWorkCenterId(String workCenterId)
    {
        this.workCenterId = workCenterId;
    }
    

    /**
     * Provides a string version of the object
     * 
     * @return stringbuffer		This returns a string version of the object.
     */
    public String toString()
    {
        return new ToStringBuilder(this)
            .append("workCenterId", getWorkCenterId())
            .append("vendorId", getVendorId())
            .toString();
    }

    /**
     * Determines if it is equal to another one of it's kind...
     * 
     * @param other		This is another WorkCenterVendorPK object.
     * 
     * @return boolean	This returns a true false if they are equal...
     */
    public boolean equals(Object other)
    {
        // The key is equal only when both parts match. EqualsBuilder treats two nulls in the same
        // part as a match.
        if ( !(other instanceof WorkCenterVendorPK) ) return false;
        WorkCenterVendorPK castOther = (WorkCenterVendorPK) other;
        return new EqualsBuilder()
            .append(this.getVendorId(), castOther.getVendorId())
            .append(this.getWorkCenterId(), castOther.getWorkCenterId())
            .isEquals();
    }

    /**
     * provides a hash code
     * @return int		This returns a hash code number
     */
    public int hashCode()
    {
        // The hash covers the same two fields as equals, so the key behaves correctly in
        // hash-based maps and sets and in Hibernate's identity handling.
        return new HashCodeBuilder()
            .append(getWorkCenterId())
            .append(getVendorId())
            .toHashCode();
    }

}
