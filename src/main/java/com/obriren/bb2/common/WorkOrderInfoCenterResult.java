/*
 * Holds open and past-due work order counts and amounts plus withPartHoldWOCount, exactly as the
 * caller sets them; nothing is computed here.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderInfoCenterResult implements Serializable {

	private BigDecimal openWOAccount = BigDecimal.ZERO;
	/**
	 * Autoboxed from 0, so this count and pastDueWOCount read as 0 when unset.
	 */
	private Integer openWOCount = 0;
	private BigDecimal pastDueWOAccount = BigDecimal.ZERO;
	private Integer pastDueWOCount = 0;
	/**
	 * Unlike the other two counts, this one starts null, so code that unboxes
	 * getWithPartHoldWOCount() before a set throws NullPointerException.
	 */
	private Integer withPartHoldWOCount;

	public WorkOrderInfoCenterResult() {}

	public BigDecimal getOpenWOAccount() {
		return openWOAccount;
	}

	public void setOpenWOAccount(BigDecimal openWOAccount) {
		this.openWOAccount = openWOAccount;
	}

	public Integer getOpenWOCount() {
		return openWOCount;
	}

	public void setOpenWOCount(Integer openWOCount) {
		this.openWOCount = openWOCount;
	}

	public BigDecimal getPastDueWOAccount() {
		return pastDueWOAccount;
	}

	public void setPastDueWOAccount(BigDecimal pastDueWOAccount) {
		this.pastDueWOAccount = pastDueWOAccount;
	}

	public Integer getPastDueWOCount() {
		return pastDueWOCount;
	}

	public void setPastDueWOCount(Integer pastDueWOCount) {
		this.pastDueWOCount = pastDueWOCount;
	}

	public Integer getWithPartHoldWOCount() {
		return withPartHoldWOCount;
	}

	public void setWithPartHoldWOCount(Integer withPartHoldWOCount) {
		this.withPartHoldWOCount = withPartHoldWOCount;
	}

	/**
	 * Leaves pastDueWOCount and withPartHoldWOCount out of the text.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("openWOAccount", openWOAccount)
			.append("openWOCount", openWOCount)
			.append("pastDueWOAccount", pastDueWOAccount)
			.toString();
	}
}
