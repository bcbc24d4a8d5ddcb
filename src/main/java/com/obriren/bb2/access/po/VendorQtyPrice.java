/*
 * Holds one quantity-break price for a vendor: a range from fromQty to toQty, a price, currency
 * and discount, under a VendorQtyPricePK. Amounts start at BigDecimal.ZERO and the currency as
 * empty text; identity rests on the key alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

import com.obriren.bb2.common.VendorQtyPricePK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class VendorQtyPrice extends PO implements Serializable {

	private VendorQtyPricePK pk;
	/**
	 * The setters store whatever is passed; nothing here ties fromQty to toQty.
	 */
	private BigDecimal fromQty = BigDecimal.ZERO;
	private BigDecimal toQty = BigDecimal.ZERO;
	/**
	 * Not read by equals, so a scale difference such as 1.0 versus 1.00, which BigDecimal.equals
	 * would treat as unequal, has no effect on identity.
	 */
	private BigDecimal price = BigDecimal.ZERO;
	private String currency = "";
	private BigDecimal discount = BigDecimal.ZERO;

	public VendorQtyPricePK getPk() {
		return pk;
	}

	public void setPk(VendorQtyPricePK pk) {
		this.pk = pk;
	}

	public BigDecimal getFromQty() {
		return fromQty;
	}

	public void setFromQty(BigDecimal fromQty) {
		this.fromQty = fromQty;
	}

	public BigDecimal getToQty() {
		return toQty;
	}

	public void setToQty(BigDecimal toQty) {
		this.toQty = toQty;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Range, price and discount are ignored; two rows with one key but different prices are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof VendorQtyPrice)) return false;
		VendorQtyPrice castOther = (VendorQtyPrice) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hash on pk alone, matching equals.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
