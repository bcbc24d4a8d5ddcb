/*
 * Holds one row of an on-time delivery report for an id and a name: a total item count, an on-time
 * item count and a rate, each a BigDecimal starting at zero. It does not override equals or
 * hashCode, so rows compare by identity only.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class OntimeDeliveryRateListResult implements Serializable {

	private String id = "";
	private String name = "";
	private BigDecimal totalItemCount = BigDecimal.ZERO;
	private BigDecimal onTimeDelivedItemCount = BigDecimal.ZERO;
	/**
	 * The rate is stored as given and is not computed from the two counts. Changing either count
	 * leaves the rate unchanged until a caller sets it again.
	 */
	private BigDecimal onTimeDeliveryRate = BigDecimal.ZERO;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getTotalItemCount() {
		return totalItemCount;
	}

	public void setTotalItemCount(BigDecimal totalItemCount) {
		this.totalItemCount = totalItemCount;
	}

	public BigDecimal getOnTimeDelivedItemCount() {
		return onTimeDelivedItemCount;
	}

	public void setOnTimeDelivedItemCount(BigDecimal onTimeDelivedItemCount) {
		this.onTimeDelivedItemCount = onTimeDelivedItemCount;
	}

	public BigDecimal getOnTimeDeliveryRate() {
		return onTimeDeliveryRate;
	}

	public void setOnTimeDeliveryRate(BigDecimal onTimeDeliveryRate) {
		this.onTimeDeliveryRate = onTimeDeliveryRate;
	}
}
