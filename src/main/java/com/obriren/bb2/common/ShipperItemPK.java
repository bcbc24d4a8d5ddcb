/*
 * Serves as the pk of ShipperItemVO, whose equals and hashCode delegate here, so this pair of
 * strings is what identifies a shipper item line.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a shipper item: shipper number and item number.
 * Text fields default to "", so default-built keys compare equal; equals and hashCode use every field.
 */
public class ShipperItemPK implements Serializable
{
	private String shipperNumber = "";
	private String shipperItemNumber = "";

	public String getShipperNumber()
	{
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber)
	{
		this.shipperNumber = shipperNumber;
	}

	public String getShipperItemNumber()
	{
		return shipperItemNumber;
	}

	public void setShipperItemNumber(String shipperItemNumber)
	{
		this.shipperItemNumber = shipperItemNumber;
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("shipperNumber", getShipperNumber())
			.append("shipperItemNumber", getShipperItemNumber())
			.toString();
	}

	/**
	 * Strings are compared exactly, so ("S1", "1") and ("S1", "01") are different keys. The
	 * instanceof test makes null fail.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof ShipperItemPK) ) return false;
		ShipperItemPK castOther = (ShipperItemPK) other;
		return new EqualsBuilder()
			.append(this.getShipperNumber(), castOther.getShipperNumber())
			.append(this.getShipperItemNumber(), castOther.getShipperItemNumber())
			.isEquals();
	}

	/**
	 * Changing either field while this key, or a ShipperItemVO holding it, sits in a hash-based
	 * collection leaves it under its old hash.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getShipperNumber())
			.append(getShipperItemNumber())
			.toHashCode();
	}
}
