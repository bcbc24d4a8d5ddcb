/*
 * Holds one entry of a tool list under a bill item key: the part it names by number and type, a
 * quantity and two strings. Equality, hashing and toString use the key only, read through getPk().
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.BillItemPK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ToolListItem extends PO implements Serializable {

	private BillItemPK pk;
	private String partNumber = "";
	private String partType = "";
	/**
	 * Defaults to BigDecimal.ZERO, so an entry created without a quantity reads as zero, not null;
	 * no sign or range check applies.
	 */
	private BigDecimal partQuantity = BigDecimal.ZERO;
	private String bc = "";
	private String comments = "";

	public BillItemPK getPk() {
		return pk;
	}

	public void setPk(BillItemPK pk) {
		this.pk = pk;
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

	public BigDecimal getPartQuantity() {
		return partQuantity;
	}

	public void setPartQuantity(BigDecimal partQuantity) {
		this.partQuantity = partQuantity;
	}

	public String getBc() {
		return bc;
	}

	public void setBc(String bc) {
		this.bc = bc;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Two entries with equal keys are equal even if they name different parts or quantities, so a
	 * HashSet of entries keeps only the first of such a pair.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ToolListItem)) return false;
		ToolListItem castOther = (ToolListItem) other;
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
