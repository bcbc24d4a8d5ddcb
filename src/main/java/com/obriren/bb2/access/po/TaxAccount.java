package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * A tax account: the account that collects sales or purchase tax of one rate. A row with rate zero
 * is the one account that collects all tax of its kind.
 */
public class TaxAccount extends PO implements Serializable {

	/**
	 * An Integer here, where most classes hold a Long.
	 */
	private Integer ii;
	/**
	 * Both rates start null, and a null rate is not a zero rate. Calling compareTo on an unset
	 * rate throws NullPointerException.
	 */
	private BigDecimal salesTaxRate;
	private BigDecimal purchaseTaxRate;
	private String accountNumber = "";

	public Integer getIi() {
		return ii;
	}

	public void setIi(Integer ii) {
		this.ii = ii;
	}

	public BigDecimal getSalesTaxRate() {
		return salesTaxRate;
	}

	public void setSalesTaxRate(BigDecimal salesTaxRate) {
		this.salesTaxRate = salesTaxRate;
	}

	public BigDecimal getPurchaseTaxRate() {
		return purchaseTaxRate;
	}

	public void setPurchaseTaxRate(BigDecimal purchaseTaxRate) {
		this.purchaseTaxRate = purchaseTaxRate;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	/**
	 * Equality reads ii alone. Two accounts with the same ii but different rates or account
	 * numbers are equal.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof TaxAccount))
			return false;
		TaxAccount castOther = (TaxAccount) other;
		return new EqualsBuilder()
			.append(getIi(), castOther.getIi())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
