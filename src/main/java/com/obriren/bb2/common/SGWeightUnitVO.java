/*
 * Serializable value object holding one weight unit string, from which uniqueStr, toString, equals
 * and hashCode are all computed.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A weight unit of the catalog site; identity is the unit.
 */
public class SGWeightUnitVO extends VO implements Serializable
{
	/**
	 * Starts as an empty string, and comparison is exact. Units differing only in letter case or
	 * spacing count as different records.
	 */
	private String weightUnit = "";

	public String getWeightUnit()
	{
		return weightUnit;
	}

	public void setWeightUnit(String weightUnit)
	{
		this.weightUnit = weightUnit;
	}

	/**
	 * Example: a unit U gives "com.obriren.bb2.common.SGWeightUnitVO#U".
	 */
	public String uniqueStr()
	{
		return getClass().getName() + "#" + getWeightUnit();
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("weightUnit", getWeightUnit())
			.toString();
	}

	public boolean equals(Object other)
	{
		if ( !(other instanceof SGWeightUnitVO) ) return false;
		SGWeightUnitVO castOther = (SGWeightUnitVO) other;
		return new EqualsBuilder()
			.append(this.getWeightUnit(), castOther.getWeightUnit())
			.isEquals();
	}

	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getWeightUnit())
			.toHashCode();
	}
}
