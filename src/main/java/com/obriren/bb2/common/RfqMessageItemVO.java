/*
 * Carries one line of a quotation message, keyed by a two-part key object, with a link to a
 * request item, a status, comments, price figures, a shipping method and two timing values.
 * Equality and hashing go through the key object alone, so the price and status fields never
 * affect set membership.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RfqMessageItemVO extends VO implements Serializable {

	/**
	 * Starts null; until it is set, every instance without a key equals every other such instance,
	 * since EqualsBuilder treats two null keys as equal.
	 */
	private RfqMessageItemPK pk;
	private String rfqNumber = "";
	private RequestForQuoteItemVO rfqItem;
	private String status = "";
	private String comments = "";
	private BigDecimal costPerUnit = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private BigDecimal freight = BigDecimal.ZERO;
	private String shipVia = "";
	/**
	 * This is a primitive, so an unset value reads as 0. leadTime, by contrast, is an Integer that
	 * stays null until set, so it can tell "not given" apart from zero.
	 */
	private int delay;
	private Integer leadTime;

	public RfqMessageItemPK getPk() {
		return pk;
	}

	public void setPk(RfqMessageItemPK pk) {
		this.pk = pk;
	}

	public String getRfqNumber() {
		return rfqNumber;
	}

	public void setRfqNumber(String rfqNumber) {
		this.rfqNumber = rfqNumber;
	}

	public RequestForQuoteItemVO getRfqItem() {
		return rfqItem;
	}

	public void setRfqItem(RequestForQuoteItemVO rfqItem) {
		this.rfqItem = rfqItem;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public BigDecimal getFreight() {
		return freight;
	}

	public void setFreight(BigDecimal freight) {
		this.freight = freight;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public Integer getLeadTime() {
		return leadTime;
	}

	public void setLeadTime(Integer leadTime) {
		this.leadTime = leadTime;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Delegates to RfqMessageItemPK.equals, which compares both key parts. Changing a part of the
	 * key after the item is stored in a HashSet leaves the item under its old hash.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof RfqMessageItemVO)) return false;
		RfqMessageItemVO castOther = (RfqMessageItemVO) other;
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
