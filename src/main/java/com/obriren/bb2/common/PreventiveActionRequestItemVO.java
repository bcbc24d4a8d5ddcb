/*
 * Holds one stored document's name, extension, byte-free length field, description and status,
 * along with the number of the request it belongs to. Equality, hash code and toString rest on
 * parItemNumber alone, read straight from the field.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A document of a preventive action request; identity is its item number.
 */
public class PreventiveActionRequestItemVO extends VO implements Serializable
{
	private String description = "";
	/**
	 * docLength is a primitive long, so it starts at 0 and can never be null.
	 */
	private long docLength;
	private String docName = "";
	private String extension = "";
	/**
	 * parItemNumber is a Long with no default, so it is null until set. Two new items that both
	 * keep null are equal and hash alike, so putting three unnumbered items into a HashSet leaves
	 * one.
	 */
	private Long parItemNumber;
	private String parNumber = "";
	private String status = "";

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getDocLength() {
		return docLength;
	}

	public void setDocLength(long docLength) {
		this.docLength = docLength;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public Long getParItemNumber() {
		return parItemNumber;
	}

	public void setParItemNumber(Long parItemNumber) {
		this.parItemNumber = parItemNumber;
	}

	public String getParNumber() {
		return parNumber;
	}

	public void setParNumber(String parNumber) {
		this.parNumber = parNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("parItemNumber", parItemNumber)
			.toString();
	}

	/**
	 * parNumber is not compared, so item 5 of one request equals item 5 of another.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof PreventiveActionRequestItemVO) ) return false;
		PreventiveActionRequestItemVO castOther = (PreventiveActionRequestItemVO) other;
		return new EqualsBuilder()
			.append(this.parItemNumber, castOther.parItemNumber)
			.isEquals();
	}

	/**
	 * Hashes parItemNumber alone, the same field equals compares.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(parItemNumber)
			.toHashCode();
	}
}
