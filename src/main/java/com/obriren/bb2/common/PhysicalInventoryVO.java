/*
 * Stored inventory row holding the system on-hand quantity, the counted quantity with its new
 * location, tag and counter details, a difference and a committed flag. equals, hashCode, toString
 * and uniqueStr all derive from the PhysicalInventoryPK alone, whatever the other fields hold.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One physical inventory row: system and counted on-hand and the difference; identity is the key.
 */
public class PhysicalInventoryVO extends VO implements Serializable
{
	private PhysicalInventoryPK pk;
	private BigDecimal onhand = BigDecimal.ZERO;
	private BigDecimal newOnhand = BigDecimal.ZERO;
	private String newLocation = "";
	private String tagNumber = "";
	private String countedBy = "";
	private Date countedDate;
	/**
	 * Stored as set and not computed here, so with onhand 10 and newOnhand 8 it keeps its previous
	 * value until a caller sets it.
	 */
	private BigDecimal diffCount = BigDecimal.ZERO;
	private boolean commited;

	public PhysicalInventoryPK getPk()
	{
		return pk;
	}

	public void setPk(PhysicalInventoryPK pk)
	{
		this.pk = pk;
	}

	public BigDecimal getOnhand()
	{
		return onhand;
	}

	public void setOnhand(BigDecimal onhand)
	{
		this.onhand = onhand;
	}

	public BigDecimal getNewOnhand()
	{
		return newOnhand;
	}

	public void setNewOnhand(BigDecimal newOnhand)
	{
		this.newOnhand = newOnhand;
	}

	public String getNewLocation()
	{
		return newLocation;
	}

	public void setNewLocation(String newLocation)
	{
		this.newLocation = newLocation;
	}

	public String getTagNumber()
	{
		return tagNumber;
	}

	public void setTagNumber(String tagNumber)
	{
		this.tagNumber = tagNumber;
	}

	public String getCountedBy()
	{
		return countedBy;
	}

	public void setCountedBy(String countedBy)
	{
		this.countedBy = countedBy;
	}

	public Date getCountedDate()
	{
		return countedDate;
	}

	public void setCountedDate(Date countedDate)
	{
		this.countedDate = countedDate;
	}

	public BigDecimal getDiffCount()
	{
		return diffCount;
	}

	public void setDiffCount(BigDecimal diffCount)
	{
		this.diffCount = diffCount;
	}

	/**
	 * Boolean getter named with get rather than is; false until set.
	 */
	public boolean getCommited()
	{
		return commited;
	}

	public void setCommited(boolean commited)
	{
		this.commited = commited;
	}

	/**
	 * Joins the class name, a hash sign and the key's toString; the key part comes from
	 * ToStringBuilder's default style, which prints the key's class name and identity hash before
	 * its three numbers, and a null key gives the text null.
	 */
	public String uniqueStr()
	{
		return getClass().getName() + "#" + getPk();
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other)
	{
		if ( !(other instanceof PhysicalInventoryVO) ) return false;
		PhysicalInventoryVO castOther = (PhysicalInventoryVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
