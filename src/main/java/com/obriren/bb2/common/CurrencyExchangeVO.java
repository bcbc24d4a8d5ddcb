/*
 * Holds an exchange rate for a CurrencyExchangePK key, together with an audit rate, an original
 * audit rate and an optional start and end month. All three rates default to BigDecimal.ONE, so an
 * unset rate converts one to one, and both months default to null. Equality, hashing, toString and
 * uniqueStr use pk only.
 */
package com.obriren.bb2.common;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CurrencyExchangeVO extends VO implements java.io.Serializable {

	/**
	 * A two-part sort key separated by a comma, ordering first by the key's currency and then by
	 * its monthYear, each path prefixed with cu.
	 */
	public final static String ORDER_BY_PK = "cu.pk.currency,cu.pk.monthYear";
	public final static String ORDER_BY_EXCHANGE = "cu.exchange";
	
	private CurrencyExchangePK pk;
	/**
	 * Exchange, audit and original audit rates each start at one rather than null.
	 */
	private BigDecimal exchange = BigDecimal.ONE;
	private BigDecimal auditExchange = BigDecimal.ONE;
	private BigDecimal orgAuditExchange = BigDecimal.ONE;
	
	private Date startMonth = null;
	private Date endMonth = null;
	
	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}
	
	public BigDecimal getExchange() {
		return this.exchange;
	}

	public BigDecimal getAuditExchange() {
		return auditExchange;
	}

	public void setAuditExchange(BigDecimal auditExchange) {
		this.auditExchange = auditExchange;
	}
	
	public CurrencyExchangePK getPk() {
		return pk;
	}

	public void setPk(CurrencyExchangePK pk) {
		this.pk = pk;
	}

	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		// Null or another type returns false; two objects with equal keys are equal even when
		// their rates or months differ.
		if ( (other == null ) || !(other instanceof CurrencyExchangeVO) ) return false;
		CurrencyExchangeVO castOther = (CurrencyExchangeVO) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk())
				.isEquals();
	}

	/**
	 * Hash from pk only, matching equals.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}

	public String uniqueStr() {
		return this.getClass().getName() + "#" + getPk();
	}

	public Date getStartMonth() {
		return startMonth;
	}

	public void setStartMonth(Date startMonth) {
		this.startMonth = startMonth;
	}

	public Date getEndMonth() {
		return endMonth;
	}

	public void setEndMonth(Date endMonth) {
		this.endMonth = endMonth;
	}

	public BigDecimal getOrgAuditExchange() {
		return orgAuditExchange;
	}

	public void setOrgAuditExchange(BigDecimal orgAuditExchange) {
		this.orgAuditExchange = orgAuditExchange;
	}

	
}
