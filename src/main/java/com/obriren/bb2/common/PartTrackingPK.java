/*
 * Composite key of part number, part type and tracking number, all strings. equals and hashCode
 * use all three fields, so two keys match only when every part is equal. The setters make the key
 * mutable, which matters once it is stored in a hash-based collection.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartTrackingPK implements Serializable
{
	/**
	 * All three fields default to "", so two keys built with the no-argument constructor are equal
	 * and hash alike.
	 */
	private String partNumber = "";

	private String partType = "";

	private String trackingNumber = "";

	/** default constructor */
	public PartTrackingPK() {}

	/**
	 * Overrides the "" defaults with the given values, including null if passed.
	 */
	public PartTrackingPK(String partNumber, String partType, String trackingNumber)
	{
		this.partNumber = partNumber;
		this.partType = partType;
		this.trackingNumber = trackingNumber;
	}

	public void setPartNumber(String partNumber)
	{
		this.partNumber = partNumber;
	}

	public String getPartNumber()
	{
		return partNumber;
	}

	public void setPartType(String partType)
	{
		this.partType = partType;
	}

	public String getPartType()
	{
		return partType;
	}

	public void setTrackingNumber(String trackingNumber)
	{
		this.trackingNumber = trackingNumber;
	}

	public String getTrackingNumber()
	{
		return trackingNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("partNumber", getPartNumber())
			.append("partType", getPartType())
			.append("trackingNumber", getTrackingNumber())
			.toString();
	}

	/**
	 * A null field equals only a null field, and "" differs from null, so a key set to null does
	 * not match a default key.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof PartTrackingPK) ) return false;
		PartTrackingPK castOther = (PartTrackingPK) other;
		return new EqualsBuilder()
			.append(this.getPartNumber(), castOther.getPartNumber())
			.append(this.getPartType(), castOther.getPartType())
			.append(this.getTrackingNumber(), castOther.getTrackingNumber())
			.isEquals();
	}

	/**
	 * Matches equals field for field, so equal keys always land in the same hash bucket.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPartNumber())
			.append(getPartType())
			.append(getTrackingNumber())
			.toHashCode();
	}
}
