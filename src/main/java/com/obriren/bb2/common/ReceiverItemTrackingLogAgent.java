/*
 * Pairs a quantity, starting at zero, with a tracking number, starting as "", as a serializable
 * holder with no further logic.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class ReceiverItemTrackingLogAgent implements Serializable
{

	private BigDecimal qty = BigDecimal.ZERO;
	private String trackingNumber = "";

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public String getTrackingNumber() {
		return trackingNumber;
	}

	public void setTrackingNumber(String trackingNumber) {
		this.trackingNumber = trackingNumber;
	}
}
