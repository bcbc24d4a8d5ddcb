/*
 * Describes one line of a vendor contract price list, with description, list price, discount and
 * comments, identified by a composite VendorContractPriceItemPK. Prices start at BigDecimal.ZERO,
 * and equality and hashing use the key only.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.VendorContractPriceItemPK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class VendorContractPriceItem extends PO implements Serializable {

	private VendorContractPriceItemPK pk;
	private String description = "";
	/**
	 * listPrice and discount are stored independently; no net price is derived from them here.
	 * Setters accept null, which replaces the zero default.
	 */
	private BigDecimal listPrice = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private String comments = "";

	public VendorContractPriceItemPK getPk() {
		return pk;
	}

	public void setPk(VendorContractPriceItemPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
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
	 * Delegates to the key's equals; two items with null keys are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof VendorContractPriceItem)) return false;
		VendorContractPriceItem castOther = (VendorContractPriceItem) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Gives 629 plus pk.hashCode() from the builder's seeds, or 629 itself for a null key.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
