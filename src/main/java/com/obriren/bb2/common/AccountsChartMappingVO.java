/*
 * Attaches comments and created and last-change dates to a mapping key, with identity taken from
 * the key object alone.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of accounts chart mapping; identity is pk alone.
 */
public class AccountsChartMappingVO extends VO implements Serializable {

	private String comments = "";
	/**
	 * Null until setPk runs. EqualsBuilder compares keys through AccountsChartMappingPK.equals, so
	 * two mappings with equal key fields are equal even when their comments or dates differ. Two
	 * mappings with no key are also equal.
	 */
	private AccountsChartMappingPK pk;
	/**
	 * Both dates have no default and stay null until set.
	 */
	private Date createdDate;
	private Date lastChangeDate;

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public AccountsChartMappingPK getPk() {
		return pk;
	}

	public void setPk(AccountsChartMappingPK pk) {
		this.pk = pk;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountsChartMappingVO))
			return false;
		AccountsChartMappingVO castOther = (AccountsChartMappingVO) other;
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
