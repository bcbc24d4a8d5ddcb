/*
 * Holds one output file record under a composite key, with a record number string and a reference
 * to its OperatingOutputFileType; toString, equals and hashCode use only the key.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.OperatingOutputFileItemPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OperatingOutputFileItem extends PO implements Serializable {

	private OperatingOutputFileItemPK pk;
	/**
	 * Starts empty, not null; it is ordinary data and, unlike pk, has no part in equality.
	 */
	private String recordNumber = "";
	/**
	 * The referenced type compares by its own ii; this class ignores it, so changing it never
	 * moves the item within a hash set.
	 */
	private OperatingOutputFileType operatingOutputFileType;

	public OperatingOutputFileItemPK getPk() {
		return pk;
	}

	public void setPk(OperatingOutputFileItemPK pk) {
		this.pk = pk;
	}

	public String getRecordNumber() {
		return recordNumber;
	}

	public void setRecordNumber(String recordNumber) {
		this.recordNumber = recordNumber;
	}

	public OperatingOutputFileType getOperatingOutputFileType() {
		return operatingOutputFileType;
	}

	public void setOperatingOutputFileType(OperatingOutputFileType operatingOutputFileType) {
		this.operatingOutputFileType = operatingOutputFileType;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof OperatingOutputFileItem)) return false;
		OperatingOutputFileItem castOther = (OperatingOutputFileItem) other;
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
