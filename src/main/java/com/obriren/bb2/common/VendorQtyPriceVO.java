/*
 * One quantity-break price for a vendor part, keyed by a VendorQtyPricePK and holding from and to
 * quantities, a currency, a price and a discount. equals, hashCode and toString read the pk field
 * directly and ignore the rest, so two rows with the same key but different prices are equal.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class VendorQtyPriceVO extends VO implements Serializable
{
	private VendorQtyPricePK pk;
	/**
	 * Starts at zero like fromQty; nothing here checks that fromQty does not exceed toQty.
	 */
	private BigDecimal toQty = BigDecimal.ZERO;
	private String currency = "";
	private BigDecimal fromQty = BigDecimal.ZERO;
	private BigDecimal price = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;

	/** default constructor */
	public VendorQtyPriceVO() {}

	public VendorQtyPricePK getPk() {
		return pk;
	}

	public void setPk(VendorQtyPricePK pk) {
		this.pk = pk;
	}

	public BigDecimal getToQty() {
		return toQty;
	}

	public void setToQty(BigDecimal toQty) {
		this.toQty = toQty;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getFromQty() {
		return fromQty;
	}

	public void setFromQty(BigDecimal fromQty) {
		this.fromQty = fromQty;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	/**
	 * False for null or another type; otherwise delegates to VendorQtyPricePK.equals, which
	 * compares all five key fields.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof VendorQtyPriceVO) ) return false;
		VendorQtyPriceVO castOther = (VendorQtyPriceVO) other;
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
