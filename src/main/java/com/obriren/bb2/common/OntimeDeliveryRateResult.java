/*
 * Holds one address with a total item count, an on-time item count and an on-time rate, all three
 * BigDecimal and starting at zero. Equality is by identity, since equals is not overridden.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class OntimeDeliveryRateResult implements Serializable {

	private CustomerVendorAddressInfoVO addressInfo;
	private BigDecimal totalItemCount = BigDecimal.ZERO;
	private BigDecimal onTimeDelivedItemCount = BigDecimal.ZERO;
	/**
	 * The rate is not derived from the two counts. A caller that sets 8 on-time items out of 10
	 * total leaves the rate at zero until it sets the rate itself.
	 */
	private BigDecimal onTimeDeliveryRate = BigDecimal.ZERO;

	public CustomerVendorAddressInfoVO getAddressInfo() {
		return addressInfo;
	}

	public void setAddressInfo(CustomerVendorAddressInfoVO addressInfo) {
		this.addressInfo = addressInfo;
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
