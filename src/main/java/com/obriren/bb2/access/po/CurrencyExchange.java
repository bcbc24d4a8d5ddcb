/*
 * Holds one exchange-rate record keyed by a CurrencyExchangePK, with exchange, auditExchange and
 * orgAuditExchange values and a startMonth to endMonth span. Equality and hashing delegate
 * entirely to the pk object, so two records match exactly when their keys are equal by
 * CurrencyExchangePK.equals.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import com.obriren.bb2.common.CurrencyExchangePK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent currency exchange, identified by pk; PVFactory copies it to and from
 * common.CurrencyExchangeVO by property name.
 */
public class CurrencyExchange extends PO implements Serializable {

	/**
	 * Has no default; until setPk is called a new instance has a null pk, and EqualsBuilder treats
	 * two nulls as equal, so such instances all compare equal and share hash 629.
	 */
	private CurrencyExchangePK pk;
	/**
	 * The three rate fields start at BigDecimal.ZERO rather than null, so an unset rate reads as
	 * zero.
	 */
	private BigDecimal exchange = BigDecimal.ZERO;
	private BigDecimal auditExchange = BigDecimal.ZERO;
	private Date startMonth;
	private Date endMonth;
	private BigDecimal orgAuditExchange = BigDecimal.ZERO;

	public CurrencyExchangePK getPk() {
		return pk;
	}

	public void setPk(CurrencyExchangePK pk) {
		this.pk = pk;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public BigDecimal getAuditExchange() {
		return auditExchange;
	}

	public void setAuditExchange(BigDecimal auditExchange) {
		this.auditExchange = auditExchange;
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

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof CurrencyExchange))
			return false;
		CurrencyExchange castOther = (CurrencyExchange) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
