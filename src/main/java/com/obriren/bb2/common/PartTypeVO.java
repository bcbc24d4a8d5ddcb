/*
 * Part type record with an id, a code, a description and a document flag; identity rests on the
 * partType code alone.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartTypeVO extends VO implements Serializable {

	/**
	 * Null until set and ignored by equals and hashCode.
	 */
	private Integer id;
	private String partType = "";
	private String description = "";
	private boolean docType;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isDocType() {
		return docType;
	}

	public void setDocType(boolean docType) {
		this.docType = docType;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("partType", partType)
			.toString();
	}

	/**
	 * Reads the field directly, so id, description and docType take no part: two rows with
	 * different ids but the same code are equal, and fresh instances are equal too, both codes
	 * being "".
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PartTypeVO)) return false;
		PartTypeVO castOther = (PartTypeVO) other;
		return new EqualsBuilder()
			.append(partType, castOther.partType)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(partType)
			.toHashCode();
	}
}
