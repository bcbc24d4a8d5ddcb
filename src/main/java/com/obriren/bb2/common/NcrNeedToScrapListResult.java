/*
 * Pairs a report number with a quantity left to scrap. It has no identity methods, so rows compare
 * by reference.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A non-conformance report with the quantity still to be scrapped.
 */
public class NcrNeedToScrapListResult implements Serializable
{
	private String ncrNumber = "";
	/**
	 * Starts at zero, not null.
	 */
	private BigDecimal qtyNeedtoScrap = BigDecimal.ZERO;

	public String getNcrNumber() {
		return ncrNumber;
	}

	public void setNcrNumber(String ncrNumber) {
		this.ncrNumber = ncrNumber;
	}

	public BigDecimal getQtyNeedtoScrap() {
		return qtyNeedtoScrap;
	}

	public void setQtyNeedtoScrap(BigDecimal qtyNeedtoScrap) {
		this.qtyNeedtoScrap = qtyNeedtoScrap;
	}

}
