/*
 * Bean for one requested part: part number, type, rev, quantity, required date and description,
 * under a composite key pk. Identity, hashing and the string form depend on pk only.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import com.obriren.bb2.common.SGCustRequestForQuoteItemPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SGCustRequestForQuoteItem extends PO implements Serializable {

	private SGCustRequestForQuoteItemPK pk;
	private String partNumber = "";
	private String partType = "";
	private String rev = "";
	/**
	 * qty starts at BigDecimal.ZERO and requireDate at null; neither is checked when set.
	 */
	private BigDecimal qty = BigDecimal.ZERO;
	private Date requireDate;
	private String description = "";

	public SGCustRequestForQuoteItemPK getPk() {
		return pk;
	}

	public void setPk(SGCustRequestForQuoteItemPK pk) {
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

	public String getRev() {
		return rev;
	}

	public void setRev(String rev) {
		this.rev = rev;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public Date getRequireDate() {
		return requireDate;
	}

	/**
	 * Keeps the caller's Date object, so later changes to it show through getRequireDate.
	 */
	public void setRequireDate(Date requireDate) {
		this.requireDate = requireDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Two items with equal pk are equal whatever their part or quantity; two with null pk are also
	 * equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof SGCustRequestForQuoteItem)) return false;
		SGCustRequestForQuoteItem castOther = (SGCustRequestForQuoteItem) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Seed 17 and multiplier 37 over pk alone; a null pk gives 629.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
