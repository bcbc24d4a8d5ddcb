package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Count and total of open or due items in one currency; filled by the aliases count, currency and total of InfoCenterDao.
 */
public class AccountInfoCenterItemResult implements Serializable {

	/**
	 * count and total start as null, not zero, so callers check for null before doing arithmetic.
	 */
	private Long count;
	private String currency = "";
	private BigDecimal total = null;

	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}
}
