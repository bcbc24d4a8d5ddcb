/*
 * Identifies a part by a PartPK key (a part number and type) plus a source string that defaults to
 * "INVENTORY". Equality and hash code compare the source without regard to case. Ordering compares
 * number, type and source, with case mattering for the source.
 */
package com.obriren.bb2.common;

import org.apache.commons.lang.builder.CompareToBuilder;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class BB2Part implements java.io.Serializable, Comparable<BB2Part>
{
	public BB2Part(PartPK partPk, String partFrom)
	{
		this.partPk = partPk;
		this.partFrom = partFrom;
	}
	
	public BB2Part(String partNumber, String partType, String partFrom)
	{
		// Builds the key from raw number and type values.
		this.partPk = new PartPK(partNumber, partType);
		this.partFrom = partFrom;
	}
	
	public void setPartPk(PartPK partPk) 
	{
		this.partPk = partPk;
	}

	public void setPartFrom(String partFrom)
	{
		this.partFrom = partFrom;
	}

	public PartPK getPartPk() 
	{
		return partPk;
	}

	public String getPartFrom()
	{
		return partFrom;
	}


	/**
	 * This accessor and getPartType below read through partPk, so both throw NullPointerException
	 * when partPk is null.
	 */
	public String getPartNumber()
	{
	    return partPk.getPartNumber();
	}

	public String getPartType()
	{
	    return partPk.getPartType();
	}
	
	public String toString()
	{
		return getPartNumber() + "," + getPartType() + "," + getPartFrom();
	}

	public boolean equals(Object other)
	{
		if (!(other instanceof BB2Part))
		{
			return false;
		}
		BB2Part castOther = (BB2Part) other;
		// getPartFrom() may be null on either side, as in hashCode.
		return new EqualsBuilder().append(this.getPartPk(),castOther.getPartPk())
				                  .append(this.getPartFrom() == null ? null : this.getPartFrom().toUpperCase(),
				                          castOther.getPartFrom() == null ? null : castOther.getPartFrom().toUpperCase())
		                          .isEquals();
	}

	/**
	 * For example, sources "inventory" and "INVENTORY" hash alike, because both become
	 * "INVENTORY".
	 */
	public int hashCode()
	{
		// partFrom is compared case-insensitively in equals
		return new HashCodeBuilder().append(this.getPartPk())
				                    .append(this.getPartFrom() == null ? null : this.getPartFrom().toUpperCase())
		                            .toHashCode();
	}

	/**
	 * A null argument sorts before this part.
	 */
	public int compareTo(BB2Part other)
	{
		if (this == other)
			return 0;
		if (other == null)
			return 1;
		// Source is compared with case mattering. So two parts that equals treats as the same,
		// such as sources "inventory" and "INVENTORY", still give a nonzero result here.
		return new CompareToBuilder().append(this.getPartNumber(), other.getPartNumber())
				                     .append(this.getPartType(), other.getPartType())
				                     .append(getPartFrom(), other.getPartFrom())
				                     .toComparison();
	}
	
	private PartPK partPk;
	private String partFrom = "INVENTORY";
}
