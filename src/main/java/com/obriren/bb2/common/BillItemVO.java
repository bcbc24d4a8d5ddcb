/*
 * Holds a bill item's stored values: its key, part reference, quantity, flags, sequence and kit
 * numbers, comments, and the set of replacement parts. Equality, hash code, text and uniqueStr all
 * derive from the key, read through getPk. So two items with the same bill number, type and item
 * number are the same item however their other fields differ.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One item of a bill of material; identity is the key.
 */
public class BillItemVO extends VO implements Serializable
{
	/**
	 * Null until setPk is called. With a null key, uniqueStr ends in the text null and any two
	 * keyless items are equal.
	 */
	private BillItemPK pk;
	private String bc = "";
	/**
	 * The replacement set has no default and stays null until set. The setter stores the caller's
	 * set itself, not a copy.
	 */
	private Set<BillItemReplacementVO> billItemReplacements;
	private String comments = "";
	private String partNumber = "";
	private BigDecimal partQuantity = BigDecimal.ZERO;
	private String partType = "";
	private String sparePart = "";
	private String asmSequenceNo = "";
	private String kitNumber = "";

	public BillItemPK getPk()
	{
		return pk;
	}

	public void setPk(BillItemPK pk)
	{
		this.pk = pk;
	}

	public String getBc()
	{
		return bc;
	}

	public void setBc(String bc)
	{
		this.bc = bc;
	}

	public Set<BillItemReplacementVO> getBillItemReplacements()
	{
		return billItemReplacements;
	}

	public void setBillItemReplacements(Set<BillItemReplacementVO> billItemReplacements)
	{
		this.billItemReplacements = billItemReplacements;
	}

	public String getComments()
	{
		return comments;
	}

	public void setComments(String comments)
	{
		this.comments = comments;
	}

	public String getPartNumber()
	{
		return partNumber;
	}

	public void setPartNumber(String partNumber)
	{
		this.partNumber = partNumber;
	}

	public BigDecimal getPartQuantity()
	{
		return partQuantity;
	}

	public void setPartQuantity(BigDecimal partQuantity)
	{
		this.partQuantity = partQuantity;
	}

	public String getPartType()
	{
		return partType;
	}

	public void setPartType(String partType)
	{
		this.partType = partType;
	}

	public String getSparePart()
	{
		return sparePart;
	}

	public void setSparePart(String sparePart)
	{
		this.sparePart = sparePart;
	}

	public String getAsmSequenceNo()
	{
		return asmSequenceNo;
	}

	public void setAsmSequenceNo(String asmSequenceNo)
	{
		this.asmSequenceNo = asmSequenceNo;
	}

	public String getKitNumber()
	{
		return kitNumber;
	}

	public void setKitNumber(String kitNumber)
	{
		this.kitNumber = kitNumber;
	}

	/**
	 * Joins the runtime class name, a #, and the key's toString. Because getClass is used, a
	 * subclass instance gets its own class name in front, so the same key yields different strings
	 * for different classes.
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

	/**
	 * Only another BillItemVO matches, and only the key is compared, through BillItemPK.equals on
	 * its three fields.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof BillItemVO) ) return false;
		BillItemVO castOther = (BillItemVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes the key alone, consistent with equals.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
