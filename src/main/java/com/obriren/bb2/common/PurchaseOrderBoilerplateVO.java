/*
 * Holds a reusable purchase order text block with its id and description. The id alone decides
 * equality, hashing and the toString output.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PurchaseOrderBoilerplateVO extends VO implements Serializable {

	private String boilerplateId = "";
	private String description = "";
	/**
	 * The text itself. It starts empty and has no length or content check here.
	 */
	private String poBoilerplate = "";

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

	public String getPoBoilerplate() {
		return poBoilerplate;
	}

	public void setPoBoilerplate(String poBoilerplate) {
		this.poBoilerplate = poBoilerplate;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("boilerplateId", getBoilerplateId())
			.toString();
	}

	/**
	 * Two boilerplates with id B1 are equal even when their text differs, so a HashSet keeps only
	 * the first one added.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PurchaseOrderBoilerplateVO)) return false;
		PurchaseOrderBoilerplateVO castOther = (PurchaseOrderBoilerplateVO) other;
		return new EqualsBuilder()
			.append(this.getBoilerplateId(), castOther.getBoilerplateId())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getBoilerplateId())
			.toHashCode();
	}
}
