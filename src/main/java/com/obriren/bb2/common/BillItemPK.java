/*
 * Serves as a value key for bill items that works in hash-based collections, because equals and
 * hashCode read the same three fields through their getters.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a bill of material item: bill number, bill type and item number.
 * Text fields default to "", so default-built keys compare equal; equals and hashCode use every field.
 */
public class BillItemPK implements Serializable
{
	private String billNumber = "";
	private String billType = "";
	private String billItemNumber = "";

	/**
	 * Leaves all three parts as empty strings. Set them before putting the key in a map or set,
	 * because changing a field afterwards changes its hash code.
	 */
	public BillItemPK() {}

	/**
	 * Stores the arguments as given. A null argument replaces the empty-string default, and
	 * EqualsBuilder then treats two null parts as equal.
	 */
	public BillItemPK(String billNumber, String billType, String billItemNumber)
	{
		this.billNumber = billNumber;
		this.billType = billType;
		this.billItemNumber = billItemNumber;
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

	public String getBillItemNumber()
	{
		return billItemNumber;
	}

	public void setBillItemNumber(String billItemNumber)
	{
		this.billItemNumber = billItemNumber;
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("billNumber", getBillNumber())
			.append("billType", getBillType())
			.append("billItemNumber", getBillItemNumber())
			.toString();
	}

	/**
	 * Fields are compared in order: bill number, bill type, item number. Any mismatch gives false,
	 * and an object that is not a BillItemPK, including null, is never equal.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof BillItemPK) ) return false;
		BillItemPK castOther = (BillItemPK) other;
		return new EqualsBuilder()
			.append(this.getBillNumber(), castOther.getBillNumber())
			.append(this.getBillType(), castOther.getBillType())
			.append(this.getBillItemNumber(), castOther.getBillItemNumber())
			.isEquals();
	}

	/**
	 * Hashes the fields in the same order as equals. For example, two keys built from the same
	 * three strings give the same hash code.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getBillNumber())
			.append(getBillType())
			.append(getBillItemNumber())
			.toHashCode();
	}
}
