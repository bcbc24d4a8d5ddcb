/*
 * Composite key made of two category strings: both default to empty strings, and equals, hashCode
 * and toString all use both fields.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartCatagoryPK implements Serializable
{
	private String bigCatagory = "";
	private String smallCatagory = "";

	/** default constructor */
	public PartCatagoryPK() {}

	/**
	 * Stores both arguments as given, nulls included; a key built with null does not equal one
	 * left at the empty default.
	 */
	public PartCatagoryPK(String bigCatagory, String smallCatagory)
	{
		this.bigCatagory = bigCatagory;
		this.smallCatagory = smallCatagory;
	}

	public String getBigCatagory() {
		return bigCatagory;
	}

	public void setBigCatagory(String bigCatagory) {
		this.bigCatagory = bigCatagory;
	}

	public String getSmallCatagory() {
		return smallCatagory;
	}

	public void setSmallCatagory(String smallCatagory) {
		this.smallCatagory = smallCatagory;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("bigCatagory", bigCatagory)
			.append("smallCatagory", smallCatagory)
			.toString();
	}

	/**
	 * Both parts must match: keys (A, B) and (A, C) differ. A null argument or an object of
	 * another class returns false.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof PartCatagoryPK) ) return false;
		PartCatagoryPK castOther = (PartCatagoryPK) other;
		return new EqualsBuilder()
			.append(this.bigCatagory, castOther.bigCatagory)
			.append(this.smallCatagory, castOther.smallCatagory)
			.isEquals();
	}

	/**
	 * Hashes the same two fields in the same order that equals checks, so equal keys always share
	 * a hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(bigCatagory)
			.append(smallCatagory)
			.toHashCode();
	}
}
