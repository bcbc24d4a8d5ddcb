/*
 * Identifies one BOM line by part, item number, quantity and spare-part mark. Equality and hashing
 * use only the part number, part type and item number, compared trimmed and uppercase, so quantity
 * and spare-part changes do not affect identity. Null item numbers are stored as empty strings.
 * The quantity and spare-part getters turn null into zero and an empty string.
 */
package com.obriren.bb2.common2;

import com.obriren.bb2.common.PartPK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Bom 节点使用的物料项主键
 * 
 */
@SuppressWarnings("serial")
public class BillItemPartPK implements Serializable {

	private PartPK pk;	//物料

	private String itemNumber;	//seq

	private BigDecimal qty = BigDecimal.ZERO;	//用量
	
	private String sparePart = "";		//备件

	public String getSparePart() {
		return sparePart == null ? "" : sparePart;
	}

	public void setSparePart(String sparePart) {
		this.sparePart = sparePart;
	}

	public BigDecimal getQty() {
		return qty == null ? BigDecimal.ZERO : qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BillItemPartPK(PartPK pk) {
		// A part-only key gets an empty item number, zero quantity and an empty spare-part mark.
		this(pk, "", BigDecimal.ZERO, "");
	}

	public BillItemPartPK(String partNumber, String partType, String itemNumber, BigDecimal qty, String sparePart) {
		this(new PartPK(partNumber, partType), itemNumber, qty, sparePart);
	}

	private BillItemPartPK(PartPK pk, String itemNumber, BigDecimal qty, String sparePart) {
		this.pk = pk;
		this.itemNumber = itemNumber == null ? "" : itemNumber;
		this.qty = qty;
		this.sparePart = sparePart;
	}

	public PartPK getPk() {
		return pk;
	}

	public void setPk(PartPK pk) {
		this.pk = pk;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber == null ? "" : itemNumber;
	}

	public String getPartNumber() {
		return pk.getPartNumber();
	}

	public String getPartType() {
		return pk.getPartType();
	}

	public String toString() {
		String toString = pk.getPartNumber() + ", " + pk.getPartType();
		// Example: part X1, type P/A and item 20 give "X1, P/A, 20"; a blank item number leaves
		// just "X1, P/A".
		if (!"".equals(itemNumber.trim())) {
			toString += ", " + itemNumber;
		}
		return toString;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof BillItemPartPK)) {
			return false;
		}
		BillItemPartPK castOther = (BillItemPartPK) other;
		// Null fields of the other key are set to empty strings before comparing, so equals
		// changes that object as a side effect.
		if (castOther.getPk().getPartNumber() == null) {
			castOther.getPk().setPartNumber("");
		}
		if (castOther.getPk().getPartType() == null) {
			castOther.getPk().setPartType("");
		}
		if (castOther.getItemNumber() == null) {
			castOther.setItemNumber("");
		}
		// Example: part "ab-1 ", type "p/a", item "10" equals part "AB-1", type "P/A", item " 10".
		return new EqualsBuilder().append(this.getPk().getPartNumber().trim().toUpperCase(),
		        castOther.getPk().getPartNumber().trim().toUpperCase()).append(
		        this.getPk().getPartType().trim().toUpperCase(), castOther.getPk().getPartType().trim().toUpperCase())
		        .append(
		                this.getItemNumber().trim().toUpperCase(), castOther.getItemNumber().trim().toUpperCase())
		        .isEquals();
	}

	public int hashCode() {
		// Uses the same normalized fields as equals, so equal keys hash alike; changing the part
		// or item number of a key already in a hash set or map leaves it in the wrong bucket.
		return new HashCodeBuilder().append(this.getPk().getPartNumber().trim().toUpperCase()).append(
		        this.getPk().getPartType().trim().toUpperCase()).append(this.getItemNumber().trim().toUpperCase())
		        .toHashCode();
	}

}
