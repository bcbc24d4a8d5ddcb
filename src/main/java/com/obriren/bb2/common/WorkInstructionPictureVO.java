package com.obriren.bb2.common;

import java.util.Date;

import javax.swing.ImageIcon;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**	
 * @hibernate.class table="workinstructionpicture" dynamic-update="true"
 * 	dynamic-insert="true" optimistic-lock="none"
 * @hibernate.cache usage="read-write"
 * @hibernate.query name="wiPictureList" query="from WorkInstructionPictureVO wi"
 * @hibernate.query name="wiFindPictureByPartAndSetIdAndSequence" query="from WorkInstructionPictureVO pic where pic.partNumber = ? and pic.partType = ? and pic.partFrom = ? and pic.setId = ? and pic.sequenceNumber = ? order by pic.ii" 
 */
public class WorkInstructionPictureVO extends VO implements java.io.Serializable
{

	// This is for hibernate used as the primary key if ever needed...
    private Long ii;
    
  	/** This is our inventory unique id number */
    private String partNumber;
    
    /** These are key items referenced in forms */
    private String partType;
    
    /** These are key items referenced in forms */
    private String partFrom;
    
    /** This is the set of the work instruction */
    private String setId;
    
    /** This identifies the line this instruction belongs to.  */
    private String sequenceNumber;
    
    /** This identifies the row the alphanumeric is located in.  */
    private String itemNumber = "01";

    /** Who changed the work instruction last.  This is the login id of the user. */
    private String lastChangeUser;

    /** The actual picture bytes stored in the database.  */
    private ImageIcon picture;
    
    /** The width of the picture bytes stored in the database.  */
    private short width;

    /** The height of the picture bytes stored in the database.  */
    private short height;
    
    /** This is what the picture extension of the type was go look at reading in the image.   */
    private String extension;
    
    /** When the record was last inserted or updated.  */
    private Date ldate;

    /**
	 * @hibernate.id generator-class="assigned"
	 *               column="id"
	 */
    public Long getIi()
    {
        return this.ii;
    }

    public void setIi(Long ii)
    {
        this.ii = ii;
    }
	
    /**
	 * @hibernate.property not-null="true" column="partnumber" length="15"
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
     * This identifies the line this instruction belongs to.
     * 
     * @hibernate.property column="sequencenumber" 
     */
    public String getSequenceNumber()
    {
        return this.sequenceNumber;
    }

    public void setSequenceNumber(String val)
    {
        this.sequenceNumber = val;
    }

    
    /**
     * Who changed the work instruction last.  This is the login id of the user.
     * 
     * @hibernate.property column="lastchangeuser" length="30"
     */
    public String getLastChangeUser()
    {
        return this.lastChangeUser;
    }

    public void setLastChangeUser(String val)
    {
        this.lastChangeUser = val;
    }
    
    
    /** 
     * The picture stored in the database.
     * 
     * @hibernate.property column="actualpicture" type="image"
     */
    public ImageIcon getPicture()
    {
        return this.picture;
    }

    public void setPicture(ImageIcon val)
    {
        this.picture = val;
    }

    
    /** 
	 * The width of the picture bytes stored in the database.
	 * 
     * @hibernate.property column="picturewidth" type="short"
     */
    public short getWidth()
    {
        return this.width;
    }

    public void setWidth(short val)
    {
        this.width = val;
    }

    
    /** 
	 * The height of the picture bytes stored in the database.
	 * 
     * @hibernate.property column="pictureheight" type="short"
     */
    public short getHeight()
    {
        return this.height;
    }

    public void setHeight(short val)
    {
        this.height = val;
    }

    
   
    /** 
	 * This is what the picture extension of the type was go look at reading in the image.
	 * 
     * @hibernate.property column="pictureextension" type="string" length="3"
     */
    public String getExtension()
    {
        return this.extension;
    }

    public void setExtension(String val)
    {
        this.extension = val;
    }

    
    
	/** 
	 * When the record was last inserted or updated.
	 * 
     * @hibernate.property column="ldate" 
     */
    public Date getLdate()
    {
        return this.ldate;
    }

    public void setLdate(Date val)
    {
        this.ldate = val;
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
            .append("sequenceNumber", getSequenceNumber())
            .append("itemNumber", getItemNumber())
            .toString();
    }

    /**
     * Determines if it is equal to another one of it's kind...
     * 
     * @param other		This is another WorkInstructionPictureVO object.
     * 
     * @return boolean	This returns a true false if they are equal...
     */
    public boolean equals(Object other)
    {
        if ( !(other instanceof WorkInstructionPictureVO) ) return false;
        WorkInstructionPictureVO castOther = (WorkInstructionPictureVO) other;
        // Equality covers six fields, part key plus sequence and item, and the hash below uses the
        // same six. Any of them may be null, and two nulls count as a match.
        return new EqualsBuilder()
            .append(this.getPartNumber(), castOther.getPartNumber())
            .append(this.getPartType(), castOther.getPartType())
            .append(this.getPartFrom(), castOther.getPartFrom())
            .append(this.getSetId(), castOther.getSetId())
            .append(this.getSequenceNumber(), castOther.getSequenceNumber())
            .append(this.getItemNumber(), castOther.getItemNumber())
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
            .append(getSequenceNumber())
            .append(getItemNumber())
            .toHashCode();
    }
    
    /**
     * create a unique string for this entity
     * 
     * @return
     */
    public String uniqueStr()
    {
       // This key joins the same six fields with "#", so values containing "#" can make different
       // pictures produce the same string; null parts appear as "null".
       return this.getClass().getName() + "#" + getPartNumber() + "#" + getPartType() + "#" + getPartFrom() + "#" + getSetId() + "#" + getSequenceNumber() + "#" + getItemNumber();
    }


	public String getItemNumber()
	{
		return itemNumber;
	}


	public void setItemNumber(String itemNumber)
	{
		this.itemNumber = itemNumber;
	}

}
