package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a bill of material: bill number and bill type (the number and type of the part it builds).
 * Text fields default to "", so default-built keys compare equal; equals and hashCode use every field.
 */
public class BillPK implements Serializable
{
	private String billNumber = "";
	private String billType = "";

	public BillPK() {}

	public BillPK(String billNumber, String billType)
	{
		this.billNumber = billNumber;
		this.billType = billType;
	}

	/**
	 * The key of a part's bill of material: the bill number and type are the part's number and type.
	 */
	public BillPK(PartPK partPk)
	{
		// Throws NullPointerException when partPk is null. Example: part number "X1" of type "A"
		// gives bill number "X1" and bill type "A".
		this(partPk.getPartNumber(), partPk.getPartType());
	}

	public String getBillNumber()
	{
		return billNumber;
	}

	public void setBillNumber(String billNumber)
	{
		this.billNumber = billNumber;
	}

	public String getBillType()
	{
		return billType;
	}

	public void setBillType(String billType)
	{
		this.billType = billType;
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("billNumber", getBillNumber())
			.append("billType", getBillType())
			.toString();
	}

	/**
	 * Exact match on both fields; accepts subclasses and rejects null.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof BillPK) ) return false;
		BillPK castOther = (BillPK) other;
		return new EqualsBuilder()
			.append(this.getBillNumber(), castOther.getBillNumber())
			.append(this.getBillType(), castOther.getBillType())
			.isEquals();
	}

	/**
	 * Uses the same two fields as equals, so equal keys always hash alike.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getBillNumber())
			.append(getBillType())
			.toHashCode();
	}
}
