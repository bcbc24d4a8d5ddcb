/*
 * Serializable three-part key whose parts can be given only through setters, since the class
 * declares no constructor that takes them; toString prints all three parts by name.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a catalog bill item: bill number, bill type and item number.
 * Text fields default to "", so default-built keys compare equal; equals and hashCode use every field.
 */
public class SGBillItemPK implements Serializable
{
	private String billNumber = "";
	private String billType = "";
	private String itemNumber = "";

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

	public String getItemNumber()
	{
		return itemNumber;
	}

	public void setItemNumber(String itemNumber)
	{
		this.itemNumber = itemNumber;
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("billNumber", getBillNumber())
			.append("billType", getBillType())
			.append("itemNumber", getItemNumber())
			.toString();
	}

	public boolean equals(Object other)
	{
		// There is no identity shortcut: instanceof rejects null and other types, then bill
		// number, bill type and item number must each match, with a null part matching only null.
		if ( !(other instanceof SGBillItemPK) ) return false;
		SGBillItemPK castOther = (SGBillItemPK) other;
		return new EqualsBuilder()
			.append(this.getBillNumber(), castOther.getBillNumber())
			.append(this.getBillType(), castOther.getBillType())
			.append(this.getItemNumber(), castOther.getItemNumber())
			.isEquals();
	}

	public int hashCode()
	{
		// For parts "A", "B" and "C" (hashes 65, 66 and 67): ((629+65)*37+66)*37+67 = 952595, so
		// the order in which the parts are appended matters to the hash.
		return new HashCodeBuilder()
			.append(getBillNumber())
			.append(getBillType())
			.append(getItemNumber())
			.toHashCode();
	}
}
