/*
 * Summarises dealings with one address: its name, AP paid and AR received amounts with their due
 * days, customer sales, vendor purchases and a last change date. equals and hashCode read only
 * addressId, so records for the same address compare equal even when their figures differ.
 * toString is not overridden here, so the inherited form is used.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of payment history; identity is addressId alone.
 */
public class PaymentHistoryVO extends VO implements Serializable {

	private String addressId = "";
	private String addressName = "";
	/**
	 * The money amounts start at BigDecimal.ZERO, so a record that is never filled reads as zero
	 * rather than null.
	 */
	private BigDecimal apPaid = BigDecimal.ZERO;
	/**
	 * apDueDays, and arDueDays below, are boxed Floats with no default, unlike the BigDecimal
	 * amounts. They stay null until set, and unboxing them before then throws
	 * NullPointerException.
	 */
	private Float apDueDays;
	private BigDecimal arReceived = BigDecimal.ZERO;
	private Float arDueDays;
	private BigDecimal customerSales = BigDecimal.ZERO;
	private BigDecimal vendorPurchases = BigDecimal.ZERO;
	/**
	 * lastChangeDate stays null until set, and the getter returns the stored reference rather than
	 * a copy.
	 */
	private Date lastChangeDate;

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getAddressName() {
		return addressName;
	}

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public BigDecimal getApPaid() {
		return apPaid;
	}

	public void setApPaid(BigDecimal apPaid) {
		this.apPaid = apPaid;
	}

	public Float getApDueDays() {
		return apDueDays;
	}

	public void setApDueDays(Float apDueDays) {
		this.apDueDays = apDueDays;
	}

	public BigDecimal getArReceived() {
		return arReceived;
	}

	public void setArReceived(BigDecimal arReceived) {
		this.arReceived = arReceived;
	}

	public Float getArDueDays() {
		return arDueDays;
	}

	public void setArDueDays(Float arDueDays) {
		this.arDueDays = arDueDays;
	}

	public BigDecimal getCustomerSales() {
		return customerSales;
	}

	public void setCustomerSales(BigDecimal customerSales) {
		this.customerSales = customerSales;
	}

	public BigDecimal getVendorPurchases() {
		return vendorPurchases;
	}

	public void setVendorPurchases(BigDecimal vendorPurchases) {
		this.vendorPurchases = vendorPurchases;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	/**
	 * Returns early for the same instance. instanceof rejects null and admits subclasses. The
	 * records then compare on addressId alone, using case-sensitive String.equals.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof PaymentHistoryVO))
			return false;
		PaymentHistoryVO castOther = (PaymentHistoryVO) other;
		return new EqualsBuilder()
			.append(getAddressId(), castOther.getAddressId())
			.isEquals();
	}

	/**
	 * Hashes only addressId, matching equals. Changing addressId on a record held in a HashSet
	 * leaves it under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getAddressId())
			.toHashCode();
	}
}
