/*
 * Pairs a composite key with two descriptive strings, basing equals, hashCode and toString only on
 * that key, which is read through getPk.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.InspectionItemPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class InspectionItem extends PO implements Serializable {

	/**
	 * Starts null, so all unkeyed items are equal to each other and hash alike.
	 */
	private InspectionItemPK pk;
	/**
	 * Neither text field takes part in equality, so editing them does not move an item within a
	 * HashSet.
	 */
	private String inspectionDescription = "";
	private String inspectionRequest = "";

	public InspectionItemPK getPk() {
		return pk;
	}

	public void setPk(InspectionItemPK pk) {
		this.pk = pk;
	}

	public String getInspectionDescription() {
		return inspectionDescription;
	}

	public void setInspectionDescription(String inspectionDescription) {
		this.inspectionDescription = inspectionDescription;
	}

	public String getInspectionRequest() {
		return inspectionRequest;
	}

	public void setInspectionRequest(String inspectionRequest) {
		this.inspectionRequest = inspectionRequest;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Reads pk through the getter on both sides, so a subclass overriding getPk changes what
	 * counts as equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof InspectionItem)) return false;
		InspectionItem castOther = (InspectionItem) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
