/*
 * Names one security level by levelId with a description. Equality, hashing and toString use
 * levelId alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartSecurityLevel extends PO implements Serializable {

	/**
	 * Starts as an empty string, so two freshly built instances already compare equal and share a
	 * hash code.
	 */
	private String levelId = "";
	private String levelDescription = "";

	public String getLevelId() {
		return levelId;
	}

	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}

	public String getLevelDescription() {
		return levelDescription;
	}

	public void setLevelDescription(String levelDescription) {
		this.levelDescription = levelDescription;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("levelId", getLevelId())
			.toString();
	}

	/**
	 * Descriptions are ignored, so two levels with the same id but different text count as one
	 * element of a set.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PartSecurityLevel)) return false;
		PartSecurityLevel castOther = (PartSecurityLevel) other;
		return new EqualsBuilder()
			.append(this.getLevelId(), castOther.getLevelId())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getLevelId())
			.toHashCode();
	}
}
