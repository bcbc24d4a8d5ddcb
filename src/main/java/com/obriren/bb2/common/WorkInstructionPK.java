package com.obriren.bb2.common;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Composite primary key of a work instruction.
 */
public class WorkInstructionPK implements java.io.Serializable
{
	/** This is our inventory unique id number */
    private String partNumber;

    /** These are key items referenced in forms */
    private String partType = "P/A";

    /** These are key items referenced in forms */
    private String partFrom = "INVENTORY";
    
    /** This is the set of the work instruction */
    private String setId = "01";
    
    
    /** full constructor */
    public WorkInstructionPK(String partNumber, String partType, String partFrom, String setId)
    {
        this.partNumber = partNumber;
        this.partType = partType;
        this.partFrom = partFrom;
        this.setId = setId;
    }

    /** default constructor */
    public WorkInstructionPK()
    {
    }

    /**
     * This is our inventory unique id number
     * 
     * @hibernate.property column="partnumber" length="15"
     */
    public String getPartNumber()
    {
        return this.partNumber;
    }

    public void setPartNumber(String partNumber)
    {
    	this.partNumber = partNumber;
    }
    

    /**
     * These are key items referenced in forms
     * 
     * @hibernate.property column="parttype" length="5"
     */
    public String getPartType()
    {
        return this.partType;
    }

    public void setPartType(String partType)
    {
        this.partType = partType;
    }
    

    /**
     * These are key items referenced in forms
     * 
     * @hibernate.property column="partfrom" length="10"
     */
    public String getPartFrom()
    {
        return this.partFrom;
    }

    public void setPartFrom(String partFrom)
    {
        this.partFrom = partFrom;
    }
    

    /**
     * This is the set of the work instruction
     * 
     * @hibernate.property column="setid" 
     */
    public String getSetId()
    {
        return this.setId;
    }

    public void setSetId(String setId)
    {
        this.setId = setId;
    }
    

    /**
     * Provides a string version of the object
     * 
     * @return stringbuffer		This returns a string version of the object.
     */
    public String toString()
    {
        return new ToStringBuilder(this)
            .append("partNumber", getPartNumber())
            .append("partType", getPartType())
            .append("partFrom", getPartFrom())
            .append("setId", getSetId())
            .toString();
    }

    /**
     * Determines if it is equal to another one of it's kind...
     * 
     * @param other		This is another WorkInstructionPK object.
     * 
     * @return boolean	This returns a true false if they are equal...
     */
    public boolean equals(Object other)
    {
        // All four parts must match for keys to be equal, and the hash below uses the same four,
        // so equal keys hash the same. Changing a part after the key is placed in a hashed
        // collection strands the entry.
        if ( !(other instanceof WorkInstructionPK) ) return false;
        WorkInstructionPK castOther = (WorkInstructionPK) other;
        return new EqualsBuilder()
            .append(this.getPartNumber(), castOther.getPartNumber())
            .append(this.getPartType(), castOther.getPartType())
            .append(this.getPartFrom(), castOther.getPartFrom())
            .append(this.getSetId(), castOther.getSetId())
            .isEquals();
    }

    /**
     * provides a hash code
     * @return int		This returns a hash code number
     */
    public int hashCode()
    {
        return new HashCodeBuilder()
            .append(getPartNumber())
            .append(getPartType())
            .append(getPartFrom())
            .append(getSetId())
            .toHashCode();
    }

}
