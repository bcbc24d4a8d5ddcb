/*
 * A part's use type record: use type, part number, part type, origin and description. toString,
 * equals and hashCode read useType alone.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartUseTypeVO extends VO implements Serializable {

	private String description = "";
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	private String useType = "";

	public PartUseTypeVO() {}

	/**
	 * Leaves description at ""; the argument order puts useType first, ahead of the part key
	 * fields.
	 */
	public PartUseTypeVO(String useType, String partNumber, String partType, String partFrom) {
		this.useType = useType;
		this.partNumber = partNumber;
		this.partType = partType;
		this.partFrom = partFrom;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getUseType() {
		return useType;
	}

	public void setUseType(String useType) {
		this.useType = useType;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("useType", useType)
			.toString();
	}

	/**
	 * Part number, type and origin take no part: new PartUseTypeVO("X","P1","A","M") and new
	 * PartUseTypeVO("X","P2","A","M") are equal, so a HashSet keeps only one of them.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof PartUseTypeVO) ) return false;
		PartUseTypeVO castOther = (PartUseTypeVO) other;
		return new EqualsBuilder()
			.append(this.useType, castOther.useType)
			.isEquals();
	}

	/**
	 * Matches equals by hashing useType only; a null useType hashes without throwing.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(useType)
			.toHashCode();
	}
}
