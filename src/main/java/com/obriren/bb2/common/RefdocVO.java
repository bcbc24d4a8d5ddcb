/*
 * Holds one reference-document link between two order items: an f pair and a t pair of order and
 * item numbers, plus a quantity, a linkOrRef flag and last-change audit fields. Equality, hash
 * code and toString use only the four order and item numbers. Two instances that differ only in
 * quantity, ii, flag or audit fields are therefore equal and collapse to one entry in a hash-based
 * set. The hash reads mutable fields, so changing any of the four numbers after insertion leaves
 * the object in the wrong bucket.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A reference document link from one order item to another, with its quantity; identity is the four numbers.
 */
public class RefdocVO extends VO implements Serializable
{
	private String fitemNumber = "";
	private String forderNumber = "";
	private String titemNumber = "";
	private String torderNumber = "";
	/**
	 * ii and lastChangeTime are boxed and stay null until set, so callers must check them before
	 * unboxing.
	 */
	private Long ii;
	private Date lastChangeDate;
	private Integer lastChangeTime;
	private String lastChangeUser = "";
	/**
	 * A primitive short, so it defaults to 0 and can never be null.
	 */
	private short linkOrRef;
	/**
	 * Starts at zero rather than null, but the setter accepts null.
	 */
	private BigDecimal qty = BigDecimal.ZERO;

	public String getFitemNumber()
	{
		return fitemNumber;
	}

	public void setFitemNumber(String fitemNumber)
	{
		this.fitemNumber = fitemNumber;
	}

	public String getForderNumber()
	{
		return forderNumber;
	}

	public void setForderNumber(String forderNumber)
	{
		this.forderNumber = forderNumber;
	}

	public String getTitemNumber()
	{
		return titemNumber;
	}

	public void setTitemNumber(String titemNumber)
	{
		this.titemNumber = titemNumber;
	}

	public String getTorderNumber()
	{
		return torderNumber;
	}

	public void setTorderNumber(String torderNumber)
	{
		this.torderNumber = torderNumber;
	}

	public Long getIi()
	{
		return ii;
	}

	public void setIi(Long ii)
	{
		this.ii = ii;
	}

	public Date getLastChangeDate()
	{
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate)
	{
		this.lastChangeDate = lastChangeDate;
	}

	public Integer getLastChangeTime()
	{
		return lastChangeTime;
	}

	public void setLastChangeTime(Integer lastChangeTime)
	{
		this.lastChangeTime = lastChangeTime;
	}

	public String getLastChangeUser()
	{
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser)
	{
		this.lastChangeUser = lastChangeUser;
	}

	public short getLinkOrRef()
	{
		return linkOrRef;
	}

	public void setLinkOrRef(short linkOrRef)
	{
		this.linkOrRef = linkOrRef;
	}

	public BigDecimal getQty()
	{
		return qty;
	}

	public void setQty(BigDecimal qty)
	{
		this.qty = qty;
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("forderNumber", getForderNumber())
			.append("fitemNumber", getFitemNumber())
			.append("torderNumber", getTorderNumber())
			.append("titemNumber", getTitemNumber())
			.toString();
	}

	public boolean equals(Object other)
	{
		// instanceof is false for a null argument, so no separate null check is needed; an
		// instance of a subclass can still compare equal.
		if ( !(other instanceof RefdocVO) ) return false;
		RefdocVO castOther = (RefdocVO) other;
		// EqualsBuilder compares null-safely, so two links whose numbers are both null count as
		// equal.
		return new EqualsBuilder()
			.append(this.getForderNumber(), castOther.getForderNumber())
			.append(this.getFitemNumber(), castOther.getFitemNumber())
			.append(this.getTorderNumber(), castOther.getTorderNumber())
			.append(this.getTitemNumber(), castOther.getTitemNumber())
			.isEquals();
	}

	/**
	 * Hashes exactly the four fields that equals compares, in the same order, which keeps equal
	 * links in the same hash bucket.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getForderNumber())
			.append(getFitemNumber())
			.append(getTorderNumber())
			.append(getTitemNumber())
			.toHashCode();
	}
}
