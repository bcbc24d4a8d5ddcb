/*
 * Key made of an Integer type id and a String item number. equals, hashCode and toString read both
 * parts through the getters in the same order, so a subclass that overrides a getter changes all
 * three at once.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class InspectionItemPK implements Serializable {

	/**
	 * Starts null while itemNumber starts empty; two null ids count as equal, so keys with unset
	 * ids match each other when their item numbers match.
	 */
	private Integer operatingInstructionsTypeId;
	private String itemNumber = "";

	public InspectionItemPK() {
	}

	/**
	 * Sets both parts at once; the no-argument constructor leaves the type id null and the item
	 * number empty.
	 */
	public InspectionItemPK(Integer operatingInstructionsTypeId, String itemNumber) {
		this.operatingInstructionsTypeId = operatingInstructionsTypeId;
		this.itemNumber = itemNumber;
	}

	public Integer getOperatingInstructionsTypeId() {
		return operatingInstructionsTypeId;
	}

	public void setOperatingInstructionsTypeId(Integer operatingInstructionsTypeId) {
		this.operatingInstructionsTypeId = operatingInstructionsTypeId;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("operatingInstructionsTypeId", getOperatingInstructionsTypeId())
			.append("itemNumber", getItemNumber())
			.toString();
	}

	/**
	 * Integer ids are compared with equals, not identity, so two separately boxed values of 500
	 * still match.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof InspectionItemPK)) return false;
		InspectionItemPK castOther = (InspectionItemPK) other;
		return new EqualsBuilder()
			.append(this.getOperatingInstructionsTypeId(), castOther.getOperatingInstructionsTypeId())
			.append(this.getItemNumber(), castOther.getItemNumber())
			.isEquals();
	}

	/**
	 * Combines the same two getters as equals, so equal keys hash alike.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getOperatingInstructionsTypeId())
			.append(getItemNumber())
			.toHashCode();
	}
}
