/*
 * Holds one item of an operating output file: its composite key, a record number and the file type
 * it belongs to. Identity rests on the key alone, so two items with equal keys are equal whatever
 * their record number or type.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OperatingOutputFileItemVO extends VO implements Serializable {

	/**
	 * Null until set; two items that both lack a key compare equal and share a hash code.
	 */
	private OperatingOutputFileItemPK pk;
	private String recordNumber = "";
	private OperatingOutputFileTypeVO operatingOutputFileType;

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

	public OperatingOutputFileTypeVO getOperatingOutputFileType() {
		return operatingOutputFileType;
	}

	public void setOperatingOutputFileType(OperatingOutputFileTypeVO operatingOutputFileType) {
		this.operatingOutputFileType = operatingOutputFileType;
	}

	/**
	 * Prints only the key, which in turn prints both of its fields.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof OperatingOutputFileItemVO)) return false;
		OperatingOutputFileItemVO castOther = (OperatingOutputFileItemVO) other;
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
