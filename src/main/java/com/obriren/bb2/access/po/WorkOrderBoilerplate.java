/*
 * Stores one reusable work order text block with a short description, keyed by boilerplateId. The
 * id is the only field that equals, hashCode and toString read, so editing the description or
 * woBoilerplate text never changes a record's identity.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderBoilerplate extends PO implements Serializable {

	private String boilerplateId = "";
	private String description = "";
	private String woBoilerplate = "";

	public String getBoilerplateId() {
		return boilerplateId;
	}

	public void setBoilerplateId(String boilerplateId) {
		this.boilerplateId = boilerplateId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getWoBoilerplate() {
		return woBoilerplate;
	}

	public void setWoBoilerplate(String woBoilerplate) {
		this.woBoilerplate = woBoilerplate;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("boilerplateId", getBoilerplateId())
			.toString();
	}

	/**
	 * A null or foreign-type argument returns false; two records still holding the default empty
	 * id compare equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof WorkOrderBoilerplate)) return false;
		WorkOrderBoilerplate castOther = (WorkOrderBoilerplate) other;
		return new EqualsBuilder()
			.append(this.getBoilerplateId(), castOther.getBoilerplateId())
			.isEquals();
	}

	/**
	 * Hashes only boilerplateId, matching equals, so equal records share a hash and text edits
	 * leave the hash unchanged.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getBoilerplateId())
			.toHashCode();
	}
}
