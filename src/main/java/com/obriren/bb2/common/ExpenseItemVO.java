/*
 * One expense line: a key, a date range, description, ga, currency, comment and amount. Equality
 * delegates to ExpenseItemPK.equals, so two items match when their statement and ii match, even if
 * their amounts or dates differ.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of expense item; identity is pk alone.
 */
public class ExpenseItemVO extends VO implements Serializable {

	/**
	 * pk starts null, and every item without a key is equal to every other. Adding three new items
	 * to a HashSet before setting their keys therefore leaves one entry.
	 */
	private ExpenseItemPK pk;
	/**
	 * The two dates are stored independently, and nothing here checks that dateFrom is on or
	 * before dateTo.
	 */
	private Date dateFrom;
	private Date dateTo;
	private String description = "";
	private String ga = "";
	private String currency = "";
	private String comment = "";
	/**
	 * The amount starts at ZERO and is stored without reference to currency. Nothing in this class
	 * converts or validates the pair.
	 */
	private BigDecimal amount = BigDecimal.ZERO;

	public ExpenseItemPK getPk() {
		return pk;
	}

	public void setPk(ExpenseItemPK pk) {
		this.pk = pk;
	}

	public Date getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(Date dateFrom) {
		this.dateFrom = dateFrom;
	}

	public Date getDateTo() {
		return dateTo;
	}

	public void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getGa() {
		return ga;
	}

	public void setGa(String ga) {
		this.ga = ga;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ExpenseItemVO))
			return false;
		ExpenseItemVO castOther = (ExpenseItemVO) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes through pk's own hashCode, so it agrees with equals. A null pk gives a fixed hash
	 * instead of throwing.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
