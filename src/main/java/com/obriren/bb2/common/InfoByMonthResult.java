/*
 * Holds one month's figures, two Integer counts and a money total, set and read through plain
 * accessors.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import org.apache.commons.lang.builder.ToStringBuilder;

public class InfoByMonthResult implements Serializable {

	/**
	 * Both counts are Integer and start null, while totalMoney starts at zero, so code that sums
	 * counts must guard against null but can add to totalMoney directly.
	 */
	private Integer itemTotalCount;
	private Integer totalCount;
	private BigDecimal totalMoney = BigDecimal.ZERO;

	public InfoByMonthResult() {}

	public Integer getItemTotalCount() {
		return itemTotalCount;
	}

	public void setItemTotalCount(Integer itemTotalCount) {
		this.itemTotalCount = itemTotalCount;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

	public BigDecimal getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(BigDecimal totalMoney) {
		this.totalMoney = totalMoney;
	}

	/**
	 * Lists all three fields, unlike the key-only text of the VO types here.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("itemTotalCount", itemTotalCount)
			.append("totalCount", totalCount)
			.append("totalMoney", totalMoney)
			.toString();
	}
}
