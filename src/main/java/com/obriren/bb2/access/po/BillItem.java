/*
 * Holds one bill item: a composite key, part number and type, a BigDecimal quantity that starts at
 * zero, several free-text fields and a set of replacements. Equality, hashing and toString are all
 * driven by the key. String fields start empty rather than null, and the key and the replacement
 * set start as null. Changing pk while an item sits in a hashed collection leaves it filed under
 * the old hash, where lookups and removals no longer find it.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Set;

import com.obriren.bb2.common.BillItemPK;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class BillItem extends PO implements Serializable
{
	/**
	 * Raw Set, null until setBillItemReplacements is called; nothing here checks the element type.
	 */
	private Set billItemReplacements;
	private String partNumber = "";
	private String partType = "";
	private BillItemPK pk;
	/**
	 * Starts at BigDecimal.ZERO so that arithmetic on a new item needs no null check;
	 * setPartQuantity can still store null.
	 */
	private BigDecimal partQuantity = BigDecimal.ZERO;
	private String sparePart = "";
	private String bc = "";
	private String comments = "";
	private String asmSequenceNo = "";
	private String kitNumber = "";

	/** default constructor */
	public BillItem() {}

	public Set getBillItemReplacements() {
		return billItemReplacements;
	}

	public void setBillItemReplacements(Set billItemReplacements) {
		this.billItemReplacements = billItemReplacements;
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

	public BillItemPK getPk() {
		return pk;
	}

	public void setPk(BillItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getPartQuantity() {
		return partQuantity;
	}

	public void setPartQuantity(BigDecimal partQuantity) {
		this.partQuantity = partQuantity;
	}

	public String getSparePart() {
		return sparePart;
	}

	public void setSparePart(String sparePart) {
		this.sparePart = sparePart;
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

	public String getAsmSequenceNo() {
		return asmSequenceNo;
	}

	public void setAsmSequenceNo(String asmSequenceNo) {
		this.asmSequenceNo = asmSequenceNo;
	}

	public String getKitNumber() {
		return kitNumber;
	}

	public void setKitNumber(String kitNumber) {
		this.kitNumber = kitNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	/**
	 * Compares keys only. Two items with null keys are equal, and null is never equal to an item.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof BillItem) ) return false;
		BillItem castOther = (BillItem) other;
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	/**
	 * Hash of the key alone, consistent with equals; a null key yields 629, that is 17 * 37.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
