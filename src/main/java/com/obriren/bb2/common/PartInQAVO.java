/*
 * Carries a part's key fields, quantity and cost, the receipt details (by whom, when, from whom,
 * receiver number) and the reference numbers of one record, with the Integer ii as its only
 * identity. equals, hashCode, toString and uniqueStr all read ii through getIi(), so a subclass
 * that overrides getIi changes identity in every one of them at once. Until ii is assigned, all
 * instances share the same null identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A quantity of a part held in quality checking; identity is ii.
 */
public class PartInQAVO extends VO implements Serializable
{
	/**
	 * Boxed Integer, so it can be null before a value is assigned; it is the sole input to
	 * equality and hashing.
	 */
	private Integer ii;
	private BigDecimal cost = BigDecimal.ZERO;
	private String ncrNumber = "";
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	/**
	 * quantity and cost default to BigDecimal.ZERO, while receivedDate has no default and stays
	 * null until set.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private Date receivedDate;
	private String receivedBy = "";
	private String refDoc = "";
	private String receivedFrom = "";
	private String receiverNumber = "";
	private String serialNo = "";
	private String comments = "";

	public Integer getIi()
	{
		return ii;
	}

	public void setIi(Integer ii)
	{
		this.ii = ii;
	}

	public BigDecimal getCost()
	{
		return cost;
	}

	public void setCost(BigDecimal cost)
	{
		this.cost = cost;
	}

	public String getNcrNumber()
	{
		return ncrNumber;
	}

	public void setNcrNumber(String ncrNumber)
	{
		this.ncrNumber = ncrNumber;
	}

	public String getPartFrom()
	{
		return partFrom;
	}

	public void setPartFrom(String partFrom)
	{
		this.partFrom = partFrom;
	}

	public String getPartNumber()
	{
		return partNumber;
	}

	public void setPartNumber(String partNumber)
	{
		this.partNumber = partNumber;
	}

	public String getPartType()
	{
		return partType;
	}

	public void setPartType(String partType)
	{
		this.partType = partType;
	}

	public BigDecimal getQuantity()
	{
		return quantity;
	}

	public void setQuantity(BigDecimal quantity)
	{
		this.quantity = quantity;
	}

	public Date getReceivedDate()
	{
		return receivedDate;
	}

	public void setReceivedDate(Date receivedDate)
	{
		this.receivedDate = receivedDate;
	}

	public String getReceivedBy()
	{
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy)
	{
		this.receivedBy = receivedBy;
	}

	public String getRefDoc()
	{
		return refDoc;
	}

	public void setRefDoc(String refDoc)
	{
		this.refDoc = refDoc;
	}

	public String getReceivedFrom()
	{
		return receivedFrom;
	}

	public void setReceivedFrom(String receivedFrom)
	{
		this.receivedFrom = receivedFrom;
	}

	public String getReceiverNumber()
	{
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber)
	{
		this.receiverNumber = receiverNumber;
	}

	public String getSerialNo()
	{
		return serialNo;
	}

	public void setSerialNo(String serialNo)
	{
		this.serialNo = serialNo;
	}

	public String getComments()
	{
		return comments;
	}

	public void setComments(String comments)
	{
		this.comments = comments;
	}

	/**
	 * Builds a string key from the runtime class name and ii. For example, ii 42 gives
	 * "com.obriren.bb2.common.PartInQAVO#42", and an unset ii gives the same prefix followed by
	 * "#null". Because it uses getClass(), a subclass instance puts its own class name in the key.
	 */
	public String uniqueStr()
	{
		return getClass().getName() + "#" + getIi();
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}

	/**
	 * Matches any PartInQAVO, a subclass included, whose ii equals this one's.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof PartInQAVO) ) return false;
		PartInQAVO castOther = (PartInQAVO) other;
		return new EqualsBuilder()
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
